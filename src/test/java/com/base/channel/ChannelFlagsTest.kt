/*
 * Checks the two ChannelManager flags. By default nature user is true and privacy agreed is false.
 * Setting them writes KEY_NATURE_USER and KEY_OF_PRIVACY_AGREE in the InterProcessKV store, where
 * a separately opened handle reads them back.
 */
package com.base.channel

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelFlagsTest {
    @Test
    fun flagsAreStoredForEveryProcess() {
        assertTrue(ChannelManager.isNatureUser())
        assertFalse(ChannelManager.isPrivacyAgreed())
        ChannelManager.setNatureUser(false)
        ChannelManager.setPrivacyAgreed(true)
        val otherProcess = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
        assertFalse(otherProcess.decodeBool("KEY_NATURE_USER", true))
        assertTrue(otherProcess.decodeBool("KEY_OF_PRIVACY_AGREE", false))
        assertFalse(ChannelManager.isNatureUser())
        assertTrue(ChannelManager.isPrivacyAgreed())
    }
}
