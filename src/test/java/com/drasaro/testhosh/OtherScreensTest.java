/*
 * Two checks on screens outside the question flow. The first follows namayesh's like button to
 * sayer, whose list rows open store pages through ACTION_VIEW intents. The second follows a
 * question's image to zoomimageclick, where the picture fills its parent's height. Each test reads
 * the intent a screen started rather than following the app.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class OtherScreensTest extends AppTest {

    @Test
    public void likeOpensSayerWhoseRowsOpenTheAppsStorePages() throws Exception {
        namayesh screen = intro(1, "x");
        click(screen, R.id.like);
        idle(1000);
        Activity other = next(screen);
        assertTrue(other instanceof sayer);
        // The list is taken as the first child of the content frame, so sayer's layout root must
        // itself be the ListView; anything wrapping it would break this cast.
        ListView list = (ListView) ((ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(58, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("ديوار نوشته ها (آنلاين)", ((TextView) row.findViewById(R.id.SFATxt)).getText().toString());
        // The click goes to the same row 2 whose title was just checked, so the store link
        // asserted next belongs to that row.
        list.performItemClick(row, 2, 2);
        Intent store = started(other);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("bazaar://details?id=com.zhiwan.divarneveshte", store.getDataString());
    }

    @Test
    public void tappingAQuestionsImageShowsItOnItsOwnScreen() throws Exception {
        Activity question = question();
        click(question, R.id.imagetest);
        Intent intent = started(question);
        assertEquals("s1/m1/t1.jpg", intent.getStringExtra("filename"));
        // The started intent is only inspected, then handed to open, so zoomimageclick receives
        // the filename extra the question put in it.
        Activity zoom = open(zoomimageclick.class, intent);
        View content = ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        GestureImageView image = (GestureImageView) content;
        assertEquals(320, image.getDrawable().getIntrinsicWidth());
        assertEquals(((View) content.getParent()).getHeight(), image.getHeight());
    }
}
