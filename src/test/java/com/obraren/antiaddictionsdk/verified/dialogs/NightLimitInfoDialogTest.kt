/*
 * Tests the night-limit dialog. Its confirm button is auto-tracked as a click and calls the
 * anti-addiction SDK's registered listener. Its text shows today's date at 12:00 and the next
 * day's at 22:00, checked by moving the default time zone.
 */
package com.obraren.antiaddictionsdk.verified.dialogs

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.eventNames
import com.base.waitFor
import com.obraren.antiaddictionsdk.R
import com.obraren.antiaddictionsdk.api.huren
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NightLimitInfoDialogTest {
    private fun show(): NightLimitInfoDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = NightLimitInfoDialog()
        dialog.show(activity.supportFragmentManager, "night")
        // Runs pending main-looper work, so the dialog's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun clickConfirm(dialog: NightLimitInfoDialog) {
        val button = dialog.requireView().findViewById<Button>(R.id.module_anti_addiction_btn)
        assertEquals(dialog.getString(R.string.module_anti_addiction_common_btn_confirm), button.text)
        button.performClick()
    }

    @Test
    fun confirmIsTrackedAndCallsTheRegisteredListener() {
        ChannelManager.setPrivacyAgreed(true)
        AppLauncher.start()
        // With no listener, a click must still work and be tracked.
        huren.huren().setListener(null)
        clickConfirm(show())
        waitFor { "\$AppClick" in eventNames() }

        var exits = 0
        // The lambda is the yongshi listener, and one click must call it exactly once.
        huren.huren().setListener { exits++ }
        clickConfirm(show())
        assertEquals(1, exits)
    }

    @Test
    fun contentShowsTheNextDayFrom22() {
        val utcHour = ZonedDateTime.now(ZoneOffset.UTC).hour
        for (hour in listOf(12, 22)) {
            // A zone whose local time is now in the given hour.
            val offset = ZoneOffset.ofHours((hour - utcHour + 36) % 24 - 12)
            TimeZone.setDefault(TimeZone.getTimeZone(offset))
            // The expected day is moved on by one only for the 22 case.
            val day = ZonedDateTime.now(offset).toLocalDate().plusDays(if (hour >= 22) 1 else 0)
            val content = show().requireView().findViewById<TextView>(R.id.module_anti_addiction_content)
            assertEquals(
                content.context.getString(R.string.module_anti_addiction_night_limit_content, day.year, day.monthValue, day.dayOfMonth),
                content.text
            )
        }
    }
}
