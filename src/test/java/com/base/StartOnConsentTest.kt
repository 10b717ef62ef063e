/*
 * Checks that AppLauncher.start follows the stored flags each time it is called, once initialize
 * has registered the stages. Without consent it runs restricted basic, then services, helper,
 * components and extras, but keeps activation pending, collection off and no push channel. After
 * consent, as a non-nature user, it adds the user stage and runs basic unrestricted. A later
 * startNormal must not set up push again.
 */
package com.base

import android.app.NotificationManager
import android.provider.Settings
import com.base.channel.AppConfig
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.push.service.PushServiceImpl
import com.base.util.ActivationStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartOnConsentTest {
    @Test
    fun startFollowsStoredConsentAndSetsUpPushOnce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        val notifications = app.getSystemService(NotificationManager::class.java)
        val stages = Stages()
        AppLauncher.initialize(app, stages)
        // Drops the stages recorded by initialize, so only start's calls are compared.
        stages.calls.clear()

        // No consent yet, and a nature user: no device ID, no activation, no push, no user services.
        AppLauncher.start()
        assertEquals(listOf("basic true", "services", "helper false", "components", "extras"), stages.calls)
        assertTrue(ActivationStore.isPendingActivation())
        assertFalse(SensorsDataAPI.getConfigOptions().isDataCollectEnable)
        assertNull(notifications.getNotificationChannel(PushServiceImpl.CHANNEL_ID))

        ChannelManager.setPrivacyAgreed(true)
        ChannelManager.setNatureUser(false)
        stages.calls.clear()
        AppLauncher.start()
        assertEquals(listOf("basic false", "user", "services", "helper false", "components", "extras"), stages.calls)
        // The distinct ID is set on the SDK's background thread, so it is polled.
        waitFor { SensorsDataAPI.sharedInstance().distinctId == AppConfig.tradeId + "device" }
        assertTrue(SensorsDataAPI.getConfigOptions().isDataCollectEnable)
        val pushName = AppConfig.appName
        // The name must stay the old one afterwards, showing that startNormal did not redo push
        // set-up.
        AppConfig.appName = "renamed"
        AppLauncher.startNormal()
        assertEquals(pushName, notifications.getNotificationChannel(PushServiceImpl.CHANNEL_ID).name)
    }
}
