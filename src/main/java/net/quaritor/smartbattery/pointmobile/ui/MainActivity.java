/*
 * Shows device, battery and app details plus the live connection state, and hides two extra
 * screens behind repeated taps. onCreate binds every view, applies the saved log-display option
 * through PrefsHolder and LogScheduler, then fills the fields through the MainController's view.
 * onStart registers a ConnectionReceiver for the CONNECTED and DISCONNECTED actions and onStop
 * unregisters it. Connection state is read from ConnectionService.connections on resume and on
 * each change callback. Five taps on either title within five seconds open BatteryInfoActivity or
 * LogConfigActivity, and one reset timer and idle flag are shared by both counters.
 */
package net.quaritor.smartbattery.pointmobile.ui;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;
import base.SerialNoTask;

import app.battery.BatteryInfo;

import contract.MainView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.quaritor.smartbattery.pointmobile.PointMobileApp;
import net.quaritor.smartbattery.pointmobile.R;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import prefs.PrefsHolder;

import app.logs.MainController;

import receivers.ConnectionReceiver;

import runnable.PartNoRunnable;
import runnable.RatedCapacityRunnable;

import alarm.LogScheduler;

import tasks.MfdDateTask;

import util.AppBuild;
import logging.AppLog;
import util.PackageInfoHelper;

public final class MainActivity extends BaseActivity implements MainView {
  /**
   * Zero, the value both tap counters return to after the reset fires or after a hidden screen is
   * opened.
   */
  public static final int INITIAL_VALUE = 0;
  public TextView connStatusText;
  public TextView modelText;
  public TextView osVersionText;
  public TextView manufacturerText;
  public TextView serialNoText;
  public TextView partNoText;
  public TextView mfdDateText;
  public TextView ratedCapacityText;
  public TextView appVersionText;
  public TextView xtsVersionText;
  public TextView smBatteryTitle;
  public ImageView connIcon;
  public MainController mainController;
  /**
   * Shared by both tap handlers: true means no reset is pending, so the next tap of either kind
   * starts the single five-second window, and that one pending reset clears both counters.
   */
  public boolean tapTimerIdle = true;
  /**
   * Taps counted toward BatteryInfoActivity; the next field counts taps toward LogConfigActivity,
   * and each needs five before the shared reset fires.
   */
  public int batteryTapCount;
  public int logTapCount;
  /**
   * Main-looper handler, so the delayed reset runs on the UI thread alongside the click handlers
   * that change the same counters.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  // Resets the tap counters when the taps are not completed in time.
  public final Runnable resetTapsRunnable = () -> {
    // Zeroing both counters and marking the timer idle lets the next tap of either kind start a
    // fresh five-second window.
    batteryTapCount = INITIAL_VALUE;
    logTapCount = INITIAL_VALUE;
    tapTimerIdle = true;
  };

  public TextView deviceTitleText;
  public TextView batteryInfoTitleText;
  public TextView socketInfoTitleText;

  /**
   * Empty ConnectionService.connections gives red text, the disconnected string and icon; any
   * entry gives the connected look. Called from onResume and onConnectionChanged, so the label
   * follows the current list rather than the last event.
   */
  public final void refreshConnectionStatus() {
    if (ConnectionService.connections.isEmpty()) {
      TextView textView = connStatusText;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("connStatus");
        throw null;
      }
      textView.setTextColor(ContextCompat.getColor(this, R.color.red));

      String status = getResources().getString(R.string.disconnected);
      Intrinsics.checkNotNullExpressionValue(status, "resources.getString(R.string.disconnected)");
      setStatus(status, R.drawable.ic_device_disconnected);
      return;
    }

