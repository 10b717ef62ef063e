/*
 * Checks that calling AppLauncher.initSensors twice with the same flags keeps one SDK instance and
 * clears the pending activation. It also checks that activation, install and process start are
 * each tracked once, with tradeId plus ANDROID_ID as distinct ID and with app code and channel as
 * super properties.
 */
package com.base

import android.provider.Settings
import com.base.channel.AppConfig
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.util.ActivationStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun initSensorsBuildsOnceAndTracksInstallOnce() {
        val sdk = SensorsDataAPI.sharedInstance()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        AppLauncher.initSensors(app, true, false)
        AppLauncher.initSensors(app, true, false)
        assertFalse(ActivationStore.isPendingActivation())
        // A marker tracked last; waiting for it as well gives the queue time to store any
        // duplicate before the events are counted.
        SensorsDataAPI.sharedInstance().track("TestMarker")
        // Events held while collection was being enabled may be stored after later ones.
        val tracked = listOf("CSAppActivation", "CSAppInstall", "CSAppProcessStart")
        waitFor { eventNames().containsAll(tracked + "TestMarker") }

        assertEquals(sdk, SensorsDataAPI.sharedInstance())
        assertEquals(AppConfig.tradeId + "device", SensorsDataAPI.sharedInstance().distinctId)
        // Sorting ignores storing order, so a second activation or install would still make the
        // lists differ.
        assertEquals(tracked, eventNames().filter { it.startsWith("CS") }.sorted())
        val properties = SensorsDataAPI.sharedInstance().superProperties
        assertEquals(AppConfig.appCode, properties.getString("app_code"))
        assertEquals(ChannelManager.resolveChannel(), properties.getString("channel"))
    }
}
