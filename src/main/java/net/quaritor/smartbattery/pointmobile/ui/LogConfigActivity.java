/*
 * Lets the user choose how long logging stays on (always, one hour, one day, or disabled) and save
 * the logs as a zip. onCreate binds the radio buttons, checks the one matching the stored button
 * id, and creates the controller. On submit, the checked button is turned into LogScheduler
 * scheduling or cancelling plus SocketStatus updates. onStart and onStop register and unregister
 * the controller's receiver for the STATUS_DISABLED and STATUS_ZIP broadcasts. Below Android Q,
 * saving first checks the storage permission, may show a rationale dialog or request it, and
 * resumes through onRequestPermissionsResult once granted.
 */
package net.quaritor.smartbattery.pointmobile.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import status.SocketStatus;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import net.quaritor.smartbattery.pointmobile.R;

import views.LogConfigView;

import prefs.PrefsHolder;

import alarm.LogScheduler;

import broadcast.LogStatusReceiver;

import dialogs.OkClickListener;

import app.logs.LogConfigController;

import compat.NotificationChecker;
import compat.PermissionCompat;
import compat.PermissionRequestRunnable;

import buildinfo.PermissionUtils;

public final class LogConfigActivity extends AppCompatActivity implements LogConfigView {
   public LogConfigController logConfigController;
   /**
    * The RadioGroup keeps at most one of the four buttons checked, so checking one in onCreate or
    * selectDisabled clears the others.
    */
   public RadioGroup logConfigRadioGroup;
   public RadioButton alwaysLogConfig;
   public RadioButton oneHourLogConfig;
   public RadioButton oneDayLogConfig;
   public RadioButton disableLogConfig;

   /**
    * Takes a View so it can serve as a click handler. When nothing is checked,
    * getCheckedRadioButtonId returns -1; that matches no case, so nothing changes.
    */
   public final void onClickSubmitBtn(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      LogConfigController controller = this.logConfigController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logConfigController");
      }

      RadioGroup radioGroup = this.logConfigRadioGroup;
      if (radioGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logConfigRadioGroup");
      }

