/*
 * Starts Splash alone. It must start MyService and create the app's folder under external storage
 * while being created. After 2.8 s of looper time, and not at 2.7 s, it must start list1 and
 * finish itself.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void makesFoldersStartsMyServiceAndOpensList1AfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        assertEquals(MyService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.drasaro.testhosh").isDirectory());
        // Idling 2700 ms and then 100 ms more brackets the delay: no activity at 2700 ms, list1 by
        // 2800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(list1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
