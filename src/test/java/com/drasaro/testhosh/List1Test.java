/*
 * Drives list1 under Robolectric through opening a test from the list, the coin gate on higher
 * levels, the random test read back by namayesh, the favourites dialog, the buy-coins button, and
 * loading the coin total from its files.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class List1Test extends AppTest {
    /**
     * The first of the two coin files readseke tries.
     */
    static final String COINS = "Android/data/tmp/testhosh/testhosh.txt";

    /**
     * Gets the row view from the adapter and clicks it as a user tap would; idle then runs what
     * the click queued.
     */
    static void tapTest(list1 screen, int position) {
        ListView list = screen.findViewById(R.id.listtest);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(0);
    }

    @Test
    public void aTestOpensNamayeshWithItsExtras() {
        list1 screen = start(list1.class);
        assertEquals("کل سکه ها: 150", ((TextView) screen.findViewById(R.id.kolesekeha)).getText().toString());
        ListView list = screen.findViewById(R.id.listtest);
        // The assets are expected to hold two tests; after sorting by folder and then by file
        // number, row 0 is s1/m1.
        assertEquals(2, list.getAdapter().getCount());
        tapTest(screen, 0);
        Intent intent = started(screen);
        assertEquals(namayesh.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("clicked1", 0));
        assertEquals(1, intent.getIntExtra("clicked2", 0));
        assertEquals("آزمون هوش مرحله یک", intent.getStringExtra("favname"));
        assertEquals(0, list1.randomast);
        // opentest finishes list1 before starting namayesh.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void levelTwoNeeds345Coins() throws Exception {
        list1 screen = start(list1.class);
        tapTest(screen, 1);
        assertNull(started(screen));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("345"));
        // Exactly 345 passes, since only a total below the cost is refused.
        write(COINS, ";345;");
        screen = start(list1.class);
        tapTest(screen, 1);
        assertEquals(2, started(screen).getIntExtra("clicked2", 0));
    }

    @Test
    public void theRandomTestIsReadBackByNamayesh() throws Exception {
        list1 screen = start(list1.class);
        click(screen, R.id.random);
        assertEquals(1, list1.randomast);
        assertEquals(7, list1.imagerandname.length);
        namayesh intro = (namayesh) next(screen);
        assertEquals(7, namayesh.testtehdad);
        for (int k = 0; k < 7; k++) {
            // each drawn question carries the image of the question it was drawn from
            String[] source = list1.imagerandname[k].split("/");
            // An image path such as s1/m1/t3.jpg splits into folder, file and tN.jpg. N-1 picks
            // the 11-field question block that starts at field 3, with its text first and its
            // answer at offset 10.
            ArrayList<String> fields = list1.readfields(namayesh.readTextFile(intro, intro.getAssets().open(source[0] + "/" + source[1] + ".txt")));
            int n = Integer.parseInt(source[2].substring(1, source[2].indexOf('.'))) - 1;
            assertEquals(fields.get(3 + n * 11), namayesh.listsoal[k]);
            assertEquals(fields.get(13 + n * 11), namayesh.javab[k]);
        }
    }

    @Test
    public void aSavedFavouriteIsListedAndOpensItsTest() throws Exception {
        write(APP + "Khabar/favorite.txt", ";1;2;دومی;\n;1;1;اولی;\n");
        write(COINS, ";400;");
        list1 screen = start(list1.class);
        click(screen, R.id.favorites);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Titles come from the fourth ';' part of each line, in file order.
        assertArrayEquals(new CharSequence[] {"دومی", "اولی"}, dialog.getItems());
        dialog.clickOnItem(0);
        Intent intent = started(screen);
        assertEquals(2, intent.getIntExtra("clicked2", 0));
        assertEquals("دومی", intent.getStringExtra("favname"));
    }

    @Test
    public void buyCoinsOpensTheMarketScreenWithItsExtras() {
        list1 screen = start(list1.class);
        click(screen, R.id.kharid);
        Intent intent = started(screen);
        assertEquals(bazaar.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.drasaro.testhosh", intent.getStringExtra("nbarname"));
        assertEquals("", intent.getStringExtra("base64"));
        for (String extra : new String[] {"sku", "preference", "market", "marketweb"}) {
            assertTrue(extra, intent.getStringExtra(extra).trim().length() > 0);
        }
    }

    @Test
    public void theCoinTotalLoadsFromEitherFileAndStartsAt150() throws Exception {
        // Only the second file exists here, so the total comes from the fallback; once the first
        // file is written, its value is used.
        write("tmp/testhosh/testhosh.txt", ";420.5;");
        start(list1.class);
        assertEquals(420.5, list1.emtiazkoli, 0);
        write(COINS, ";610;");
        start(list1.class);
        assertEquals(610, list1.emtiazkoli, 0);
        ext(COINS).delete();
        ext("tmp/testhosh/testhosh.txt").delete();
        // With neither file present, readseke returns 150 and overwrites whatever the field held.
        list1.emtiazkoli = 7;
        start(list1.class);
        assertEquals(150, list1.emtiazkoli, 0);
    }
}
