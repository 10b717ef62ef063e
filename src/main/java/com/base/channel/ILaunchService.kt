/*
 * Stages through which AppLauncher drives start-up; the tests record basic, user, services,
 * helper, components, extras after consent, and only basic and helper before it.
 */
package com.base.channel

import android.app.Application

/**
 * The launch stages AppLauncher runs; restricted is true until privacy is agreed.
 */
interface ILaunchService {
    fun initBasic(app: Application, restricted: Boolean)
    fun initHelper(app: Application, restricted: Boolean)
    fun initUserServices(app: Application)
    fun initServices(app: Application)
    fun initComponents(app: Application)
    fun initExtras(app: Application)
    fun initChannel(app: Application, channel: String)
}
