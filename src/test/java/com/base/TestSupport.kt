/*
 * Shared helpers for the Robolectric tests: the running Application, a reader for the events the
 * Sensors SDK stored through its content provider, a polling wait, and an ILaunchService that
 * records each stage call as a string. Tests compare those strings, such as "basic true", to check
 * stage order and the restricted flag.
 */
package com.base

import android.app.Application
import android.database.Cursor
import android.net.Uri
import com.base.channel.ILaunchService
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

val app: Application get() = RuntimeEnvironment.getApplication()

/** The events the Sensors SDK has stored, oldest first; its provider gives no cursor while its database is busy. */
fun events(): List<JSONObject> {
    val uri = Uri.parse("content://com.base.SensorsDataContentProvider/events")
    var query: Cursor? = null
    // Retries until the provider returns a cursor, and keeps that cursor for reading.
    waitFor { app.contentResolver.query(uri, arrayOf("data"), null, null, "_id").also { query = it } != null }
    // Each row holds the event JSON, then a tab and a trailing part; only the text before the last
    // tab is parsed.
    return query!!.use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }
            .map { JSONObject(it.substringBeforeLast('\t')) }.toList()
    }
}

fun eventNames(): List<String> = events().map { it.optString("event") }

/** Waits for the Sensors SDK's background work until check holds. */
fun waitFor(check: () -> Boolean) {
    // Polls every 100 ms; after 15 seconds of false checks it throws "timed out".
    val end = System.currentTimeMillis() + 15000
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(100)
    }
}

/** The launch stages, as AppLauncher ran them. */
class Stages : ILaunchService {
    val calls = mutableListOf<String>()
    override fun initBasic(app: Application, restricted: Boolean) { calls += "basic $restricted" }
    override fun initHelper(app: Application, restricted: Boolean) { calls += "helper $restricted" }
    override fun initUserServices(app: Application) { calls += "user" }
    override fun initServices(app: Application) { calls += "services" }
    override fun initComponents(app: Application) { calls += "components" }
    override fun initExtras(app: Application) { calls += "extras" }
    override fun initChannel(app: Application, channel: String) { calls += "channel $channel" }
}
