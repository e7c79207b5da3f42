package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.colroad.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundAppWatcherTest {
    Application app = RuntimeEnvironment.getApplication();

    void set(String foreground, String keyboardPackage) {
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        own.processName = app.getPackageName();
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        info.processName = foreground;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(foreground == null ? Arrays.asList(own) : Arrays.asList(own, info));
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Arrays.asList(
                        new InputMethodInfo(keyboardPackage, keyboardPackage + ".Ime", "Ime", null)));
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchBringsMainActivityBackOnceWhileSettingsIsInFront() throws Exception {
        set("com.android.settings", app.getPackageName());
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            intent = started();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        Thread.sleep(1200);
        assertNull(started());
    }

    @Test
    public void startsOnlyWithSettingsInFrontAndKeyboardEnabled() {
        set("com.android.settings", "other.keyboard");
        new ForegroundAppWatcher(app, true).run();
        set("other.app", app.getPackageName());
        new ForegroundAppWatcher(app, true).run();
        assertNull(started());
        set(null, app.getPackageName());
        new ForegroundAppWatcher(app, true).run();
        assertNotNull(started());
    }
}
