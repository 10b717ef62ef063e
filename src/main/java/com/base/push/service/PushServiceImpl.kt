/*
 * Creates the notification channel that push messages are posted on, under a fixed ID and named
 * from AppConfig.appName.
 */
package com.base.push.service

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.base.channel.AppConfig

/**
 * The device side of push set-up: the notification channel that pushes are posted on.
 */
class PushServiceImpl : PushService {
    override fun init(application: Application) {
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The name is read from AppConfig during this call, so a later change to appName reaches
        // the channel only if init runs again.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, AppConfig.appName, NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    companion object {
        /**
         * Tests look up the channel by this ID.
         */
        const val CHANNEL_ID = "push"
    }
}
