/*
 * Wraps the Sensors Analytics singleton. It holds the report URL, registers the app code and
 * channel as super properties, turns on auto-tracking and sends named events. Every call goes to
 * SensorsDataAPI.sharedInstance().
 */
package com.base.channel

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsTracker {
    /**
     * Where the Sensors SDK reports; empty by default, so nothing is sent.
     */
    @JvmField
    var serverUrl: String = ""

    fun getServerUrl(): String = serverUrl

    // Super properties go out with every event.
    fun registerProperties(app: Application) {
        // The channel is resolved once, when this runs, so a later change in ChannelManager
        // reaches events only after another call.
        SensorsDataAPI.sharedInstance().registerSuperProperties(
            JSONObject().put("app_code", AppConfig.appCode).put("channel", ChannelManager.resolveChannel())
        )
    }

    // Auto-tracking of app start and end, clicks and fragment screens.
    fun prepareTracking() {
        SensorsDataAPI.sharedInstance().enableAutoTrack(
            listOf(
                SensorsDataAPI.AutoTrackEventType.APP_START,
                SensorsDataAPI.AutoTrackEventType.APP_END,
                SensorsDataAPI.AutoTrackEventType.APP_CLICK,
                SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN
            )
        )
        // Adds fragments to the auto-tracked screen views; BaseX5WebFragmentTest expects an
        // $AppViewScreen event named after a fragment.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
    }

    fun trackActivation() {
        // No event properties are given, so the event carries only the registered super properties
        // and the SDK's own ones.
        track("CSAppActivation", null)
    }

    fun track(event: String, properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
