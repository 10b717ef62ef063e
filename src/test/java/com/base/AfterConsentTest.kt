package com.base

import android.app.NotificationManager
import android.provider.Settings
import com.base.channel.AppConfig
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PushServiceImpl

@RunWith(RobolectricTestRunner::class)
class AfterConsentTest {
    @Test
    fun startWithStoredConsentRunsEveryStage() {
        ChannelManager.setPrivacyAgreed(true)
        ChannelManager.setNatureUser(false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        val stages = Stages()
        AppLauncher.initialize(app, stages)

        assertEquals(listOf("basic false", "user", "services", "helper false", "components", "extras"), stages.calls)
        assertEquals(false, SceneAdSdk.androidIdDisabled)
        waitFor { SensorsDataAPI.sharedInstance().distinctId == AppConfig.tradeId + "device" }
        assertTrue(SensorsDataAPI.getConfigOptions().isDataCollectEnable)
        val push = app.getSystemService(NotificationManager::class.java).getNotificationChannel(PushServiceImpl.CHANNEL_ID)
        assertEquals(AppConfig.appName, push.name)
    }
}
