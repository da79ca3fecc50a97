/*
 * Checks the coin-purchase screens reached from list1's buy button. Which market activity opens
 * depends on the static flags list1.bazaar, candoe and mykete. Each market's IabHelper answers
 * unpaid until the test calls its setPaid(true). A paid purchase must write the same coin line to
 * both external folders, store seke as 1 in both preference files, restart Splash and finish the
 * market screen. The @After method puts the flags back to bazaar alone, since static values would
 * otherwise carry into the next test.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** bazaar, candoo and mykett, opened by list1's buy button for the market whose flag is 1. */
public class PurchaseTest extends AppTest {
    /**
     * Compared with the latest toast after an unpaid purchase; every market is expected to show
     * this same text.
     */
    static final String NOT_DONE = "\u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u064a\u062f";

    @After
    public void backToBazaar() {
        list1.bazaar = 1;
        list1.candoe = 0;
        list1.mykete = 0;
    }

    /**
     * Starts list1 afresh and presses its buy button; the returned activity is whichever market
     * screen list1 picked from the flags.
     */
    static Activity market() throws Exception {
        list1 main = start(list1.class);
        click(main, R.id.kharid);
        return next(main);
    }

    static void assertBoughtAndRestarted(Activity market) throws Exception {
        assertEquals(";650;", read("Android/data/tmp/testhosh/testhosh.txt"));
        assertEquals(";650;", read("tmp/testhosh/testhosh.txt"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(market).getInt("seke", 0));
        assertEquals(1, market.getSharedPreferences("com.drasaro.testhosh", Context.MODE_PRIVATE).getInt("seke", 0));
        assertEquals(Splash.class.getName(), started(market).getComponent().getClassName());
        assertTrue(market.isFinishing());
    }

    @Test
    public void bazaarAnswersUnpaidAndLinksToTheMarket() throws Exception {
        Activity market = market();
        assertTrue(market instanceof bazaar);
        click(market, R.id.run);
        assertEquals(NOT_DONE, ShadowToast.getTextOfLatestToast());
        // An unpaid answer must leave no coin file behind, not just show the toast.
        assertFalse(ext("Android/data/tmp/testhosh/testhosh.txt").exists());
        click(market, R.id.down);
        Intent page = started(market);
        assertEquals("https://cafebazaar.ir", page.getDataString());
        // A fresh market screen is opened so that cancel is checked on its own.
        Activity again = market();
        click(again, R.id.cancel);
        assertTrue(again.isFinishing());
    }

    @Test
    public void bazaarPaidAddsTheCoinsAndRestartsSplash() throws Exception {
        com.drasaro.testhosh.bazar.IabHelper.setPaid(true);
        Activity market = market();
        click(market, R.id.run);
        assertBoughtAndRestarted(market);
    }

    @Test
    public void candooPaidAlsoConsumesThePurchase() throws Exception {
        list1.bazaar = 0;
        list1.candoe = 1;
        com.drasaro.testhosh.cando.IabHelper.setPaid(true);
        Activity market = market();
        assertTrue(market instanceof candoo);
        click(market, R.id.run);
        assertBoughtAndRestarted(market);
        assertEquals("cansume cado shod", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mykettPaidAddsTheCoinsAndRestartsSplash() throws Exception {
        list1.bazaar = 0;
        list1.mykete = 1;
        Activity market = market();
        assertTrue(market instanceof mykett);
        click(market, R.id.run);
        assertEquals(NOT_DONE, ShadowToast.getTextOfLatestToast());
        // The first press met the unpaid answer; paying before the second press on the same screen
        // shows mykett can be retried without reopening.
        com.drasaro.testhosh.myket.IabHelper.setPaid(true);
        click(market, R.id.run);
        assertBoughtAndRestarted(market);
    }
}
