/*
 * Keeps one Application for code without a Context; getApplication throws if read before
 * setApplication runs.
 */
package com.base

import android.app.Application

/**
 * Holds the Application, set by BaseApplication when the app starts.
 */
object AppHolder {
    private lateinit var app: Application

    fun getApplication(): Application = app

    fun setApplication(application: Application) {
        app = application
    }
}
