/*
 * Robolectric tests that launch MainActivity with its background update check run synchronously,
 * then click views and advance the paused main looper's clock to play rounds. Small helpers read
 * views by id, click and drain the looper, or move time forward. answerHoldingResult recomputes
 * the shown question from its two values and operator and checks that exactly one answer view
 * holds the result, so each test can pick a right or wrong answer without knowing how questions
 * are made. Tests then compare counters, timer text, visibility, and the end-of-round score and
 * feedback band.
 */
package com.braterel.games.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives MainActivity as a player would: Play, answers, the 20 s round and its score. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The four answer views; the answer search and the enabled checks walk this array, and
     * wrongAnswer picks from its first two entries.
     */
    static final int[] ANSWERS = {R.id.result1, R.id.result2, R.id.result3, R.id.result4};

    MainActivity activity;

    @Before
    public void launch() {
        // The update check runs in place, so it has ended (with no store reachable) on launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume, so its views and dialog
        // exist before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    TextView view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return view(id).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        // A click may post work to the main looper; idling runs that work so the screen reflects
        // the click before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitSeconds(int seconds) {
        // Advances the paused looper's clock and fires any delayed work that falls due in that
        // span, such as the round timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Works out the shown question's result and returns the one answer view that holds it. */
    int answerHoldingResult() {
        int value1 = Integer.parseInt(text(R.id.value1));
        int value2 = Integer.parseInt(text(R.id.value2));
        int result;
        // The result is recomputed from the displayed operands, and the question rules are
        // asserted on the way: no negative difference and only single-digit factors. For example,
        // 7 - 3 gives 4.
        switch (text(R.id.operator)) {
            case "+": result = value1 + value2; break;
            case "-":
                assertTrue("negative difference", value1 >= value2);
                result = value1 - value2;
                break;
            case "*":
                assertTrue("two-digit factor", value1 < 10 && value2 < 10);
                result = value1 * value2;
                break;
            default: throw new AssertionError("operator " + text(R.id.operator));
        }
        // Counts every match rather than stopping at the first, so a wrong answer that repeats the
        // right value fails the test: with answers 4, 9, 4, 12 and result 4, the count is 2.
        int holding = 0;
        int found = -1;
        for (int id : ANSWERS) {
            if (text(id).equals("" + result)) {
                holding++;
                found = id;
            }
        }
        assertEquals("views holding " + result, 1, holding);
        return found;
    }

    int wrongAnswer() {
        int right = answerHoldingResult();
        // Any view other than the right one must be wrong, because only one view holds the result;
        // result1 is picked unless it is the right one, and then result2.
        return right == R.id.result1 ? R.id.result2 : R.id.result1;
    }

    void assertCounters(int correct, int total) {
        // Counters are compared as text, so correct 1 and total 2 mean the views read "1" and "2".
        assertEquals("" + correct, text(R.id.countCorrectAnswer));
        assertEquals("" + total, text(R.id.totalCounter));
    }

    @Test
    public void startShowsTheGameScreenWithTheAdBanner() {
        // All game views are already shown at launch, before Play is clicked.
        for (int id : new int[] {R.id.timer, R.id.countCorrectAnswer, R.id.totalCounter,
                R.id.value1, R.id.operator, R.id.value2, R.id.result1, R.id.result2, R.id.result3,
                R.id.result4, R.id.answer, R.id.feedback}) {
            assertTrue(view(id).isShown());
        }
        assertTrue(view(R.id.play).isShown());
        assertEquals("Play", text(R.id.play));
        AdView adView = activity.findViewById(R.id.adView);
        assertTrue(adView.isShown());
        assertEquals("ca-app-pub-3940256099942544/6300978111", adView.getAdUnitId());
        // With no store reachable, the update check ends without opening the dialog.
        assertFalse(activity.dialog.isShowing());
    }

    /**
     * Shared by the first round and a replay. Both must reset the counters to 0 and 0, hide Play,
     * the answer and the feedback, show a valid question, and re-enable every answer view that the
     * last timeout disabled.
     */
    void assertAFreshRound() {
        assertCounters(0, 0);
        assertEquals(View.INVISIBLE, view(R.id.play).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.answer).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.feedback).getVisibility());
        answerHoldingResult();
        for (int id : ANSWERS) {
            assertTrue(view(id).isEnabled());
        }
    }

    @Test
    public void playStartsARound() {
        click(R.id.play);

        assertAFreshRound();
    }

    @Test
    public void aRightAnswerCountsAndAWrongOneCountsOnlyTheTotal() {
        click(R.id.play);

        // A right answer raises both counters to 1 and 1; the wrong answer after it raises only
        // the total, giving 1 and 2.
        click(answerHoldingResult());
        assertEquals("Correct!", text(R.id.answer));
        assertEquals(Color.GREEN, view(R.id.answer).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.answer).getVisibility());
        assertCounters(1, 1);

        click(wrongAnswer());
        assertEquals("Wrong!", text(R.id.answer));
        assertEquals(Color.RED, view(R.id.answer).getCurrentTextColor());
        assertCounters(1, 2);
    }

    @Test
    public void theTimerCountsDownToTimeOutAndEndsTheRound() {
        click(R.id.play);

        // The timer reads minutes:seconds with unpadded seconds, so after 19 s it shows 0:1, not
        // 0:01, and at the full 20 s it shows TimeOut.
        waitSeconds(1);
        assertEquals("0:19", text(R.id.timer));
        waitSeconds(18);
        assertEquals("0:1", text(R.id.timer));
        waitSeconds(1);

        assertEquals("TimeOut", text(R.id.timer));
        assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
        assertEquals("Play Again", text(R.id.play));
        for (int id : ANSWERS) {
            assertFalse(view(id).isEnabled());
        }
    }

    @Test
    public void theEndShowsTheScoreAndItsBand() {
        click(R.id.play);
        click(answerHoldingResult());
        click(wrongAnswer());
        // One right answer out of two gives score 1 and 1 * 100 / 2 = 50%, which the test expects
        // in the good band.
        waitSeconds(20);

        assertEquals("Your Score : 1\npercentage : 50%", text(R.id.answer));
        assertEquals(View.VISIBLE, view(R.id.feedback).getVisibility());
        assertEquals(activity.getString(R.string.good), text(R.id.feedback));
    }

    @Test
    public void playAgainStartsAFreshRound() {
        click(R.id.play);
        click(answerHoldingResult());
        waitSeconds(20);

        click(R.id.play);

        assertAFreshRound();
    }

    @Test
    public void everyQuestionKeepsTheRulesAndItsResultCarriesTheCorrectHandler() {
        click(R.id.play);
        // 300 right answers in a row run the generator through many questions; each must keep the
        // operand rules and its single matching view must count as correct, so both counters equal
        // the question number.
        for (int question = 1; question <= 300; question++) {
            click(answerHoldingResult());
            assertCounters(question, question);
        }
    }

    @Test
    public void eachBandStartsAtItsEdge() {
        // Each pair is correct then total. The pairs sit just below and at each band edge: 29 of
        // 100 (29%) is expected as very bad and 3 of 10 (30%) as bad, and likewise 39%/40%,
        // 69%/70% and 89%/90%.
        int[][] scores = {{29, 100}, {3, 10}, {39, 100}, {4, 10}, {69, 100}, {7, 10}, {89, 100}, {9, 10}};
        int[] bands = {R.string.veryBad, R.string.bad, R.string.bad, R.string.good, R.string.good,
                R.string.veryGood, R.string.veryGood, R.string.Excellent};
        for (int i = 0; i < bands.length; i++) {
            // Each pass plays a new round. The fields are overwritten after Play resets them and
            // before the 20 s run out, so the timeout grades the values set here.
            click(R.id.play);
            activity.countCorrectAnswer = scores[i][0];
            activity.totalCounter = scores[i][1];
            waitSeconds(20);
            assertEquals(scores[i][0] + " of " + scores[i][1],
                    activity.getString(bands[i]), text(R.id.feedback));
        }
    }

    @Test
    public void aRoundWithNoCorrectAnswerAsksToPlay() {
        click(R.id.play);
        click(wrongAnswer());
        waitSeconds(20);

        // With no correct answer, the feedback asks the player to play instead of naming a band.
        assertEquals("Please Play the Game!", text(R.id.feedback));
    }
}
