/*
 * Covers start-up with no consent stored, as Robolectric starts the app from the manifest. The
 * anti-addiction SDK holds the app, the ad SDK is told to disable ANDROID_ID, collection is off,
 * activation stays pending, and only basic and helper run, both restricted. The other tests check
 * that a non-main process runs no stage and that preloadAd reaches the ad SDK only while ads are
 * enabled, and then only once.
 */
package com.base

import android.app.ActivityManager
import android.os.Process
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.util.ActivationStore
import com.obraren.antiaddictionsdk.api.huren
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeforeConsentTest {
    @Test
    fun startBeforeConsentKeepsTrackingOffAndSetupRestricted() {
        // Robolectric has started the app from the manifest, with no consent stored.
        val sdkApp = huren::class.java.getDeclaredField("application").apply { isAccessible = true }
        assertSame(app, sdkApp.get(huren.huren()))
        assertEquals(true, SceneAdSdk.androidIdDisabled)
        assertEquals(SensorsDataAPI::class.java, SensorsDataAPI.sharedInstance().javaClass)
        assertFalse(SensorsDataAPI.getConfigOptions().isDataCollectEnable)
        assertTrue(ActivationStore.isPendingActivation())

        val stages = Stages()
        AppLauncher.initialize(app, stages)
        assertEquals(listOf("basic true", "helper true"), stages.calls)
    }

    @Test
    fun otherProcessSkipsAllSetup() {
        val processes = app.getSystemService(ActivityManager::class.java)
        // The shadow lists this pid under a ":push" name, so ProcessUtils reports that name
        // instead of the main process.
        shadowOf(processes).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("com.base:push", Process.myPid(), null)))
        // Cleared so that a null afterwards proves initialize never reached the ad SDK in this
        // process.
        SceneAdSdk.androidIdDisabled = null
        val stages = Stages()
        AppLauncher.initialize(app, stages)
        assertEquals(emptyList<String>(), stages.calls)
        assertNull(SceneAdSdk.androidIdDisabled)
    }

    @Test
    fun preloadAdOnceAndOnlyWhileSwitchIsOn() {
        ChannelManager.adEnabled = false
        AppLauncher.preloadAd()
        assertEquals(0, SceneAdSdk.preloadCount)
        ChannelManager.adEnabled = true
        AppLauncher.preloadAd()
        AppLauncher.preloadAd()
        assertEquals(1, SceneAdSdk.preloadCount)
    }
}
