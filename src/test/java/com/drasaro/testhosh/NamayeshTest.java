/*
 * Robolectric tests on test s1/m1, mostly opened through AppTest's intro. They check the intro's
 * labels and time spinner, the saved result history, adding a favourite, the one-time review
 * bonus, both share modes, the delayed promo and the back button. Several of them read files the
 * screens write under external storage, or the static fields that namayesh and list1 share.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The test intro and what its buttons do; the same share, promo and back serve tests and result. */
public class NamayeshTest extends AppTest {
    /**
     * The title of test s1/m1, passed as favname and expected back on screen, in files and in
     * extras.
     */
    static final String NAME = "آزمون هوش مرحله یک";

    @Test
    public void theIntroShowsTheTestAndItsTimeLimitThenStarts() throws Exception {
        namayesh screen = intro(1, NAME);
        assertEquals(NAME, text(screen, R.id.testname));
        assertEquals("تعداد سوال: 4", text(screen, R.id.tsoal));
        assertEquals("چهار سوال ساده برای گرم شدن ذهن", text(screen, R.id.tdarbare));
        assertEquals("150", text(screen, R.id.kolesekeha));
        // With no done-marker, the 'already run' label is collapsed to zero height.
        assertEquals(0, screen.findViewById(R.id.ejrashode).getLayoutParams().height);
        Spinner time = screen.findViewById(R.id.tzaman);
        // The spinner offers 11 time limits; choosing index 1 sets the static limit to 15.
        assertEquals(11, time.getAdapter().getCount());
        time.setSelection(1);
        idle(0);
        assertEquals(15, namayesh.tzaman1);
        click(screen, R.id.trun);
        Intent intent = started(screen);
        assertEquals(tests.class.getName(), intent.getComponent().getClassName());
        // testnumber 1 makes tests open the first question.
        assertEquals(1, intent.getIntExtra("testnumber", 0));

        // An empty s1m1.txt marker in the coin folder is enough to show the label.
        write("tmp/testhosh/s1m1.txt", "");
        screen = intro(1, NAME);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ejrashode).getVisibility());
        assertTrue(text(screen, R.id.ejrashode).contains("قبلا اجرا شده"));
    }

    @Test
    public void oldResultsAreListedNewestFirstReopenAndCanAllBeDeleted() throws Exception {
        // Each line is one past run: name, question count, correct, wrong, unanswered, time,
        // score, time score and a stamp, each after a ';'.
        write(APP + "Khabar/s1m1.txt", ";" + NAME + ";4;1;2;1;9;130;3;2026-12-01 10:00:00;\n"
                + ";" + NAME + ";4;3;1;0;20;170;12;2026-12-02 11:00:00;\n");
        namayesh screen = intro(1, NAME);
        click(screen, R.id.ghadimi);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listnatayej);
        assertEquals(2, list.getAdapter().getCount());
        // The later line is listed first.
        assertEquals("2026-12-02 11:00:00", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent old = started(screen);
        assertEquals(1, old.getIntExtra("oldresult", 0));
        assertEquals(Arrays.asList(3, 1, 0, 20, 170, 12), Arrays.asList(old.getIntExtra("sahih1", -1), old.getIntExtra("ghalat1", -1),
                old.getIntExtra("nopasokh1", -1), old.getIntExtra("zaman1", -1), old.getIntExtra("emtiaz1", -1), old.getIntExtra("emtiazzamani1", -1)));
        // The question count travels as a String extra, while the other figures are ints.
        assertEquals("4", old.getStringExtra("testtehdad"));
        assertEquals(NAME, old.getStringExtra("testname1"));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.ghadimidel));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button is the one that deletes.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ext(APP + "Khabar/s1m1.txt").exists());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ghadimi).getVisibility());
        // Once the file is gone, the history button stays hidden on a fresh intro too.
        assertEquals(View.INVISIBLE, intro(1, NAME).findViewById(R.id.ghadimi).getVisibility());
    }

    @Test
    public void aFavouriteIsAddedOnceAndItsButtonStaysHidden() throws Exception {
        namayesh screen = intro(1, NAME);
        click(screen, R.id.favorite);
        // The record has the ';c1;c2;name;' shape that list1's favourites dialog splits.
        assertEquals(";1;1;" + NAME + ";\n", read(APP + "Khabar/favorite.txt"));
        // A marker file, fav/S1m1.txt, named with a capital S, is also written.
        assertTrue(ext(APP + "Khabar/fav/S1m1.txt").exists());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.INVISIBLE, intro(1, NAME).findViewById(R.id.favorite).getVisibility());
    }

    @Test
    public void reviewingGivesItsCoinsOnce() throws Exception {
        namayesh screen = intro(1, NAME);
        click(screen, R.id.nazar);
        // The bonus gives 150 + 100 = 250; the total is stored as a double, hence ';250.0;' in
        // both coin files.
        assertEquals(250, list1.emtiazkoli, 0);
        assertEquals(";250.0;", read("Android/data/tmp/testhosh/testhosh.txt"));
        assertEquals(";250.0;", read("tmp/testhosh/testhosh.txt"));
        Intent review = started(screen);
        assertEquals(Intent.ACTION_EDIT, review.getAction());
        assertEquals(Uri.parse("bazaar://details?id=com.drasaro.testhosh"), review.getData());
        // After 4 seconds the label shows the new total and the review button is collapsed.
        idle(4000);
        assertEquals("250", text(screen, R.id.kolesekeha));
        assertEquals(0, screen.findViewById(R.id.nazar).getLayoutParams().height);

        namayesh again = intro(1, NAME);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.nazar).getVisibility());
        // A reopened intro hides the button; clicking it anyway leaves the total at 250, so the
        // bonus is paid once.
        click(again, R.id.nazar);
        assertEquals(250, list1.emtiazkoli, 0);
    }

    @Test
    public void textAndPictureShare() throws Exception {
        namayesh screen = intro(1, NAME);
        click(screen, R.id.share1);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.textshare));
        Intent chooser = started(screen);
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // The text share sends the name, question count and description on three lines, inside a
        // chooser.
        assertEquals("نام تست: " + NAME + "\nتعداد سوال: 4\nدرباره تست: چهار سوال ساده برای گرم شدن ذهن", text.getStringExtra(Intent.EXTRA_TEXT));

        click(screen, R.id.share1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picshare));
        Intent pictures = started(screen);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, pictures.getAction());
        ArrayList<Uri> files = pictures.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertFalse(files.isEmpty());
        for (Uri file : files) {
            // Picture share sends several file URIs, and each must point at a non-empty file.
            assertTrue(new File(file.getPath()).length() > 0);
        }
    }

    @Test
    public void thePromoAppearsAndOffersItsStorePage() throws Exception {
        namayesh screen = intro(1, NAME);
        assertEquals(View.GONE, screen.findViewById(R.id.progdown).getVisibility());
        // The promo starts gone and appears within 2.2 seconds.
        idle(2200);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progdown).getVisibility());
        // The label's prefix is cut off to leave the app title.
        String name = text(screen, R.id.progtxt).substring("برنامه ديگر ما : ".length());
        click(screen, R.id.progdown);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains(name));
        click(offer.getButton(AlertDialog.BUTTON_NEGATIVE));
        // sayer is started only to reach its parallel arrays and map the title to its package.
        sayer apps = start(sayer.class);
        String app = apps.webdownload[Arrays.asList(apps.progname).indexOf(name)];
        // The offer's negative button opens the bazaar store page for that package.
        assertEquals("bazaar://details?id=" + app, started(screen).getDataString());
    }

    @Test
    public void backOpensList1FromEachTestScreen() throws Exception {
        tests question = question();
        result end = start(result.class);
        // Pressing back on the intro, a question or the result screen finishes that screen and
        // starts list1.
        for (Activity screen : new Activity[] {intro(1, NAME), question, end}) {
            screen.onBackPressed();
            assertEquals(list1.class.getName(), started(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