      int checkedId = radioGroup.getCheckedRadioButtonId();
      long endTime;
      switch(checkedId) {
      case R.id.radio_always:
         // Cancelling first stops an earlier timed choice from later switching logging off. The
         // status is then set with the button id, and there is no end time.
         LogScheduler.cancel(this);
         SocketStatus.setStatus(R.id.radio_always, 2);
         SocketStatus.setEnabled(true);
         break;
      case R.id.radio_disable:
         // Also cancels any pending end time, then sets the same status (0, 3) that AlarmReceiver
         // sets when a timer fires.
         LogScheduler.cancel(this);
         SocketStatus.setStatus(0, 3);
         SocketStatus.setEnabled(false);
         break;
      case R.id.radio_one_day:
         // The end time is now plus 86,400,000 ms; submitting at t ms schedules the end for t +
         // 86,400,000. The same end time is given to both LogScheduler and SocketStatus.setTimer,
         // along with the button id.
         endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1L);
         LogScheduler.schedule(this, endTime);
         SocketStatus.setTimer(R.id.radio_one_day, endTime);
         SocketStatus.setEnabled(true);
         break;
      case R.id.radio_one_hour:
         // 60 minutes is 3,600,000 ms, so submitting at t ms schedules the end for t + 3,600,000.
         endTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60L);
         LogScheduler.schedule(this, endTime);
         SocketStatus.setTimer(R.id.radio_one_hour, endTime);
         SocketStatus.setEnabled(true);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_log_config);
      View view = this.findViewById(R.id.radio_log_config_group);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.radio_log_config_group)");
      this.logConfigRadioGroup = (RadioGroup)view;
      view = this.findViewById(R.id.radio_always);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.radio_always)");
      this.alwaysLogConfig = (RadioButton)view;
      view = this.findViewById(R.id.radio_one_hour);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.radio_one_hour)");
      this.oneHourLogConfig = (RadioButton)view;
      view = this.findViewById(R.id.radio_one_day);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.radio_one_day)");
      this.oneDayLogConfig = (RadioButton)view;
      view = this.findViewById(R.id.radio_disable);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.radio_disable)");
      this.disableLogConfig = (RadioButton)view;
      this.logConfigController = new LogConfigController(this, this);
      SharedPreferences preferences = PrefsHolder.prefs;
      // Reads the last saved button id. It falls back to -1 when the preferences holder is null or
      // the key is absent.
      int buttonId = preferences != null ? preferences.getInt("CONFIG_BUTTON_ID ", -1) : -1;
      RadioButton button;
      // The default branch covers -1, radio_disable, and any id that matches none of the other
      // buttons, so a screen with no saved choice shows Disable.
      switch(buttonId) {
      case R.id.radio_always:
         button = this.alwaysLogConfig;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alwaysLogConfig");
         }

         button.setChecked(true);
         break;
      case R.id.radio_one_day:
         button = this.oneDayLogConfig;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oneDayLogConfig");
         }

         button.setChecked(true);
         break;
      case R.id.radio_one_hour:
         button = this.oneHourLogConfig;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oneHourLogConfig");
         }

         button.setChecked(true);
         break;
      default:
         button = this.disableLogConfig;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disableLogConfig");
         }

         button.setChecked(true);
      }

   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Saves only on this screen's request code with the first result granted; an empty result
      // array means the request was cancelled.
      if (requestCode == PermissionCompat.requestCode && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         LogConfigController controller = this.logConfigController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logConfigController");
         }

         controller.saveZip();
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      LogConfigController controller = this.logConfigController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logConfigController");
      }

      // A new receiver is created on every start and given the controller's view. It is registered
      // on the controller's context for the two status actions.
      controller.receiver = new LogStatusReceiver(controller.view);
      IntentFilter filter = new IntentFilter();
      filter.addAction("socket.intent.action.STATUS_DISABLED");
      filter.addAction("socket.intent.action.STATUS_ZIP");
      controller.context.registerReceiver(controller.receiver, filter);
   }

   @Override
   public final void onStop() {
      super.onStop();
      LogConfigController controller = this.logConfigController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logConfigController");
      }

      // The receiver is null only if onStart never ran. Unregistering here pairs with the
      // registration in onStart.
      LogStatusReceiver receiver = controller.receiver;
      if (receiver != null) {
         controller.context.unregisterReceiver(receiver);
      }

   }

   public final void saveDebugLogs(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // From Android Q upward the whole permission block is skipped and the zip is saved at once.
      int sdk = Build.VERSION.SDK_INT;
      if (sdk < Build.VERSION_CODES.Q) {
         boolean shouldShowRequest = false;
         int permissionState;
         if (!PermissionUtils.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            NotificationChecker checker = new NotificationChecker(this);
            boolean notificationsEnabled;
            if (sdk >= Build.VERSION_CODES.N) {
               notificationsEnabled = NotificationChecker.Api24.areNotificationsEnabled(checker.manager);
            } else {
               AppOpsManager appOpsManager = (AppOpsManager)this.getSystemService(Context.APP_OPS_SERVICE);
               ApplicationInfo appInfo = this.getApplicationInfo();
               String pkg = this.getApplicationContext().getPackageName();
               int uid = appInfo.uid;
               try {
                  Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                  Class<?>[] parameterTypes = new Class<?>[3];
                  parameterTypes[1] = parameterTypes[0] = int.class;
                  parameterTypes[2] = String.class;
                  // Reflective AppOps check for API levels below 24; only MODE_ALLOWED counts as allowed.
                  int mode = ((Integer)appOpsClass.getMethod("checkOpNoThrow", parameterTypes).invoke(appOpsManager, ((Integer)appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue(), uid, pkg)).intValue();
                  notificationsEnabled = mode == AppOpsManager.MODE_ALLOWED;
               } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                  notificationsEnabled = true;
               }
            }

            permissionState = notificationsEnabled ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
         } else {
            // Checks the storage permission for this process's own pid and uid.
            permissionState = this.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid());
         }

         // Any state other than granted stops the save here; it resumes from
         // onRequestPermissionsResult or from the dialog's OK handler.
         if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // The rationale query is chosen by API level. Below M, shouldShowRequest stays false,
            // so the code goes straight to requesting the permission.
            if (PermissionUtils.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.WRITE_EXTERNAL_STORAGE")) {
               if (sdk >= Build.VERSION_CODES.S_V2) {
                  shouldShowRequest = PermissionCompat.Api32.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
               } else if (sdk == Build.VERSION_CODES.S) {
                  shouldShowRequest = PermissionCompat.Api31.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
               } else if (sdk >= Build.VERSION_CODES.M) {
                  shouldShowRequest = PermissionCompat.Api23.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
               }
            }

            // When a rationale is due, the dialog is shown and the method returns. The OK handler
            // (OkClickListener) takes over from there, and the zip is not saved here.
            if (shouldShowRequest) {
               AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
               String message = this.getString(R.string.permission_msg);
               alertDialog.setMessage(message);
               String title = this.getString(R.string.permission_title);
               alertDialog.setTitle(title);
               alertDialog.setPositiveButton("OK", new OkClickListener(this));
               alertDialog.create().show();
               return;
            }

            // The save continues in onRequestPermissionsResult once the user grants the
            // permission.
            this.requestPermissionsCompat(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            return;
         }
      }

      LogConfigController controller = this.logConfigController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logConfigController");
      }

      // Reached only with the permission already granted or on Android Q and above.
      controller.saveZip();
   }

   @Override
   public final void showLogsSaved() {
      // runOnUiThread puts the toast on the UI thread whichever thread calls this view method.
      this.runOnUiThread(() -> Toast.makeText(this, R.string.logs_saved, Toast.LENGTH_SHORT).show());
   }

   @Override
   public final void selectDisabled() {
      RadioButton button = this.disableLogConfig;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("disableLogConfig");
      }

      // Called through LogConfigView. Checking Disable unchecks whichever option was selected
      // before.
      button.setChecked(true);
   }

   /**
    * Validates the requested permissions, drops POST_NOTIFICATIONS on releases before T, and then
    * issues the request with the shared request code.
    */
   public final void requestPermissionsCompat(String[] permissions) {
      int requestCode = PermissionCompat.requestCode;
      HashSet<Integer> skipped = new HashSet<>();

      for(int index = 0; index < permissions.length; ++index) {
         // A null or empty entry throws, and the message lists the whole array. No request is made
         // in that case.
         if (TextUtils.isEmpty(permissions[index])) {
            throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
         }

         // Only the indexes are recorded here; the array is rebuilt below.
         if (!PermissionUtils.isAtLeastT() && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
            skipped.add(index);
         }
      }

      int skippedCount = skipped.size();
      String[] filtered;
      if (skippedCount > 0) {
         filtered = new String[permissions.length - skippedCount];
      } else {
         filtered = permissions;
      }

      if (skippedCount > 0) {
         // If every entry was skipped, no request is sent, so onRequestPermissionsResult is never
         // called and the save does not resume.
         if (skippedCount == permissions.length) {
            return;
         }

         int startIndex = 0;

         // Copies the kept entries in their original order. For example, [A, POST_NOTIFICATIONS,
         // B] before T gives skipped = {1} and filtered = [A, B].
         for(int index = 0; index < permissions.length; ++index) {
            if (!skipped.contains(index)) {
               filtered[startIndex] = permissions[index];
               ++startIndex;
            }
         }
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // API 23 and later receive the unfiltered array; only the older path uses the filtered
         // one. The request code matches the check in onRequestPermissionsResult.
         PermissionCompat.Api23.requestPermissions(this, permissions, requestCode);
      } else {
         // Before M, the request is posted to the main looper as a PermissionRequestRunnable
         // carrying the filtered array.
         new Handler(Looper.getMainLooper()).post(new PermissionRequestRunnable(this, filtered));
      }

   }
}
