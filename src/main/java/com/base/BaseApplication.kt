/*
 * Starts the app in a fixed order: MMKV storage, then the AppHolder entry, then AppLauncher with
 * this module's LaunchService as its stages.
 */
package com.base

import android.app.Application
import com.base.channel.AppLauncher
import com.tencent.mmkv.MMKV

/**
 * The app's start: MMKV first, since ChannelManager opens its store when first touched.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        AppHolder.setApplication(this)
        AppLauncher.initialize(this, LaunchService())
    }
}
