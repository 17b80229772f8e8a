/*
 * Counts down one question's time in one-second ticks. Each tick sends the formatted remaining
 * time to the fragment's updateTimer, and when the countdown finishes, a FlowRunnable with code 2
 * runs on the UI thread.
 */
package com.lanlador.cleansheet.ui.marathon.quiz

import android.os.CountDownTimer
import quiz.FlowRunnable

class QuizTimer(
    private val fragment: MarathonQuizFragment,
    INITIAL_FLAG: Long
) : CountDownTimer(INITIAL_FLAG, 1000) {

    override fun onFinish() {
        fragment.requireActivity().runOnUiThread(
            FlowRunnable(
                fragment,
                2
            )
        )
    }

    override fun onTick(getInt: Long) {
        try {
            // Formats minutes and seconds, each padded to two digits with a space after the colon;
            // for example, 75000 ms left gives "01: 15".
            val getTime =
                (getInt / 1000 / 60).toString().padStart(2, '0') + ": " + (getInt / 1000 % 60).toString()
                    .padStart(2, '0')
            fragment.updateTimer(getTime, getInt.toInt())
        } catch (e: Exception) {
            // Any exception thrown while updating the views is printed and does not propagate, so
            // the countdown keeps ticking.
            e.printStackTrace()
        }
    }
}
