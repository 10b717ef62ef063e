/*
 * Shows a minimal BaseX5WebFragment subclass in an activity after consented start-up. It checks
 * that the fragment forces the system WebView in the X5 SDK, that its init runs once the view
 * exists, and that the Sensors SDK records an $AppViewScreen event whose screen name ends with the
 * fragment's class name.
 */
package com.common.game.web

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.app
import com.base.channel.AppLauncher
import com.base.channel.ChannelManager
import com.base.events
import com.base.waitFor
import com.tencent.smtt.sdk.QbSdk
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseX5WebFragmentTest {
    class PageFragment : BaseX5WebFragment(android.R.layout.simple_list_item_1) {
        var title: TextView? = null

        override fun init() {
            // A non-null title after commitNow shows that init ran once the view existed.
            title = requireView().findViewById(android.R.id.text1)
        }

        override fun onBackPressed() = false
    }

    @Test
    fun shownWithSystemWebViewAndTrackedAsScreen() {
        ChannelManager.setPrivacyAgreed(true)
        AppLauncher.start()
        // Clears the forced flag first, so the later true must come from the fragment.
        QbSdk.unForceSysWebView()
        val fragment = PageFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(QbSdk.getIsSysWebViewForcedByOuter())
        assertNotNull(fragment.title)
        waitFor {
            events().any {
                it.optString("event") == "\$AppViewScreen" &&
                    it.getJSONObject("properties").optString("\$screen_name").endsWith("PageFragment")
            }
        }
    }
}
