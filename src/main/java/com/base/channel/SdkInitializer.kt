/*
 * Declares the operations an SDK wrapper must provide, each taking the Application: setup with or
 * without an agreed flag, app key and debug settings, building SceneAdParams, and prepare, launch
 * and stop.
 */
package com.base.channel

import android.app.Application
import com.obraren.sceneadsdk.adcore.core.SceneAdParams

interface SdkInitializer {
    fun initSdk(application: Application)

    fun initSdkAgreed(application: Application, agreed: Boolean)
    fun getAdParams(application: Application): SceneAdParams
    fun setAppKey(application: Application, key: String)
    fun setDebug(application: Application, debug: Boolean)
    fun prepare(application: Application)
    fun launch(application: Application)
    fun stop(application: Application)
}
