/*
 * Returns this device's ANDROID_ID from secure settings, or null when none is set.
 */
package com.base.util

import android.content.Context
import android.provider.Settings

object DeviceUtils {
    fun getDeviceId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
