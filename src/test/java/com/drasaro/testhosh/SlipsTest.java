/*
 * Regression checks across namayesh, tests and result. A font picked on namayesh must reach the
 * next question. A saved result must appear in namayesh's history list and reopen with its wrong
 * count. Favourites added before and after a font change must each keep their own name. The
 * unlimited time choice must never time out.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The four slips mended in namayesh, tests and result. */
public class SlipsTest extends AppTest {

    @Test
    public void aFontChosenOnOneScreenAppliesOnTheNext() throws Exception {
        Activity again = changeFont(intro(1, "x"), 1, 3);
        // Choices 1 and 3 are stored as 2 and 26 in font.txt, and the next question sizes its
        // options at 26 sp.
        assertEquals(";2;26;", read(APP + "font.txt"));
        click(again, R.id.trun);
        Activity question = next(again);
        assertEquals(sp(question, 26), ((Button) question.findViewById(R.id.gozine1)).getTextSize(), 0.01);
    }

    @Test
    public void aHistoryLineIsListedAndReopensWithItsWrongCount() throws Exception {
        intro(1, "x");
        // These picks count two wrong, the number the history row must pass on as ghalat1.
        namayesh.pasokh = new int[] {1, 3, 0, 2};
        start(result.class);
        namayesh screen = intro(1, "x");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ghadimi).getVisibility());
        click(screen, R.id.ghadimi);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listnatayej);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = started(screen);
        assertEquals(2, intent.getIntExtra("ghalat1", -1));
        result old = (result) open(result.class, intent);
        assertEquals("تعداد غلط: 2", ((TextView) old.findViewById(R.id.ghalat)).getText().toString());
    }

    @Test
    public void twoFavouritesStayTheOneAfterAFontChangeWithItsName() throws Exception {
        click(intro(1, "اولی"), R.id.favorite);
        Activity again = changeFont(intro(2, "دومی"), 0, 0);
        click(again, R.id.favorite);
        // Each favourite is one line: 1, the test number and the name given to intro, so the font
        // change did not lose the second name.
        assertEquals(";1;1;اولی;\n;1;2;دومی;\n", read(APP + "Khabar/favorite.txt"));
    }

    @Test
    public void unlimitedNeverTimesOut() throws Exception {
        namayesh screen = intro(1, "x");
        assertEquals(0, ((Spinner) screen.findViewById(R.id.tzaman)).getSelectedItemPosition());
        click(screen, R.id.trun);
        Activity question = next(screen);
        // After 400 s with no answer the question is still open: next hidden, options enabled, no
        // charge and no marker file.
        idle(400_000);
        assertEquals(View.INVISIBLE, question.findViewById(R.id.trun).getVisibility());
        assertEquals(150, namayesh.emtiaz1, 0);
        assertFalse(ext("Android/data/tmp/testhosh/s1m1t1.txt").exists());
        assertTrue(question.findViewById(R.id.gozine1).isEnabled());
    }
}
