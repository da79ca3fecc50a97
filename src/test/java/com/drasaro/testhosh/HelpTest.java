/*
 * Checks the rules screen opened from namayesh: its text, and its site button with and without a
 * network.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HelpTest extends AppTest {

    @Test
    public void theRulesShowAndTheSiteOpensOnlyOnline() throws Exception {
        namayesh intro = intro(1, "x");
        click(intro, R.id.help);
        help rules = (help) next(intro);
        TextView text = rules.findViewById(R.id.darbaretxt);
        // The rules quote the 150 starting coins and the 245 base of list1's level cost.
        assertTrue(text.getText().toString().contains("150"));
        assertTrue(text.getText().toString().contains("245"));
        click(rules, R.id.site);
        // Idling lets any delayed work of the site button finish before the started intent is
        // read.
        idle(500);
        Intent site = started(rules);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.site.example", site.getDataString());

        ConnectivityManager network = (ConnectivityManager) rules.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the button must start nothing and show one toast.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowToast.reset();
        click(rules, R.id.site);
        idle(500);
        assertNull(started(rules));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
