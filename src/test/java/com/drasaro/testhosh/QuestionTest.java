/*
 * Exercises the tests activity on the first questions of s1/m1. Picking an option settles the
 * question, changes namayesh.emtiaz1, and writes the coin total and a per-question marker file to
 * both external folders; the next button then opens the following question. A marker for the
 * question or for the whole test makes the screen show it was done and stops all charging. A
 * countdown chosen on namayesh settles the question as unanswered at zero. The help dialog's
 * buttons charge coins to hide options, stop the clock or skip the question.
 */
package com.drasaro.testhosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** tests: one question of a test, its scoring, its countdown and its paid help. */
public class QuestionTest extends AppTest {

    /**
     * Gives the drawable resource a view's background was created from, so the kadr5 and kadr6
     * frames are told apart by id rather than by comparing drawables.
     */
    static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * The state after any answer or time-out: the next button and the answer line are shown, and
     * none of the four options can be pressed again.
     */
    static void assertSettled(tests screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trun).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.javab).getVisibility());
        for (int id : new int[] {R.id.gozine1, R.id.gozine2, R.id.gozine3, R.id.gozine4}) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void aRightPickScoresTenAndTheNextButtonOpensTheNextQuestion() throws Exception {
        tests screen = question();
        assertEquals(";0;0;", read(APP + "font.txt"));
        assertEquals(sp(screen, 24), ((Button) screen.findViewById(R.id.gozine1)).getTextSize(), 0.01);
        assertEquals("32", text(screen, R.id.gozine2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagetest).getVisibility());
        click(screen, R.id.gozine2);
        assertSettled(screen);
        assertEquals("جواب صحیح : 32", text(screen, R.id.javab));
        assertEquals(R.drawable.kadr5, background(screen, R.id.gozine2));
        // From 150 coins a right pick adds 10.000011345; both files keep the unrounded total while
        // the seke label shows only its whole part, 160.
        assertEquals(160.000011345, namayesh.emtiaz1, 1e-9);
        assertEquals("160", text(screen, R.id.seke));
        assertEquals(";160.000011345;", read("Android/data/tmp/testhosh/testhosh.txt"));
        assertEquals(";160.000011345;", read("tmp/testhosh/testhosh.txt"));
        assertTrue(ext("Android/data/tmp/testhosh/s1m1t1.txt").exists());
        assertTrue(ext("tmp/testhosh/s1m1t1.txt").exists());

        click(screen, R.id.trun);
        tests second = (tests) next(screen);
        assertTrue(screen.isFinishing());
        assertEquals("سوال شماره : 2", text(second, R.id.testname));
        click(second, R.id.gozine1);
        // On the second question the wrong pick gets kadr6, where the right pick on the first got
        // kadr5.
        assertEquals(R.drawable.kadr6, background(second, R.id.gozine1));
        assertEquals("جواب صحیح : هویج", text(second, R.id.javab));
        // A wrong pick subtracts 10.00001345, which differs in its fraction from the 10.000011345
        // a right pick adds.
        assertEquals(160.000011345 - 10.00001345, namayesh.emtiaz1, 1e-9);
    }

    @Test
    public void aQuestionOrTestAlreadyDoneDoesNotScore() throws Exception {
        // A question marker in just one of the two folders is enough for the screen to count the
        // question as answered.
        write("tmp/testhosh/s1m1t1.txt", " ");
        tests screen = question();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trun).getVisibility());
        assertTrue(text(screen, R.id.ejrashode).contains("قبلا جواب داده شده"));
        click(screen, R.id.gozine1);
        click(screen, R.id.komak1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hazf1));
        // Neither the pick nor the hazf1 help changed the total, so an answered question charges
        // and pays nothing.
        assertEquals(150, namayesh.emtiaz1, 0);

        // This test-level marker is empty and lies in the other folder; its presence alone marks
        // the test as already run.
        write("Android/data/tmp/testhosh/s1m1.txt", "");
        screen = question();
        assertTrue(text(screen, R.id.ejrashode).contains("قبلا اجرا شده"));
        click(screen, R.id.gozine2);
        click(screen, R.id.trun);
        assertEquals(150, namayesh.emtiaz1, 0);
    }

    @Test
    public void whenTheTimeRunsOutTheQuestionCountsUnansweredForFive() throws Exception {
        tests screen = timedQuestion();
        idle(14_000);
        // At 14 s of the 15 the question is still open; one more second brings the counter to 0
        // and settles it.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.trun).getVisibility());
        idle(1_000);
        assertEquals("0", text(screen, R.id.timedown));
        assertSettled(screen);
        assertEquals(0, namayesh.pasokh[0]);
        // Running out records 0 for the first question and costs 5.00001654. The total and the
        // file are read again after next, which must neither charge nor write a second time.
        assertEquals(150 - 5.00001654, namayesh.emtiaz1, 1e-9);
        assertTrue(ext("tmp/testhosh/s1m1t1.txt").exists());
        String coins = read("Android/data/tmp/testhosh/testhosh.txt");
        click(screen, R.id.trun);
        assertEquals(150 - 5.00001654, namayesh.emtiaz1, 1e-9);
        assertEquals(coins, read("Android/data/tmp/testhosh/testhosh.txt"));
    }

    /** The first question of test s1/m1 with 15 s chosen on namayesh. */
    static tests timedQuestion() throws Exception {
        namayesh intro = intro(1, "x");
        ((Spinner) intro.findViewById(R.id.tzaman)).setSelection(1);
        // Advancing the looper by 0 lets the spinner's selection reach namayesh before the start
        // button is pressed.
        idle(0);
        click(intro, R.id.trun);
        return (tests) next(intro);
    }

    /** Opens the help dialog on a fresh timed first question and presses one of its buttons. */
    static tests help(int button) throws Exception {
        tests screen = timedQuestion();
        click(screen, R.id.komak1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's coin label must match the question's seke label at the moment it opens.
        assertEquals(text(screen, R.id.seke), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.emtiazyou)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(button));
        return screen;
    }

    static int hidden(tests screen) {
        int count = 0;
        // Only options 1, 3 and 4 count; option 2 is this question's right answer and must stay
        // visible, so the count is how many wrong options the help hid.
        for (int id : new int[] {R.id.gozine1, R.id.gozine3, R.id.gozine4}) {
            count += screen.findViewById(id).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gozine2).getVisibility());
        return count;
    }

    @Test
    public void eachHelpCostsItsCoins() throws Exception {
        // Each help is bought on a fresh timed question and measured from list1.emtiazkoli read
        // just before. This keeps the charges of earlier helps in this test out of each check.
        double before = list1.emtiazkoli;
        tests screen = help(R.id.hazf1);
        // The four helps cost 3, 5, 2 and 5 coins, each with the same 0.000034256443 added.
        assertEquals(before - 3.000034256443, namayesh.emtiaz1, 1e-9);
        assertEquals(1, hidden(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        before = list1.emtiazkoli;
        screen = help(R.id.hazf2);
        assertEquals(before - 5.000034256443, namayesh.emtiaz1, 1e-9);
        assertEquals(2, hidden(screen));

        before = list1.emtiazkoli;
        screen = help(R.id.stopzaman);
        assertEquals(before - 2.000034256443, namayesh.emtiaz1, 1e-9);
        // After stopzaman, 30 s, twice the 15 s limit, pass without settling the question.
        idle(30_000);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.trun).getVisibility());

        before = list1.emtiazkoli;
        screen = help(R.id.radsoal);
        assertEquals(before - 5.000034256443, namayesh.emtiaz1, 1e-9);
        assertTrue(ext("tmp/testhosh/s1m1t1.txt").exists());
        // radsoal writes this question's marker and starts question 2.
        Intent skipped = started(screen);
        assertEquals(2, skipped.getIntExtra("testnumber", 0));
    }

    @Test
    public void backFromHelpResumesTheCountdown() throws Exception {
        tests screen = help(R.id.backbtn);
        // Closing help resumes the countdown: 10 s later it still runs, and by 16 s it has settled
        // as unanswered with the usual 5.00001654 charge.
        idle(10_000);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.trun).getVisibility());
        idle(6_000);
        assertSettled(screen);
        assertEquals(150 - 5.00001654, namayesh.emtiaz1, 1e-9);
    }

    @Test
    public void helpClosedTwiceKeepsOneCountdown() throws Exception {
        tests screen = help(R.id.backbtn);
        idle(5_000);
        click(screen, R.id.komak1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.backbtn));
        idle(5_000);
        // each start of a countdown ticks at once: 15 - (1 + 1 + 5 + 1 + 5)
        assertEquals("2", text(screen, R.id.timedown));
        idle(5_000);
        assertSettled(screen);
        // The seconds stored for the first question come to exactly the 15 s limit, so reopening
        // help left a single countdown.
        assertEquals(15, namayesh.passedTime[0]);
    }

    @Test
    public void aFontChangeMidQuestionLeavesTheOldCountdownUncharged() throws Exception {
        tests screen = timedQuestion();
        idle(10_000);
        // After a font change at 10 s, the first countdown's time-out must neither charge nor
        // write the marker file.
        changeFont(screen, 0, 0);
        idle(6_000);
        assertEquals(150, namayesh.emtiaz1, 0);
        assertFalse(ext("tmp/testhosh/s1m1t1.txt").exists());
    }

    @Test
    public void optionsNCollapseAndJavabFiveRevealsNoAnswer() throws Exception {
        intro(1, "x");
        tests third = start(tests.class, "testnumber", 3);
        // On question 3, options 3 and 4 are collapsed to zero height while option 2 keeps its
        // height.
        assertEquals(0, third.findViewById(R.id.gozine3).getLayoutParams().height);
        assertEquals(0, third.findViewById(R.id.gozine4).getLayoutParams().height);
        assertTrue(third.findViewById(R.id.gozine2).getLayoutParams().height != 0);

        tests last = start(tests.class, "testnumber", 4);
        click(last, R.id.gozine2);
        // On question 4, the last, the answer line stays empty after a pick. The next button takes
        // the natije background and starts result.
        assertEquals("", text(last, R.id.javab));
        assertEquals(R.drawable.kadr5, background(last, R.id.gozine2));
        assertEquals(R.drawable.natije, shadowOf(last.findViewById(R.id.trun).getBackground()).getCreatedFromResId());
        click(last, R.id.trun);
        assertEquals(result.class.getName(), started(last).getComponent().getClassName());
    }
}
