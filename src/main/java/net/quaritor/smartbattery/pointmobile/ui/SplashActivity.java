/*
 * Shows the splash title, then checks on each resume whether the battery is a smart battery. If it
 * is not, an error message is shown and nothing is scheduled. If it is, a DelayedTask runs after
 * two seconds. onPause drops any pending task.
 */
package net.quaritor.smartbattery.pointmobile.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import base.DelayedTask;

import app.battery.BatteryInfo;

import kotlin.jvm.internal.Intrinsics;

import net.quaritor.smartbattery.pointmobile.R;

public final class SplashActivity extends BaseActivity {
  /**
   * Created in onCreate; it holds the pending DelayedTask so onPause can drop it.
   */
  public Handler mainActivityHandler;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    View view = findViewById(R.id.sm_battery_title);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.sm_battery_title)");
    ((TextView) view).setSelected(true);
    mainActivityHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Passing null removes every callback and message, so leaving within the two-second delay
    // stops the DelayedTask from running.
    mainActivityHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (!new BatteryInfo().isSmartBattery()) {
      ((TextView) findViewById(R.id.error_message)).setVisibility(View.VISIBLE);
    } else {
      // Posted on each resume, and cancelled in onPause, so returning to this screen schedules it
      // again.
      mainActivityHandler.postDelayed(new DelayedTask(this), 2000);
    }
  }
}
