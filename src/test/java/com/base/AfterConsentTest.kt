/*
 * Runs the real start-up with consent already stored, through an Application that writes the flags
 * and a device ID before BaseApplication.onCreate. It checks that start-up events carry tradeId
 * plus the device ID as distinct ID, that the ad SDK keeps ANDROID_ID enabled, that collection is
 * on and that the push channel exists. A fresh AppLauncher run must then call all six stages
 * unrestricted.
 */
package com.base

import android.app.NotificationManager
import android.provider.Settings
import com.base.channel.AppConfig
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.push.service.PushServiceImpl
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AfterConsentTest.AgreedEarlier::class)
class AfterConsentTest {
    /** The app as it starts when consent was stored in an earlier run. */
    class AgreedEarlier : BaseApplication() {
        override fun onCreate() {
            // MMKV must be ready here because the flags are written before super.onCreate
            // initialises it.
            MMKV.initialize(this)
            ChannelManager.setPrivacyAgreed(true)
            ChannelManager.setNatureUser(false)
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "device")
            // Called last, so BaseApplication sees the stored consent and the device ID from its
            // first step.
            super.onCreate()
        }
    }

    @Test
    fun startWithStoredConsentRunsEveryStage() {
        // The events tracked at the start already carry the identified user. The SDK reads the
        // installation's id before its queue applies identify, so that one is left out.
        waitFor { "CSAppProcessStart" in eventNames() }
        val tracked = events().filter { it.optString("event") in listOf("CSAppActivation", "CSAppProcessStart") }
        // Both events must give the one value; for example, a tradeId of "t" yields "tdevice".
        assertEquals(setOf(AppConfig.tradeId + "device"), tracked.map { it.getString("distinct_id") }.toSet())
        assertEquals(false, SceneAdSdk.androidIdDisabled)
        assertTrue(SensorsDataAPI.getConfigOptions().isDataCollectEnable)
        val push = app.getSystemService(NotificationManager::class.java).getNotificationChannel(PushServiceImpl.CHANNEL_ID)
        assertEquals(AppConfig.appName, push.name)

        val stages = Stages()
        AppLauncher.initialize(app, stages)
        assertEquals(listOf("basic false", "user", "services", "helper false", "components", "extras"), stages.calls)
    }
}
