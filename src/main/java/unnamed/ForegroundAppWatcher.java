package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.colroad.activity.MainActivity;

import java.util.List;
import java.util.TimerTask;

public class ForegroundAppWatcher extends TimerTask {
    Context context;
    ActivityManager activityManager;

    @SuppressLint("Instantiatable")
    public ForegroundAppWatcher(Context context, boolean onCreate) {
        this.context = context;
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    // Brings MainActivity back once the keyboard is enabled while Settings is in the foreground.
    @Override
    public void run() {
        // If both lookups below throw before assigning, this default stays, so a failed lookup is
        // treated as Settings being in front.
        String foregroundPackage = "com.android.settings";
        try {

            @SuppressWarnings("deprecation") List<ActivityManager.RunningTaskInfo> tasks = activityManager
                    .getRunningTasks(1);

            if (!tasks.isEmpty()) {
                ComponentName componentInfo = tasks.get(0).topActivity;
                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                }
            }

            // From API 21 on, the app process in the foreground is taken instead
            // of the top task.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        foregroundPackage = process.processName;
                    }
                }
            } else {

                @SuppressWarnings("deprecation") List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
                        .getRunningTasks(1);

                foregroundPackage = runningTasks.get(0).topActivity.getPackageName();


            }

        } catch (Exception e) {
            try {
                foregroundPackage = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            } catch (Exception e1) {

            }
        }
        if (foregroundPackage.equals("com.android.settings") && isKeyboardEnabled(context)) {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TASK
            // drops any existing task first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Stops this timer task so MainActivity is launched only once.
            cancel();
        }
    }

    private boolean isKeyboardEnabled(Context context) {

        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = manager.getEnabledInputMethodList();
        // Any enabled input method whose text contains this package name counts as enabled.
        if (list.toString().contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

}
