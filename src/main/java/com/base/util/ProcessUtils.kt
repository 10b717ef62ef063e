/*
 * Finds the current process's name by matching its pid in the running-process list. It returns
 * null when that list is null or lacks the pid.
 */
package com.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {
    fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
