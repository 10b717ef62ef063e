/*
 * Sequences app startup. initialize stores the application and a launch service, then, in the main
 * process only, starts analytics and runs either the full init chain or a restricted one,
 * depending on privacy consent. start, startNormal and startWithChannel each call the launch
 * service's init steps in a fixed order and end with push setup. Shared one-shot flags keep the
 * analytics start, install tracking and ad preload from repeating across these paths, and stop
 * push setup repeating once it has run. initialize must run first, because every path reads the
 * lateinit fields it sets.
 */
package com.base.channel

import android.app.Application

import com.base.AppHolder
import com.base.push.service.PushService
import com.base.push.service.PushServiceImpl
import com.base.util.ActivationStore
import com.base.util.DeviceUtils
import com.base.util.ProcessUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.antiaddictionsdk.api.huren
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AppLauncher {
    /**
     * Set only by initialize; any start path called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launchService : ILaunchService
    private var pushInitialized = false
    private var pushService : PushService? = null
    private lateinit var sApplication : Application

    private val scope = CoroutineScope(Dispatchers.IO)
    private var sdkReady : Boolean = false

    /**
     * 是否已经执行了SDK预加载，只需要执行一次
     */
    private var adPreloaded = false
    /**
     * Guards startWithConfigOptions and the install and process-start events, so they run once per
     * process even though initSensors is called from several paths.
     */
    private var sensorsInitialized = false
    /**
     * Set separately from sensorsInitialized, because the SDK can start without consent while
     * property registration and activation wait for a call with trackInstall true.
     */
    private var installTracked = false

    fun initialize(application: Application, launchService: ILaunchService) {
        sApplication = application
        this.launchService = launchService
        setupProcess()
    }

    private fun setupProcess() {
        val appProcessName = ProcessUtils.getProcessName(sApplication)
        // Other processes of the same app get a different process name and skip all setup.
        if (appProcessName == sApplication.packageName) {
            huren.huren().huren(sApplication)

            // With consent, startNormal calls initSensors again with true; that second call skips
            // the SDK start but identifies the user again and enables collection, while the
            // install block is skipped because installTracked is already set.
            initSensors(sApplication, ChannelManager.isPrivacyAgreed(), ChannelManager.isDebugEnabled)
            sdkReady = false

            if (ChannelManager.isPrivacyAgreed()) {
                SceneAdSdk.disableAndroidId(sApplication, false)
                startNormal()
            } else {
                SceneAdSdk.disableAndroidId(sApplication, true)
                // Without consent only basic and helper setup run, both in restricted mode;
                // start() runs the full chain later.
                launchService.initBasic(sApplication, true)
                launchService.initHelper(sApplication, true)
            }
        }
    }

    fun preloadAd() {
        // The flag is set only when ads are enabled, so a call while ads are disabled does not
        // block a later preload.
        if (!adPreloaded && ChannelManager.adEnabled) {
            // SDK预加载
            SceneAdSdk.preLoadAd()
            adPreloaded = true
        }
    }

    private fun initPush() {
        // Nature users are checked on every call, and pushInitialized stays false for them.
        if (!pushInitialized && !ChannelManager.isNatureUser()) {
            // 推送服务初始化
            pushService = PushServiceImpl()
            pushService?.also {
                it.init(AppHolder.getApplication())
            }
            pushInitialized = true
        }
    }

     @JvmStatic
     fun start(){
         // Consent is read again here, so calling this after agreement turns on collection and
         // identification.
         initSensors(sApplication, ChannelManager.isPrivacyAgreed(), ChannelManager.isDebugEnabled)
        // Sensors collection follows privacy consent, as in setupProcess, and basic setup stays
        // restricted until agreement.
        if (ChannelManager.isPrivacyAgreed()) {
            launchService.initBasic(sApplication, false)
        } else {
            launchService.initBasic(sApplication, true)
        }
        if (!ChannelManager.isNatureUser()) {
            launchService.initUserServices(sApplication)
        }
        launchService.initServices(sApplication)
        launchService.initHelper(sApplication, false)
        launchService.initComponents(sApplication)
        launchService.initExtras(sApplication)
        initPush()
    }

     fun startNormal() {
        launchService.initBasic(sApplication, false)
        launchService.initUserServices(sApplication)
        //神策数据采集
        initSensors(sApplication, true, ChannelManager.isDebugEnabled)
        launchService.initServices(sApplication)
        launchService.initHelper(sApplication,false)
        launchService.initComponents(sApplication)
        launchService.initExtras( sApplication)
         initPush()
    }

     /**
      * Unlike the other paths, this one hands the channel to initChannel and does not call
      * initExtras.
      */
     private fun startWithChannel( channel: String){
        //神策数据初始化
        initSensors(AppHolder.getApplication(), true, false)
        MobAppActiveListener.isActiveByMob()

        launchService.initBasic(sApplication, false)
        launchService.initUserServices( sApplication)
        launchService.initServices(sApplication)
        launchService.initHelper(sApplication, false)
        launchService.initComponents(sApplication)
        launchService.initChannel(sApplication, channel)
        initPush()
    }

    // 神策埋点初始化
    fun initSensors(application: Application, trackInstall: Boolean, info: Boolean) {

        // Options are rebuilt on every call, but only the first call's options reach the SDK
        // through startWithConfigOptions.
        val saConfigureOptions = SAConfigOptions(SensorsTracker.getServerUrl())
        saConfigureOptions.enableHeatMap(ChannelManager.isDebugEnabled)
        saConfigureOptions.enableLog(ChannelManager.isDebugEnabled)

        if (!trackInstall) {
            saConfigureOptions.disableDataCollect()
        }

        if (!sensorsInitialized) {
            // 神策初始化
            SensorsDataAPI.startWithConfigOptions(application, saConfigureOptions)
        }

        // The user is identified on the built instance; the SDK applies it on its queue, ahead of
        // the events tracked there (trackInstallation reads the id at once, so it may miss it).
        if (trackInstall) {
            // 设置用户标识
            SensorsDataAPI.sharedInstance().identify(AppConfig.tradeId + DeviceUtils.getDeviceId(application))
            // Reverses disableDataCollect for an instance that was started before consent.
            SensorsDataAPI.sharedInstance().enableDataCollect()
        }

        if (trackInstall && !installTracked) {
            SensorsTracker.registerProperties(application)
            // The pending flag is cleared before tracking, so the activation event is sent at most
            // once.
            if (ActivationStore.isPendingActivation()) {
                ActivationStore.setPendingActivation(
                    false
                )
                SensorsTracker.trackActivation()
            }
            installTracked = true
        }

        if (!sensorsInitialized) {
            // Prepared before the install and process-start events are tracked.
            SensorsTracker.prepareTracking()
            SensorsDataAPI.sharedInstance().trackInstallation("CSAppInstall")
            SensorsTracker.track("CSAppProcessStart", null)
            sensorsInitialized = true
        }
    }
}
