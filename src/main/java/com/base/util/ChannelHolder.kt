/*
 * The channel is shared and mutable; while it is non-empty, ChannelManager.resolveChannel prefers
 * it over the stored origin channel.
 */
package com.base.util

/**
 * The channel the app was started with; empty until set.
 */
object ChannelHolder {
    var channel: String = ""
}
