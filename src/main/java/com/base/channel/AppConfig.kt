/*
 * Holds app-wide settings as mutable fields of a singleton object, plus four compile-time
 * constants that nothing can reassign. Builder keeps no state of its own. Each with-method writes
 * one value straight into AppConfig, except withChannelCode, which writes into ChannelManager, and
 * returns the same Builder, so calls can be chained. A later call for the same field overwrites an
 * earlier one. Fields without a with-method, such as enabled, qqAppId, encryptKey, hashKey or
 * appCode, change only by direct assignment.
 */
package com.base.channel

import com.base.R
import net.keep.NotificationConfig

object AppConfig {
    const val partnerAppId = "YOUR_PARTNER_APP_ID"

    const val mediaAppId = "YOUR_MEDIA_APP_ID"
    const val unionAppId = "YOUR_UNION_APP_ID"

    /**
     * As a const val, this is inlined at every use site at compile time, so neither Builder nor
     * any assignment can change it at run time.
     */
    const val signatureHash = "7D:EB:5A:54:3C:97:45:E9:62:7B:15:6F:08:E9:2B:FE:96:40:F4:FA:0C:F6:7C:F0:31:44:6E:CD:E0:62:F3:73"

    var enabled = false

    var tradeId = "YOUR_TRADE_ID"
    var appName: String = "\u6210\u8bed\u81f3\u5c0a"
    var wxAppId: String = "YOUR_WX_APP_ID"
    var appSecret: String = "YOUR_APP_SECRET"
    var appKey: String = "YOUR_APP_KEY"
    var mediaKey: String = "YOUR_MEDIA_KEY"
    var qqAppId: String = "YOUR_QQ_APP_ID"
    var encryptKey: String = "YOUR_ENCRYPT_KEY"
    var miAppId: String = "YOUR_MI_APP_ID"
    var miAppKey: String = "YOUR_MI_APP_KEY"
    var tradeKey: String = "YOUR_TRADE_KEY"
    var pushKey: String = "YOUR_PUSH_KEY"
    var shortCode: String = "YOUR_SHORT_CODE"
    var rsaPublicKey: String = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ=="
    var adSlotId: String = "YOUR_AD_SLOT_ID"
    var feedSlotId: String = "YOUR_FEED_SLOT_ID"
    var splashSlotId: String = "YOUR_SPLASH_SLOT_ID"
    var rewardSlotId: String = "YOUR_REWARD_SLOT_ID"
    var hashKey: String = "YOUR_HASH_KEY"
    var packageAlias: String = "YOUR_PACKAGE_ALIAS"
    var appCode: String = "chengyuzhizun"
    var channelVersion: String = "999"
    var buildNumber: String = "1"
    var extraInfo: String = ""
    var priority = 0
    var retryLimit = 100
    /**
     * Defaults to the launcher icon of this module's R. withIconRes replaces it with whatever Int
     * it is given, without checking that the resource exists.
     */
    var iconRes = R.mipmap.ic_launcher

    /**
     * Because this is lateinit, reading it before withAutoStartRunner or a direct assignment has
     * stored a function throws UninitializedPropertyAccessException. The stored function takes one
     * String argument named pkg.
     */
    lateinit var outSideAutoStartRun: (pkg: String) -> Unit
    /**
     * This and the three nullable fields below stay null until their setter runs, so every reader
     * has to handle the null case.
     */
    var notificationConfig: NotificationConfig? = null
    var launchClass: Class<*>? = null
    var className: String? = null

    var serviceClass: Class<*>? = null

    /**
     * Created once together with the object. Since Builder holds no fields, chaining on
     * AppConfig.builder writes the same AppConfig fields as chaining on a new Builder() would.
     */
    val builder = Builder()

    class Builder {
        fun withIconRes(iconRes: Int): Builder {
            AppConfig.iconRes = iconRes
            return this
        }

        // Accepts null, which clears any notification config set earlier.
        fun withNotificationConfig(config: NotificationConfig?): Builder {
            AppConfig.notificationConfig = config
            return this
        }

        fun withPriority(priority: Int): Builder {
            AppConfig.priority = priority
            return this
        }

        fun withExtraInfo(extraInfo: String): Builder {
            AppConfig.extraInfo = extraInfo
            return this
        }

        fun withRetryLimit(retryLimit: Int): Builder {
            AppConfig.retryLimit = retryLimit
            return this
        }

        fun withTradeId(tradeId: String): Builder {
            AppConfig.tradeId = tradeId
            return this
        }

        // Stores the Class object only. withClassName fills the separate String field className,
        // and neither setter updates the other field.
        fun withLaunchClass(clazz: Class<*>): Builder {
            AppConfig.launchClass = clazz
            return this
        }

        fun withClassName(className: String): Builder {
            AppConfig.className = className
            return this
        }

        fun withServiceClass(clazz: Class<*>): Builder {
            AppConfig.serviceClass = clazz
            return this
        }

        fun withAppName(name: String): Builder {
            AppConfig.appName = name
            return this
        }

        fun withWxAppId(id: String): Builder {
            AppConfig.wxAppId = id
            return this
        }

        fun withAppSecret(id: String): Builder {
            AppConfig.appSecret = id
            return this
        }

        fun withAppKey(id: String): Builder {
            AppConfig.appKey = id
            return this
        }

        fun withShortCode(id: String): Builder {
            AppConfig.shortCode = id
            return this
        }

        fun withSplashSlotId(id: String): Builder {
            AppConfig.splashSlotId = id
            return this
        }

        fun withAdSlotId(id: String): Builder {
            AppConfig.adSlotId = id
            return this
        }

        fun withFeedSlotId(id: String): Builder {
            AppConfig.feedSlotId = id
            return this
        }

        fun withChannelVersion(id: String): Builder {
            AppConfig.channelVersion = id
            return this
        }

        fun withBuildNumber(id: String): Builder {
            AppConfig.buildNumber = id
            return this
        }

        fun withRewardSlotId(id: String): Builder {
            AppConfig.rewardSlotId = id
            return this
        }

        fun withMiAppId(id: String): Builder {
            AppConfig.miAppId = id
            return this
        }

        fun withMiAppKey(id: String): Builder {
            AppConfig.miAppKey = id
            return this
        }

        fun withTradeKey(id: String): Builder {
            AppConfig.tradeKey = id
            return this
        }

        fun withPushKey(id: String): Builder {
            AppConfig.pushKey = id
            return this
        }

        // This writes ChannelManager.channelCode, not an AppConfig field. resolveChannel answers it
        // when no other channel is set; a packed channel read by initChannel wins over it.
        fun withChannelCode(id: String): Builder {
            ChannelManager.channelCode = id
            return this
        }

        // Must run before outSideAutoStartRun is first read. Calling it again replaces the
        // function stored earlier.
        fun withAutoStartRunner(run: (pkg: String) -> Unit): Builder {
            AppConfig.outSideAutoStartRun = run
            return this
        }
    }
}
