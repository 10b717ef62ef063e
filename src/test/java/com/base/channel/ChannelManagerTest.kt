/*
 * Checks how ChannelManager reads the channel packed into the APK's zip comment, and the developer
 * device list from assets.
 */
package com.base.channel

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import com.base.app
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {
    @Test
    fun initChannelReadsThePackedChannel() {
        ChannelManager.channelId = "old"
        ChannelManager.channelTag = "oldTag"
        // With the default sourceDir no channel is read, so the values set above must stay.
        ChannelManager.initChannel(app)
        assertEquals("old", ChannelManager.channelId)
        assertEquals("oldTag", ChannelManager.channelTag)

        val apk = File.createTempFile("packed", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            // "100" before the "?" becomes channelId. Of the pairs after it, name=tag gives
            // channelTag "tag": the later name=a=b does not replace it, and x=1 and the bare flag
            // do not disturb parsing.
            it.setComment("100?name=tag&x=1&flag&name=a=b")
        }
        // Points sourceDir at the temp file, so ChannelReaderUtil reads this zip comment.
        app.applicationInfo.sourceDir = apk.path
        ChannelManager.initChannel(app)
        assertEquals("100", ChannelManager.channelId)
        assertEquals("tag", ChannelManager.channelTag)
        assertEquals("100", ChannelManager.resolveChannel())
    }

    @Test
    fun developerDevicesComeFromTheAsset() {
        assertEquals(emptyList<String>(), ChannelManager.loadDeveloperDevices(app))
        // A context whose assets lack develop.json has no developer devices.
        val noAssets = object : ContextWrapper(app) {
            override fun getResources() = Resources(AssetManager(), app.resources.displayMetrics, app.resources.configuration)
        }
        // Neither the app's assets nor an empty AssetManager yields a device, and neither throws.
        assertEquals(emptyList<String>(), ChannelManager.loadDeveloperDevices(noAssets))
    }
}
