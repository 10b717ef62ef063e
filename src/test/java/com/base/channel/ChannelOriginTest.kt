/*
 * Checks the order resolveChannel uses: a non-empty ChannelHolder channel, then the stored origin
 * channel, then the packed channelId, then channelCode. It also checks that setOriginChannel
 * writes KEY_ORIGIN_CHANNEL in the shared store.
 */
package com.base.channel

import com.base.util.ChannelHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelOriginTest {
    @Test
    fun resolveChannelPrecedence() {
        // Another process stored the origin channel; this process reads it on its first call.
        val otherProcess = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
        otherProcess.encode("KEY_ORIGIN_CHANNEL", "stored")
        assertEquals("stored", ChannelManager.resolveChannel())
        ChannelHolder.channel = "holder"
        assertEquals("holder", ChannelManager.resolveChannel())
        // Setting it back to empty is what lets the stored origin win again.
        ChannelHolder.channel = ""
        assertEquals("stored", ChannelManager.resolveChannel())

        ChannelManager.setOriginChannel("5270009")
        assertEquals("5270009", otherProcess.decodeString("KEY_ORIGIN_CHANNEL", ""))
        // The test treats this origin as a dev channel; once the origin and channelId are both
        // empty, isDevChannel is false.
        assertTrue(ChannelManager.isDevChannel())
        // An empty origin falls back to the packed channel, then to the channel code.
        ChannelManager.setOriginChannel("")
        ChannelManager.channelId = "packed"
        assertEquals("packed", ChannelManager.resolveChannel())
        ChannelManager.channelId = ""
        assertEquals(ChannelManager.channelCode, ChannelManager.resolveChannel())
        assertFalse(ChannelManager.isDevChannel())
    }
}
