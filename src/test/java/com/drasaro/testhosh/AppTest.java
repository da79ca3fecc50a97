package com.drasaro.testhosh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests share: the host's part, the app's static state at a fresh start, and file and screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String APP = "Android/data/com.drasaro.testhosh/";

    @Before
    public void freshStart() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list1.randomast = 0;
        list1.emtiazkoli = 150;
        com.drasaro.testhosh.bazar.IabHelper.setPaid(false);
        com.drasaro.testhosh.cando.IabHelper.setPaid(false);
        com.drasaro.testhosh.myket.IabHelper.setPaid(false);
    }

    static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static void write(String path, String body) throws Exception {
        ext(path).getParentFile().mkdirs();
        Files.write(ext(path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(ext(path).toPath()), StandardCharsets.UTF_8);
    }

    /** Opens a screen with extras given as name, value pairs (Integer or String values). */
    static <T extends Activity> T start(Class<T> screen, Object... extras) {
        // the app's screens always hand on a Bundle, if an empty one
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtras(new Bundle());
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return open(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Opens the screen that the given one started last, as Android would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** namayesh opened on test s1/m<c2> as list1 opens it. */
    static namayesh intro(int c2, String name) {
        return start(namayesh.class, "clicked1", 1, "clicked2", c2, "favname", name);
    }

    /** The first question of test s1/m1, opened by namayesh's start button. */
    static tests question() throws Exception {
        namayesh screen = intro(1, "آزمون هوش مرحله یک");
        click(screen, R.id.trun);
        return (tests) next(screen);
    }

    /** Picks a face and a size in the font dialog and presses OK; returns the reopened screen. */
    static Activity changeFont(Activity screen, int face, int size) throws Exception {
        click(screen, R.id.changefont);
        Dialog font = ShadowDialog.getLatestDialog();
        ((Spinner) font.findViewById(R.id.spinnerfont)).setSelection(face);
        ((Spinner) font.findViewById(R.id.spinnerSize)).setSelection(size);
        idle(0);
        click(font.findViewById(R.id.fontOk));
        return next(screen);
    }

    static float sp(Activity screen, float size) {
        return size * screen.getResources().getDisplayMetrics().scaledDensity;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    static void click(View view) {
        view.performClick();
        idle(0);
    }
}
