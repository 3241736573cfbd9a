/*
 * Shows a live countdown to an end date in an optional TextView and reports when that date is
 * reached. start2 turns the end-date string into remaining milliseconds and then either starts an
 * Android CountDownTimer that ticks each second or fires the callback at once. Each tick splits
 * the remaining time into day, hour, minute and second text, optionally wrapped in a prefix format
 * string. The context is held weakly, and the callback runs only while it is still reachable.
 */
package com.mingle.twine.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.innovate.KoreaSocial.R
import java.lang.ref.WeakReference
import java.util.Date

class TextCountDownHelper(
    private val wrContext: WeakReference<Context>,
    private val endDate: String,
    private val callBack: CallBack,
    private val tvCountDown: TextView?,
    private val prefixString: String? = null
) {

    /**
     * Only the latest timer is kept; startCountDown cancels the previous one first, so repeated
     * start2 calls don't leave several timers updating the same view.
     */
    private var timer: CountDownTimer? = null

    interface CallBack {
        fun onCountDownFinished()
    }

    /**
     * The callback is skipped once the weakly held context has been collected.
     */
    private fun notifyFinished() {
        wrContext.get()?.apply {
            callBack.onCountDownFinished()
        }
    }

    private fun formatTime(context: Context, millisInFuture: Long): String {
        // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second; negative input makes
        // every field zero.
        val day = if (millisInFuture < 0) 0L else (millisInFuture / (1000 * 60 * 60 * 24))
        val hours = if (millisInFuture < 0) 0L else (millisInFuture / (1000 * 60 * 60) % 24)
        val minutes = if (millisInFuture < 0) 0L else (millisInFuture / (1000 * 60) % 60)
        val seconds = if (millisInFuture < 0) 0L else ((millisInFuture / 1000) % 60)

        val dayFormat = day.toString()
        // Values below 10 go through the tw_time_holder format; larger values use their plain
        // digits.
        val hoursFormat = if (hours < 10) String.format(
            context.getString(R.string.tw_time_holder),
            hours
        ) else hours.toString()
        val minutesFormat = if (minutes < 10) String.format(
            context.getString(R.string.tw_time_holder),
            minutes
        ) else minutes.toString()
        val secondsFormat = if (seconds < 10) String.format(
            context.getString(R.string.tw_time_holder),
            seconds
        ) else seconds.toString()

        // The day field appears only when at least one full day remains; otherwise the three-field
        // short resource is used.
        return if (day > 0) {
            context.getString(
                R.string.tw_time_count_down,
                dayFormat, hoursFormat, minutesFormat, secondsFormat
            )
        } else {
            context.getString(
                R.string.tw_time_count_down_short,
                hoursFormat, minutesFormat, secondsFormat
            )
        }
    }

    private fun startCountDown(millisInFuture: Long) {
        // If the context is already gone, no timer starts and the callback never fires.
        val context = wrContext.get() ?: return

        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                try {
                    notifyFinished()
                } catch (ex: Exception) {
                    // A failure in the callback cancels the timer instead of propagating.
                    cancel()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                try {
                    // A non-empty prefixString is used as a format whose placeholder receives the
                    // formatted time.
                    if (!prefixString.isNullOrEmpty()) {
                        tvCountDown?.text = String.format(
                            prefixString,
                            formatTime(context, millisUntilFinished)
                        )
                    } else {
                        tvCountDown?.text = formatTime(context, millisUntilFinished)
                    }
                } catch (ex: Exception) {
                    // Any failure while updating the text stops further ticks.
                    cancel()
                }
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    fun start2() {
        val currentTime = Date()
        val endDate = TwineDateTimeUtil.parseDate(endDate)
        // A null parse result is treated the same as an end date already passed.
        if (endDate != null) {
            val timeLeftInMills = endDate.time - currentTime.time
            // Zero or negative remaining time notifies immediately without starting a timer.
            if (timeLeftInMills > 0) {
                startCountDown(timeLeftInMills)
            } else {
                notifyFinished()
            }
        } else {
            notifyFinished()
        }
    }
}
