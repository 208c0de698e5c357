/*
 * Runs a timed arithmetic quiz: each Play click starts a 20-second countdown, shows a question
 * with four candidate answers, and counts clicks as right or wrong until time runs out, when the
 * round is graded. Questions are built along randomValueGenerator → checkUnicResult → valueSet →
 * clickResult → setAnswer. Every answer click re-enters randomValueGenerator, so the next question
 * and its click listeners replace the current ones. Operands, the correct result, the distractors
 * and the score counters are activity fields shared by these methods and by the timer callbacks.
 * On creation the activity also requests a banner ad and starts a background task that reads a
 * version string from the store page and shows an update dialog when it differs from the built-in
 * one.
 */
package com.braterel.games.braingame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Game state lives in plain fields. Every method and callback here runs on the main thread except
 * VersionChecker.doInBackground, which reads only context and its own fields.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Left and right operands. randomValueGenerator draws val1 from 0 to 98 and val2 from 0 to 19,
     * because nextInt's bound is exclusive.
     */
    int val1;
    int val2;
    /**
     * Correct answer for the question on screen. checkUnicResult and valueSet both read it, so it
     * must be assigned before either of them runs.
     */
    int result;

    /**
     * Selects the operator case in randomValueGenerator's switch. It is drawn with nextInt(3), so
     * it holds 0, 1 or 2.
     */
    int suffleForValue;
    /**
     * Selects which of the four answer views gets the correct result. valueSet and setAnswer must
     * map each value to the same view.
     */
    int suffleForValueSet;


    TextView tvTimer;
    TextView tvCountCorrectAnswer;
    TextView tvTotalCounter;

    /**
     * Question and answer-choice views. The four result views act as buttons through the click
     * listeners that setAnswer attaches.
     */
    TextView tvValue1;
    TextView tvValue2;
    TextView tvOperator;
    TextView tvResult1;
    TextView tvResult2;
    TextView tvResult3;
    TextView tvResult4;
    TextView tvFeedback;

    /**
     * Shows Correct! or Wrong! after each click, and the score line that setFeedback writes.
     */
    TextView tvAnswer;


    Button btnPlay;

    /**
     * Distractor answers, each from 0 to 98. checkUnicResult redraws them while any one of them
     * equals result.
     */
    int demoResult1;
    int demoResult2;
    int demoResult3;


    /**
     * Correct clicks and all clicks in the current round. Play resets both to zero, and
     * setFeedback divides the first by the second.
     */
    int countCorrectAnswer = 0;
    int totalCounter = 0;

    /**
     * Kept so that onDestroy can cancel a round that is still counting down.
     */
    CountDownTimer countDownTimer;
    long secondsLeft = 0;
    /**
     * Round length in milliseconds: 20000 gives a 20-second round.
     */
    long startTimeConstant = 20000;

    AdView adView;


    /**
     * The same object as this activity, assigned in onCreate. VersionChecker reads resources
     * through it, so it must be set before VersionCheckDialog runs.
     */
    Context context;
    Dialog dialog;
    TextView tvCurrentVersion, tvNewVersion;
    Button btnUpdate;
    /**
     * Kept so that onDestroy can cancel a check that is still running.
     */
    AsyncTask<Void, String, String> versionChecker;

    /**
     * Binds the views, wires Play, requests a banner ad and starts the version check. The game
     * itself waits for a Play click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context=this;

        tvTimer = findViewById(R.id.timer);
        //counter
        tvCountCorrectAnswer = findViewById(R.id.countCorrectAnswer);
        tvTotalCounter = findViewById(R.id.totalCounter);

        tvValue1 = findViewById(R.id.value1);
        tvValue2 = findViewById(R.id.value2);
        tvOperator = findViewById(R.id.operator);
        tvResult1 = findViewById(R.id.result1);
        tvResult2 = findViewById(R.id.result2);
        tvResult3 = findViewById(R.id.result3);
        tvResult4 = findViewById(R.id.result4);
        btnPlay = findViewById(R.id.play);

        tvAnswer = findViewById(R.id.answer);

        tvFeedback=findViewById(R.id.feedback);


        // No click listeners are attached to the answer views here; setAnswer attaches them once
        // the first question is generated.
        btnPlay.setVisibility(View.VISIBLE);

        // Starts a round. The question is generated before the timer starts, so it is already on
        // screen when the countdown begins.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomValueGenerator();
                // randomValueGenerator never touches the counters, so resetting them after it runs
                // still starts the round from 0 of 0.
                countCorrectAnswer = 0;
                totalCounter = 0;
                tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                tvTotalCounter.setText("" + totalCounter);
                // Hiding Play during a round keeps a second timer from starting on top of the
                // running one. onFinish makes it visible again.
                btnPlay.setVisibility(View.INVISIBLE);
                tvAnswer.setVisibility(View.INVISIBLE);
                tvFeedback.setVisibility(View.INVISIBLE);

                // Re-enables the answer views that onFinish disabled at the end of the previous
                // round.
                tvResult1.setEnabled(true);
                tvResult2.setEnabled(true);
                tvResult3.setEnabled(true);
                tvResult4.setEnabled(true);

                startTimer();
            }
        });


        //init Mobile Ads
        MobileAds.initialize(this, getString(R.string.add_id));

        // The request carries a test-device id read from resources.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.device_id))
                .build();

        adView.loadAd(adRequest);


        // Called last, after context is set, because VersionChecker reads context from its
        // background thread.
        VersionCheckDialog();
    }

    /**
     * Fills the dialog fields that VersionChecker uses later, then starts the check.
     * Showing the dialog is left to onPostExecute.
     */
    private void VersionCheckDialog(){

        dialog = new Dialog(context);
        // FEATURE_NO_TITLE has to be requested before setContentView; Dialog rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_version_update);

        tvCurrentVersion = dialog.findViewById(R.id.tv_current_version);
        tvNewVersion = dialog.findViewById(R.id.tv_new_version);
        btnUpdate = dialog.findViewById(R.id.btn_update);

        // View.setBackgroundTintList exists only from API 21 (Lollipop). Older devices go through
        // ViewCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnUpdate.setBackgroundTintList(ColorStateList
                    .valueOf(Color.BLUE));
        } else {
            ViewCompat.setBackgroundTintList(btnUpdate, ColorStateList.valueOf(Color.BLUE));
        }

        // execute() returns the task itself, which is kept for onDestroy. doInBackground then runs
        // off the main thread.
        versionChecker = new VersionChecker().execute();
    }

    // A running round or version check must not reach this activity's views once it is gone.
    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // cancel(false) does not interrupt a fetch in progress. However, AsyncTask then calls
        // onCancelled instead of onPostExecute, so no dialog is shown for a destroyed activity.
        versionChecker.cancel(false);
        super.onDestroy();
    }

    /**
     * Creates a countdown of startTimeConstant with one tick per second and overwrites
     * countDownTimer. Its callbacks run on the main thread, so they may touch views directly.
     */
    public void startTimer() {

        countDownTimer = new CountDownTimer(startTimeConstant, 1000) {
            public void onTick(long millisUntilFinished) {
                // Gives the seconds within the current minute. For 19500 ms left, toSeconds gives
                // 19 and toMinutes gives 0, so secondsLeft is 19 - 0 = 19.
                secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // No zero padding is applied: 19500 ms shows as 0:19 and 5200 ms as 0:5.
                tvTimer.setText(String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        secondsLeft));
            }

            public void onFinish() {
                tvTimer.setText("TimeOut");
                btnPlay.setVisibility(View.VISIBLE);
                tvFeedback.setVisibility(View.VISIBLE);
                btnPlay.setText("Play Again");
                // Disabled views deliver no clicks, so the listeners left from the last question
                // can no longer change the counters after timeout.
                tvResult1.setEnabled(false);
                tvResult2.setEnabled(false);
                tvResult3.setEnabled(false);
                tvResult4.setEnabled(false);
                setFeedback();

            }
        }.start();
    }

    /**
     * Grades the round from the two counters. The multiplication by 100 comes before the integer
     * division, so 7 correct of 9 gives 700 / 9 = 77 (veryGood), and 2 of 7 gives 200 / 7 = 28
     * (veryBad).
     */
    private void setFeedback() {


        // Both counters must be non-zero. A round with only wrong clicks also lands in the else
        // branch, where tvAnswer keeps its last Correct! or Wrong! text.
        if(countCorrectAnswer!=0 && totalCounter!=0){
            int countTo100 = (countCorrectAnswer * 100) / totalCounter;
            String parcentage = "percentage : " + countTo100 + "%";
            tvAnswer.setText("Your Score : " + countCorrectAnswer + "\n" + parcentage);

            // Score bands are below 30, 30 to 39, 40 to 69, 70 to 89, and 90 or more, each shown
            // through its own string resource.
            if (countTo100 < 30)
                tvFeedback.setText(R.string.veryBad);
            else if (countTo100 >=30 && countTo100 <40)
                tvFeedback.setText(R.string.bad);
            else if (countTo100 >=40 && countTo100 <70)
                tvFeedback.setText(R.string.good);
            else if (countTo100 >=70 && countTo100 <90)
                tvFeedback.setText(R.string.veryGood);
            else if (countTo100 >=90)
                tvFeedback.setText(R.string.Excellent);
            else
                tvFeedback.setText("");
        }
        else {
            tvFeedback.setText("Please Play the Game!");
        }

    }

    /**
     * Redraws all three distractors together, each from 0 to 98. checkUnicResult calls it in a
     * loop until none of them equals result.
     */
    private void demoResultGenerator() {
        Random random = new Random();
        demoResult1 = random.nextInt(99);
        demoResult2 = random.nextInt(99);
        demoResult3 = random.nextInt(99);
    }

    /**
     * Builds the next question and, through valueSet, rebinds the answer listeners. Operands,
     * distractors, operator and layout are all drawn first. When the chosen operator rejects the
     * pair, the method calls itself and redraws every value, the operator included.
     */
    private void randomValueGenerator() {
        Random random = new Random();
        val1 = random.nextInt(99);
        val2 = random.nextInt(20);


        demoResult1 = random.nextInt(99);
        demoResult2 = random.nextInt(99);
        demoResult3 = random.nextInt(99);
        // Distractors that collide with each other are redrawn through demoResultGenerator before
        // the check against result.
        if (demoResult1 == demoResult2 || demoResult1 == demoResult3 || demoResult2 == demoResult3)
            demoResultGenerator();
        // Both are drawn from 0 to 2: one picks the operator case below, the other the answer
        // layout.
        suffleForValue = random.nextInt(3);
        suffleForValueSet = random.nextInt(3);


        switch (suffleForValue) {

            // Addition accepts any pair, so this case never retries. For example, 45 + 12 sets
            // result to 57.
            case 0:
                tvOperator.setText("+");
                Log.d("val1","val1"+val1);
                Log.d("val2","val2"+val2);

                tvValue1.setText("" + val1);
                tvValue2.setText("" + val2);
                result = val1 + val2;
                checkUnicResult();
                valueSet(suffleForValueSet);
                break;
            case 1:
                tvOperator.setText("-");
                // Subtraction retries when val1 < val2, so results are never negative: 5 - 12 is
                // rejected, while 15 - 12 gives 3.
                if (val1 < val2) {
                    randomValueGenerator();
                } else {
                    tvValue1.setText("" + val1);
                    tvValue2.setText("" + val2);
                    result = val1 - val2;
                    checkUnicResult();
                    valueSet(suffleForValueSet);
                }
                break;
            case 2:
                tvOperator.setText("*");
                // Multiplication accepts only two single-digit operands, so products stay at 81 or
                // below. With val1 from 0 to 98 and val2 from 0 to 19, most draws fail this test
                // and start over.
                if (String.valueOf(val1).length() == 1 && String.valueOf(val2).length() == 1) {
                    tvValue1.setText("" + val1);
                    tvValue2.setText("" + val2);
                    result = val1 * val2;
                    checkUnicResult();
                    valueSet(suffleForValueSet);
                } else {
                    randomValueGenerator();
                }
                break;
            case 3:
                tvOperator.setText("/");
                if (val2 != 0 && val1 >= val2) {
                    if (val1 == 0) {
                        tvValue1.setText("" + val1);
                        tvValue2.setText("" + val2);
                        result = val1 / val2;
                        checkUnicResult();
                        valueSet(suffleForValueSet);
                    } else if (val1 == val2) {
                        tvValue1.setText("" + val1);
                        tvValue2.setText("" + val2);
                        result = val1 / val2;
                        checkUnicResult();
                        valueSet(suffleForValueSet);
                    } else if (val1 > val2 && val1 % val2 == 0) {
                        tvValue1.setText("" + val1);
                        tvValue2.setText("" + val2);
                        result = val1 / val2;
                        checkUnicResult();
                        valueSet(suffleForValueSet);
                    } else {
                        randomValueGenerator();
                    }
                } else {
                    randomValueGenerator();
                }
                break;
            default:
                tvOperator.setText("+");
                tvValue1.setText("" + val1);
                tvValue2.setText("" + val2);
                result = val1 + val2;
                checkUnicResult();
                valueSet(suffleForValueSet);
                break;
        }
    }

    /**
     * Must run after result is computed and before valueSet. While any distractor equals the
     * answer, all three distractors are drawn again, so exactly one view holds the answer.
     */
    private void checkUnicResult() {
        while (result == demoResult1 || result == demoResult2 || result == demoResult3)
            demoResultGenerator();
    }

    /**
     * Puts result in the view that suffleForValueSet selects and the three distractors in the
     * others, then binds matching listeners. With 1, for example, result goes to tvResult1, and
     * demoResult1 to demoResult3 go to tvResult2 to tvResult4.
     */
    public void valueSet(int suffleForValueSet) {
        if (suffleForValueSet == 0) {
            tvResult4.setText("" + result);
            tvResult3.setText("" + demoResult1);
            tvResult2.setText("" + demoResult2);
            tvResult1.setText("" + demoResult3);
            clickResult(suffleForValueSet);
        } else if (suffleForValueSet == 1) {
            tvResult1.setText("" + result);
            tvResult2.setText("" + demoResult1);
            tvResult3.setText("" + demoResult2);
            tvResult4.setText("" + demoResult3);
            clickResult(suffleForValueSet);
        } else if (suffleForValueSet == 2) {
            tvResult3.setText("" + result);
            tvResult4.setText("" + demoResult1);
            tvResult2.setText("" + demoResult2);
            tvResult1.setText("" + demoResult3);
            clickResult(suffleForValueSet);
        } else if (suffleForValueSet == 3) {
            tvResult2.setText("" + result);
            tvResult4.setText("" + demoResult1);
            tvResult3.setText("" + demoResult2);
            tvResult1.setText("" + demoResult3);
            clickResult(suffleForValueSet);
        }
    }

    /**
     * Only forwards the layout value to setAnswer.
     */
    public void clickResult(int suffleForValueSet) {
        setAnswer(suffleForValueSet);
    }

    /**
     * Attaches a listener to each answer view, with the correct one on the view that valueSet gave
     * result for the same value (0 → tvResult4, 1 → tvResult1, 2 → tvResult3). setOnClickListener
     * replaces the earlier listener, so each question fully overwrites the previous bindings; both
     * mappings must change together.
     */
    public void setAnswer(int suffleForValueSet) {
        switch (suffleForValueSet) {

            case 0:
                // Correct choice: counts the click in both counters, shows them, then moves to a
                // new question, which rebinds every view, this one included.
                tvResult4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);


                        tvAnswer.setTextColor(Color.GREEN);
                        tvAnswer.setText("Correct!");

                        totalCounter++;
                        countCorrectAnswer++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        // Comes last, after the counters are shown, because it replaces this very
                        // listener with the next question's.
                        randomValueGenerator();
                    }
                });

                // Wrong choice: only totalCounter grows, so the correct count is redisplayed
                // unchanged before the next question.
                tvResult1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");


                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                tvResult2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);

                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);

                        randomValueGenerator();
                    }
                });
                tvResult3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");


                        tvAnswer.setTextColor(Color.RED);

                        totalCounter++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                break;

            case 1:
                // Same handlers as case 0, with tvResult1 holding the answer.
                tvResult1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);

                        tvAnswer.setTextColor(Color.GREEN);
                        tvAnswer.setText("Correct!");

                        totalCounter++;
                        countCorrectAnswer++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });

                tvResult4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);

                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                tvResult2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);

                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);

                        randomValueGenerator();
                    }
                });
                tvResult3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);

                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                break;

            case 2:
                // Same handlers again, with tvResult3 holding the answer.
                tvResult3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);


                        tvAnswer.setTextColor(Color.GREEN);
                        tvAnswer.setText("Correct!");

                        totalCounter++;
                        countCorrectAnswer++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });

                tvResult1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");


                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                tvResult2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);

                        randomValueGenerator();
                    }
                });
                tvResult4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                break;

            case 3:
                tvResult2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);


                        tvAnswer.setTextColor(Color.GREEN);
                        tvAnswer.setText("Correct!");

                        totalCounter++;
                        countCorrectAnswer++;

                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });

                tvResult1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);

                        tvAnswer.setTextColor(Color.RED);
                        tvAnswer.setText("Wrong!");


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                tvResult4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);

                        tvAnswer.setTextColor(Color.RED);
                        tvAnswer.setText("Wrong!");


                        totalCounter++;
                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);

                        randomValueGenerator();
                    }
                });
                tvResult3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvAnswer.setVisibility(View.VISIBLE);
                        tvAnswer.setText("Wrong!");

                        tvAnswer.setTextColor(Color.RED);


                        totalCounter++;


                        tvCountCorrectAnswer.setText("" + countCorrectAnswer);
                        tvTotalCounter.setText("" + totalCounter);
                        randomValueGenerator();
                    }
                });
                break;

            default:
                randomValueGenerator();

                break;
        }
    }



    /**
     * Fetches the store page off the main thread. Back on the main thread, it shows the update
     * dialog when the scraped version differs from currentVersion. The string returned by
     * doInBackground arrives as onPostExecute's parameter.
     */
    private class VersionChecker extends AsyncTask<Void, String, String> {
        /**
         * Written while doInBackground scans the page. When several siblings match, the last one's
         * text wins.
         */
        String latestVersion;
        /**
         * The version this build compares against; the comparison ignores case.
         */
        String currentVersion="1.0.2";

        @Override
        protected String doInBackground(Void... voids) {
            // The get() call blocks for up to 30000 ms, which is why it runs in doInBackground. A
            // network failure arrives as an IOException and makes the method return null.
            try {
                //It retrieves the latest version by scraping the content of current version from play store at runtime
                Document doc = Jsoup.connect(context.getString(R.string.playstore_app_link))
                        .timeout(30000)
                        .userAgent("Mozilla/5.0(Windows;U;WindowsNT 5.1; en-US; rv1.8.1.6)Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://WWW.google.com")
                        .get();

                if (doc!=null){
                    // Finds every element whose own text contains the label, then reads each of
                    // its siblings. Each sibling overwrites latestVersion, so only the last one's
                    // text is kept.
                    for (Element element : doc.getElementsContainingOwnText("Current Version")) {
                        Elements e = element.siblingElements();
                        if (e!=null){
                            for (Element sibling : e) {
                                latestVersion=sibling.text();

                            }
                        }
                    }

                }
                // Null when no label was found, since latestVersion starts out null.
                return latestVersion;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String latestVersion) {

            super.onPostExecute(latestVersion);

            // A null result (failed fetch or no label) and an empty string both end the check
            // without a dialog. Equal versions, compared ignoring case, also skip it.
            if(latestVersion!=null && !latestVersion.equalsIgnoreCase("")) {
                if(!currentVersion.equalsIgnoreCase(latestVersion)){
                    tvCurrentVersion.setText(currentVersion);
                    tvNewVersion.setText(latestVersion);

                    // Opens the store link with an ACTION_VIEW intent, then closes the dialog.
                    btnUpdate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            String url=context.getString(R.string.playstore_app_link);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }


        }
    }



}
