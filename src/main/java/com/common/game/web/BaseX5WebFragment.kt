/*
 * Base fragment for web screens. On creation it chooses between the system WebView and the X5
 * core, depending on whether that core is initialized. Once the view exists it runs the subclass's
 * init(). It also reports lifecycle and visibility changes to the Sensors Analytics fragment
 * tracker.
 */
package com.common.game.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.tencent.smtt.sdk.QbSdk

abstract class BaseX5WebFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {


    /**
     * This runs before the layout is inflated, so the WebView choice is set before any view from
     * contentLayoutId exists. The else branch clears a fallback forced earlier once the core is
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fall back to the system WebView until the X5 core has been initialized
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.forceSysWebView()
        } else {
            QbSdk.unForceSysWebView()
        }
    }

    abstract fun init()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs after inflation, so subclasses can look up views in the layout here.
        init()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Subclasses return true when they handled the back press themselves.
     */
    abstract fun onBackPressed(): Boolean

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
