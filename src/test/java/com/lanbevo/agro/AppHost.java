package com.lanbevo.agro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.lanbevo.agro.databinding.FragmentFieldBinding;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for the tests: a fresh Model, an ANDROID_ID as a device has, SplashActivity
 * started as the launcher does, and the MainActivity that it opens.
 */
class AppHost {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final FieldFragment fragment;
    final FragmentFieldBinding binding;

    AppHost() {
        set(Model.class, "instance", null);
        set(NTRIPService.class, "instance", null);
        // FileProvider keeps the roots of the first test's folders; each test has new ones.
        set(FileProvider.class, "sCache", new HashMap<>());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Robolectric.buildActivity(SplashActivity.class).setup();
        controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        activity = controller.get();
        idle(300);
        fragment = Model.getInstance().getFieldFragment();
        binding = fragment.binding;
    }

    /** Lets the screen's timers run for about ms milliseconds of real and looper time. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Leaves the screen; what its timers posted before the pause runs before it is destroyed. */
    void close() {
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        controller.stop().destroy();
    }

    private static void set(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
