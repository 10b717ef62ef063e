/*
 * Supplies this module's start-up stages to AppLauncher. Only the basic stage and the channel
 * stage act: basic reads the packed channel into ChannelManager, and channel keeps the given
 * channel in ChannelHolder.
 */
package com.base

import android.app.Application
import com.base.channel.ChannelManager
import com.base.channel.ILaunchService
import com.base.util.ChannelHolder

/**
 * The launch stages of this part of the app. A stage with nothing here to start does nothing.
 */
class LaunchService : ILaunchService {
    /**
     * The restricted flag is ignored, so the packed channel is read both before and after privacy
     * consent.
     */
    override fun initBasic(app: Application, restricted: Boolean) {
        ChannelManager.initChannel(app)
    }

    override fun initHelper(app: Application, restricted: Boolean) {}

    override fun initUserServices(app: Application) {}

    override fun initServices(app: Application) {}

    override fun initComponents(app: Application) {}

    override fun initExtras(app: Application) {}

    override fun initChannel(app: Application, channel: String) {
        ChannelHolder.channel = channel
    }
}