    showConnected();
  }

  /**
   * Swaps the status icon, resolved from resource resId with the application theme, and the status
   * text; the caller sets the text colour before this.
   */
  public final void setStatus(String status, int resId) {
    connIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, getApplicationContext().getTheme()));
    TextView textView = connStatusText;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("connStatus");
      throw null;
    }

    textView.setText(status);
  }

  /**
   * Green text, the connected string and the connected icon; also the MainView callback the
   * receiver side can call directly.
   */
  @Override
  public void showConnected() {
    TextView textView = connStatusText;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("connStatus");
      throw null;
    }
    textView.setTextColor(ContextCompat.getColor(this, R.color.pista_green));

    String status = getResources().getString(R.string.connected);
    Intrinsics.checkNotNullExpressionValue(status, "resources.getString(R.string.connected)");
    setStatus(status, R.drawable.ic_device_connected);
  }

  /**
   * Order matters: every view is bound first, then the saved log option is applied, then the
   * fields are filled, because the direct setters throw when their view is still unbound.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Layout must be set before any findViewById call below, otherwise every lookup returns null
    // and the null checks fail.
    setContentView(R.layout.activity_main);
    AppLog.log("onCreate", false);

    View connIconView = findViewById(R.id.conn_status_icon);
    Intrinsics.checkNotNullExpressionValue(connIconView, "findViewById(R.id.conn_status_icon)");
    connIcon = (ImageView) connIconView;

    View connStatusView = findViewById(R.id.conn_status);
    Intrinsics.checkNotNullExpressionValue(connStatusView, "findViewById(R.id.conn_status)");
    connStatusText = (TextView) connStatusView;

    View modelView = findViewById(R.id.device_model);
    Intrinsics.checkNotNullExpressionValue(modelView, "findViewById(R.id.device_model)");
    modelText = (TextView) modelView;

    View osVersionView = findViewById(R.id.os_version);
    Intrinsics.checkNotNullExpressionValue(osVersionView, "findViewById(R.id.os_version)");
    osVersionText = (TextView) osVersionView;

    View manufacturerView = findViewById(R.id.device_manufacturer);
    Intrinsics.checkNotNullExpressionValue(manufacturerView, "findViewById(R.id.device_manufacturer)");
    manufacturerText = (TextView) manufacturerView;

    View serialNoView = findViewById(R.id.serial_no);
    Intrinsics.checkNotNullExpressionValue(serialNoView, "findViewById(R.id.serial_no)");
    serialNoText = (TextView) serialNoView;

    View partNoView = findViewById(R.id.part_no);
    Intrinsics.checkNotNullExpressionValue(partNoView, "findViewById(R.id.part_no)");
    partNoText = (TextView) partNoView;

    View mfdDateView = findViewById(R.id.mfd_date);
    Intrinsics.checkNotNullExpressionValue(mfdDateView, "findViewById(R.id.mfd_date)");
    mfdDateText = (TextView) mfdDateView;

    View ratedCapacityView = findViewById(R.id.rated_capacity);
    Intrinsics.checkNotNullExpressionValue(ratedCapacityView, "findViewById(R.id.rated_capacity)");
    ratedCapacityText = (TextView) ratedCapacityView;

    View appVersionView = findViewById(R.id.app_version);
    Intrinsics.checkNotNullExpressionValue(appVersionView, "findViewById(R.id.app_version)");
    appVersionText = (TextView) appVersionView;

    View xtsVersionView = findViewById(R.id.xts_version);
    Intrinsics.checkNotNullExpressionValue(xtsVersionView, "findViewById(R.id.xts_version)");
    xtsVersionText = (TextView) xtsVersionView;

    View deviceTitleView = findViewById(R.id.device_title);
    Intrinsics.checkNotNullExpressionValue(deviceTitleView, "findViewById(R.id.device_title)");
    deviceTitleText = (TextView) deviceTitleView;

    View batteryInfoTitleView = findViewById(R.id.battery_info_title);
    Intrinsics.checkNotNullExpressionValue(batteryInfoTitleView, "findViewById(R.id.battery_info_title)");
    batteryInfoTitleText = (TextView) batteryInfoTitleView;

    View socketInfoTitleView = findViewById(R.id.socket_info_title);
    Intrinsics.checkNotNullExpressionValue(socketInfoTitleView, "findViewById(R.id.socket_info_title)");
    socketInfoTitleText = (TextView) socketInfoTitleView;


    View smBatteryTitleView = findViewById(R.id.sm_battery_title);
    Intrinsics.checkNotNullExpressionValue(smBatteryTitleView, "findViewById(R.id.sm_battery_title)");
    smBatteryTitle = (TextView) smBatteryTitleView;

    // Created once here; onStart and onStop throw if it is still null when they run.
    mainController = new MainController(this);


    // Reads the saved log-duration option. With no prefs or no stored value this is -1, which
    // matches no case, so nothing is changed or scheduled.
    SharedPreferences configPrefs = PrefsHolder.prefs;
    int buttonId = configPrefs != null ? configPrefs.getInt("CONFIG_BUTTON_ID ", -1) : -1;
    SharedPreferences.Editor sharedPrefs;
    switch (buttonId) {
      case R.id.radio_one_hour:
      case R.id.radio_one_day:
        // Timed options keep the log display on only until LOG_END_TIME. Example: an end time one
        // hour ahead means now < end, so DISPLAY_LOG is set true and LogScheduler is armed for
        // that end; a missing time (-1) or one already passed cancels the schedule instead.
        long logEndTimeMillis = -1;
        if (PrefsHolder.prefs != null) {
          logEndTimeMillis = PrefsHolder.prefs.getLong("LOG_END_TIME", -1L);
        }
        if (System.currentTimeMillis() < logEndTimeMillis) {
          // The editor is read only after beginEdit; if it is null the flag is skipped, but commit
          // still runs.
          PrefsHolder.beginEdit();
          sharedPrefs = PrefsHolder.editor;
          if (sharedPrefs != null) {
            sharedPrefs.putBoolean("DISPLAY_LOG", true);
          }
          PrefsHolder.commit();
          LogScheduler.schedule(this, logEndTimeMillis);
        } else {
          LogScheduler.cancel(this);
        }
        break;
      // The always-on option sets the flag with no end time and schedules nothing.
      case R.id.radio_always:
        PrefsHolder.beginEdit();
        sharedPrefs = PrefsHolder.editor;
        if (sharedPrefs != null) {
          sharedPrefs.putBoolean("DISPLAY_LOG", true);
        }
        PrefsHolder.commit();
        break;
    }

    // Selecting a TextView is what lets marquee ellipsizing scroll, for views whose layout uses
    // it.
    smBatteryTitle.setSelected(true);


    modelText.setSelected(true);
    osVersionText.setSelected(true);
    manufacturerText.setSelected(true);
    serialNoText.setSelected(true);
    partNoText.setSelected(true);
    mfdDateText.setSelected(true);
    ratedCapacityText.setSelected(true);
    appVersionText.setSelected(true);
    xtsVersionText.setSelected(true);
    deviceTitleText.setSelected(true);
    batteryInfoTitleText.setSelected(true);
    socketInfoTitleText.setSelected(true);

    MainController controller = mainController;
    if (controller != null) {
      // A fresh BatteryInfo supplies the four battery fields, while model, OS release and
      // manufacturer come straight from android.os.Build.
      BatteryInfo battInfo = new BatteryInfo();
      controller.view.setModel(Build.MODEL);
      controller.view.setOsVersion(Build.VERSION.RELEASE);
      controller.view.setManufacturer(Build.MANUFACTURER);
      // Each of these four posts to the UI thread.
      controller.view.setSerialNo(battInfo.getSerialNo());
      controller.view.setMfdDate(battInfo.getFormattedManufactureDate());
      controller.view.setRatedCapacity(battInfo.getRatedCapacity());
      controller.view.setPartNo(battInfo.getPartNo());
      Application application = PointMobileApp.Holder.getInstance();
      PackageInfoHelper packageInfoHelper = new PackageInfoHelper(application);
      String packageName = application.getPackageName();
      Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
      String data = packageInfoHelper.getPackageInfo(packageName).versionName;
      Intrinsics.checkNotNullExpressionValue(data, "versionName");
      // Splits the version name at its first dot. Example: "2.5.13" gives "2" and "5.13", shown as
      // "2 Build 5.13". With no dot, "7" stays whole on both sides, giving "7 Build 7".
      String startWith = StringsKt.substringBefore(data, ".", data);
      int startIdx = data.indexOf(".");
      if (startIdx != -1) {
        String sub = data.substring(startIdx + 1, data.length());
        Intrinsics.checkNotNullExpressionValue(sub, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        data = sub;
      }
      controller.view.setAppVersion(startWith + " Build " + data);
      controller.view.setXtsVersion(AppBuild.getXtsVersion());
    }
  }

  /**
   * Refreshing on every resume covers connection changes that happened while the receiver was
   * unregistered between onStop and onStart.
   */
  @Override
  public final void onResume() {
    super.onResume();
    refreshConnectionStatus();
  }

  /**
   * Resets both counters, then registers a new ConnectionReceiver on the application context for
   * both connection actions. It is kept in the controller so that onStop unregisters that same
   * instance.
   */
  @Override
  public final void onStart() {
    super.onStart();
    batteryTapCount = INITIAL_VALUE;
    logTapCount = INITIAL_VALUE;
    MainController controller = mainController;
    if (controller != null) {
      controller.receiver = new ConnectionReceiver(controller.view);
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("soti.xtsocket.ipc.conn.CONNECTED");
      intentFilter.addAction("soti.xtsocket.ipc.conn.DISCONNECTED");
      PointMobileApp.Holder.getInstance().registerReceiver(controller.receiver, intentFilter);
      return;
    }

    // A null controller means onCreate did not finish binding, so this throws instead of
    // registering.
    Intrinsics.throwUninitializedPropertyAccessException("mainController");
    throw null;
  }

  /**
   * Unregisters the receiver stored by onStart; with none stored it returns without calling
   * unregisterReceiver.
   */
  @Override
  public final void onStop() {
    super.onStop();
    MainController controller = mainController;
    if (controller != null) {
      if (controller.receiver != null) {
        PointMobileApp.Holder.getInstance().unregisterReceiver(controller.receiver);
        return;
      }
      return;
    }

    Intrinsics.throwUninitializedPropertyAccessException("mainController");
    throw null;
  }


  /**
   * Example: five taps within five seconds reach 5, cancel the pending reset and open
   * BatteryInfoActivity, while four taps and a pause let the reset fire and the count starts over.
   * Opening zeroes only batteryTapCount; logTapCount keeps its value.
   */
  public void openBatteryInfoUI(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    batteryTapCount++;
    if (tapTimerIdle) {
      tapTimerIdle = false;
      mainHandler.postDelayed(resetTapsRunnable, 5000);
    }
    if (batteryTapCount >= 5) {
      mainHandler.removeCallbacks(resetTapsRunnable);
      tapTimerIdle = true;
      batteryTapCount = INITIAL_VALUE;
      startActivity(new Intent(this, BatteryInfoActivity.class));
    }
  }

  /**
   * Same scheme as openBatteryInfoUI but counts logTapCount and opens LogConfigActivity. Because
   * the idle flag is shared, a window started by battery taps also limits these taps.
   */
  public void openLogConfigActivity(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    logTapCount++;
    if (tapTimerIdle) {
      tapTimerIdle = false;
      mainHandler.postDelayed(resetTapsRunnable, 5000);
    }
    if (logTapCount >= 5) {
      mainHandler.removeCallbacks(resetTapsRunnable);
      tapTimerIdle = true;
      logTapCount = INITIAL_VALUE;
      startActivity(new Intent(this, LogConfigActivity.class));
    }
  }

  /**
   * A direct setter: it must run on the UI thread after onCreate has bound the view, and it
   * formats the value into the device_os string resource.
   */
  @Override
  public void setOsVersion(String version) {
    TextView textView = osVersionText;
    if (textView != null) {
      textView.setText(getString(R.string.device_os, version));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("osVersion");
      throw null;
    }
  }

  /**
   * The four battery setters go through runOnUiThread, which runs the task at once on the UI
   * thread and posts it otherwise, so they may be called from other threads.
   */
  @Override
  public void setSerialNo(String serialNo) {
    runOnUiThread(new SerialNoTask(MainActivity.this, serialNo));
  }

  /**
   * MainView callback; it rereads the connection list instead of using the event's content.
   */
  @Override
  public void onConnectionChanged() {
    refreshConnectionStatus();
  }

  @Override
  public void setManufacturer(String manufacturer) {
    TextView textView = manufacturerText;
    if (textView != null) {
      textView.setText(getString(R.string.manufacture, manufacturer));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("manufacturer");
      throw null;
    }
  }

  /**
   * Rejects a null string before formatting it into the app_version resource.
   */
  @Override
  public void setAppVersion(String data) {
    Intrinsics.checkNotNullParameter(data, "data");
    TextView textView = appVersionText;
    if (textView != null) {
      textView.setText(getString(R.string.app_version, data));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("appVersion");
      throw null;
    }
  }


  @Override
  public void setRatedCapacity(int ratedCapacity) {
    runOnUiThread(new RatedCapacityRunnable(this, ratedCapacity));
  }

  @Override
  public void setPartNo(String partNo) {
    runOnUiThread(new PartNoRunnable(MainActivity.this, partNo));
  }

  @Override
  public void setModel(String model) {
    TextView textView = modelText;
    if (textView != null) {
      textView.setText(getString(R.string.device_model, model));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("model");
      throw null;
    }
  }

  /**
   * Rejects a null string before formatting it into the xts_version resource.
   */
  @Override
  public void setXtsVersion(String data) {
    Intrinsics.checkNotNullParameter(data, "data");
    TextView textView = xtsVersionText;
    if (textView != null) {
      textView.setText(getString(R.string.xts_version, data));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("xtsVersion");
      throw null;
    }
  }

  @Override
  public void setMfdDate(String mfdDate) {
    runOnUiThread(new MfdDateTask(MainActivity.this, mfdDate));
  }
}
