/*
 * Checks that each AppConfig builder call writes its field at once and chains. Of two withTradeId
 * calls the later one, "second", stays, while the appName and retryLimit set between them are
 * kept.
 */
package com.base.channel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    @Test
    fun builderCallsWriteTheirFieldsAndTheLastCallWins() {
        AppConfig.builder.withTradeId("first").withAppName("name").withRetryLimit(5)
            .withTradeId("second").withChannelCode("100")
        assertEquals("second", AppConfig.tradeId)
        assertEquals("name", AppConfig.appName)
        assertEquals(5, AppConfig.retryLimit)
        // No other channel is set, so the configured channel code is the one resolved.
        assertEquals("100", ChannelManager.resolveChannel())
    }
}
