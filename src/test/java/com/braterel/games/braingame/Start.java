package com.braterel.games.braingame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric, the app's host here (README: the start command), lets
 * its update check run on its own thread for up to 10 s and prints what the screen shows. Not
 * part of the tests: surefire runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.play).performClick();
        for (int wait = 0; wait < 100 && !activity.dialog.isShowing(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Brain Game started. Question: " + activity.tvValue1.getText() + " "
                + activity.tvOperator.getText() + " " + activity.tvValue2.getText() + "; answers: "
                + activity.tvResult1.getText() + ", " + activity.tvResult2.getText() + ", "
                + activity.tvResult3.getText() + ", " + activity.tvResult4.getText());
        System.out.println(activity.dialog.isShowing()
                ? "Update dialog: current " + activity.tvCurrentVersion.getText() + ", new "
                        + activity.tvNewVersion.getText()
                : "No update dialog.");
    }
}
