/*
 * Checks the result activity, fed in three ways. One is a run through all four questions of s1/m1.
 * Another sets namayesh's static pick, time and value arrays directly before result starts. The
 * third passes oldresult extras, as a saved line reopens it. Result counts right, wrong and
 * unanswered picks, computes a timed score and rates the average coins. It appends one history
 * line to Khabar/s1m1.txt and swaps the question markers for one test marker in both folders.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** result: the counts of a finished test, its timed score, its rating, its history line. */
public class ResultTest extends AppTest {

    @Test
    public void aFinishedTestIsCountedSavedAndMarkedDone() throws Exception {
        tests screen = question();
        click(screen, R.id.gozine2);
        // Question 2 gets option 1, question 3 no pick (0 skips the click), question 4 option 2;
        // with the right pick on question 1 that makes 1 right, 2 wrong, 1 unanswered.
        for (int pick : new int[] {R.id.gozine1, 0, R.id.gozine2}) {
            click(screen, R.id.trun);
            screen = (tests) next(screen);
            if (pick != 0) {
                click(screen, pick);
            }
        }
        click(screen, R.id.trun);
        result end = (result) next(screen);
        assertEquals("نتیجه آزمون هوش مرحله یک", text(end, R.id.testname));
        assertEquals("تعداد صحیح: 1", text(end, R.id.sahih));
        assertEquals("تعداد غلط: 2", text(end, R.id.ghalat));
        assertEquals("تعداد بدون پاسخ: 1", text(end, R.id.nopasokh));
        // 150 + 10.000011345 − 2 × 10.00001345 − 5.00001654 ≈ 134.99997, and the total is cut to
        // 134, not rounded.
        assertEquals(" کل سکه ها: 134", text(end, R.id.emtiaz));
        assertEquals("ضعیف", text(end, R.id.tafsir));
        String date = text(end, R.id.azmoontime).substring("تاريخ : ".length());
        assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String time = text(end, R.id.zaman).replaceAll("\\D", "");
        String timed = text(end, R.id.emtiazzamani).replaceAll("\\D", "");
        // The history line holds the test name, question count, right, wrong and unanswered
        // counts, total seconds, coins, timed score and date, each closed by a semicolon.
        assertEquals(";آزمون هوش مرحله یک;4;1;2;1;" + time + ";134;" + timed + ";" + date + ";\n", read(APP + "Khabar/s1m1.txt"));
        for (String folder : new String[] {"Android/data/tmp/testhosh/", "tmp/testhosh/"}) {
            assertTrue(ext(folder + "s1m1.txt").exists());
            for (int n = 1; n <= 4; n++) {
                // Once the test is finished, markers t1 to t4 are gone from both folders and only
                // s1m1.txt remains.
                assertFalse(ext(folder + "s1m1t" + n + ".txt").exists());
            }
        }
    }

    @Test
    public void theTimedScoreDividesEachPicksValueByItsSeconds() throws Exception {
        intro(1, "x");
        // pasokh is each question's pick by option number, 0 for none, and passedTime its seconds.
        // The value set in each E array is the one matching that question's pick, with Ehichkodam
        // for the question left at 0.
        namayesh.pasokh = new int[] {2, 1, 0, 3};
        namayesh.passedTime = new int[] {0, 3, 5, 4};
        namayesh.Egozine2[0] = "777";
        namayesh.Egozine1[1] = "9";
        namayesh.Ehichkodam[2] = "777";
        namayesh.Egozine3[3] = "10";
        result end = start(result.class);
        // 777 is read as 5 over at least 1 s, 9/3, 777 for no answer is 0, 10/4 truncated
        assertEquals("امتیاز با توجه به زمان: 10", text(end, R.id.emtiazzamani));
        // 0 + 3 + 5 + 4 = 12 seconds in all.
        assertEquals(" زمان کل: 12 ثانیه ", text(end, R.id.zaman));
    }

    @Test
    public void theRatingBandsOfTheAverageCoins() {
        // Each row is total coins, number of tests and expected rating. With integer division
        // 239/3 is 79 and stays in the band of 60, while 240/3 is 80 and reaches the band of 100.
        // Averages above 100 or below 0 get no rating.
        String[][] bands = {{"0", "1", "بسیار ضعیف"}, {"19", "1", "بسیار ضعیف"}, {"20", "1", "ضعیف"}, {"40", "1", "متوسط"},
            {"60", "1", "خوب"}, {"239", "3", "خوب"}, {"240", "3", "عالی"}, {"100", "1", "عالی"}, {"101", "1", ""}, {"-1", "1", ""}};
        for (String[] band : bands) {
            result old = start(result.class, "oldresult", 1, "emtiaz1", Integer.parseInt(band[0]), "testtehdad", band[1]);
            assertEquals(band[0] + "/" + band[1], band[2], text(old, R.id.tafsir));
        }
    }

    @Test
    public void aFontChangeReopensTheSameResultInThatFont() throws Exception {
        intro(1, "x");
        namayesh.pasokh = new int[] {2, 3, 0, 1};
        result end = start(result.class);
        // changeFont hands back the reopened result, which must show the same counts and append no
        // second history line.
        result again = (result) changeFont(end, 2, 5);
        assertEquals(";3;30;", read(APP + "font.txt"));
        assertEquals(sp(again, 30), ((TextView) again.findViewById(R.id.tafsir)).getTextSize(), 0.01);
        assertEquals("تعداد صحیح: 2", text(again, R.id.sahih));
        assertEquals("تعداد غلط: 1", text(again, R.id.ghalat));
        assertEquals(1, read(APP + "Khabar/s1m1.txt").split("\n").length);
    }

    @Test
    @Config(qualifiers = "h2500dp")
    public void aTallPictureShareEndsWithTheBottomRows() throws Exception {
        intro(1, "x");
        namayesh.pasokh = new int[] {2, 3, 0, 1};
        result end = start(result.class);
        click(end, R.id.share1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picshare));
        ArrayList<Uri> files = started(end).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        int height = end.findViewById(R.id.backg).getMeasuredHeight();
        assertTrue(height >= 2000);
        // the tail starts 50 rows above the end of the last full slice and reaches the last row
        int tail = height - (height / 1000 - 1) * 1000 + 50;
        // For example, a height of 2300 gives a tail of 2300 − 1000 + 50 = 1350 rows.
        assertEquals(tail, BitmapFactory.decodeFile(files.get(files.size() - 1).getPath()).getHeight());
    }
}
