/*
 * A single call that prepares push handling for the given Application.
 */
package com.base.push.service

import android.app.Application

interface PushService {
    fun init(application: Application)
}
