/*
 * Works out the app's distribution channel and keeps a few user flags in an MMKV store opened in
 * multi-process mode, so the app's processes share one set of values. initChannel splits the
 * channel string from ChannelReaderUtil into channelId and channelTag. setOriginChannel caches an
 * override and persists it. resolveChannel chooses among these values and reads the stored one at
 * most once per process. The privacy and nature-user flags go straight to the store on every call.
 */
package com.base.channel

import android.content.Context
import com.base.util.ChannelHolder
import com.google.gson.Gson
import com.leon.channel.helper.ChannelReaderUtil
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ChannelManager {
    private const val originChannelKey = "KEY_ORIGIN_CHANNEL"
    private const val privacyAgreeKey = "KEY_OF_PRIVACY_AGREE"
    private const val natureUserKey = "KEY_NATURE_USER"
    private const val devChannelId = "5270009"

    /**
     * MMKV has to be initialized before ChannelManager is first used. If mmkvWithID returns null,
     * the !! throws while the object is being initialized.
     */
    private val kv = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)!!

    @JvmField
    var adEnabled = true
    var isDebugEnabled = true
    var channelCode: String = "63"
    /**
     * The packed channel read by initChannel. While it is blank, resolveChannel falls back to
     * channelCode.
     */
    var channelId: String = ""
    var channelTag: String = "GuanWang"
    private var rawChannel = ""
    private var cachedChannel = ""
    private var originPending = true

    // Order of precedence: holder value, cached value, stored origin channel, then the configured channel.
    fun resolveChannel(): String {
        if (ChannelHolder.channel.isNotEmpty()) return ChannelHolder.channel
        if (cachedChannel.isNotEmpty()) return cachedChannel
        // Storage is read only on the first call that reaches this point. If that read is empty,
        // later calls go straight to the fallback below, even if another process stores an origin
        // channel afterwards.
        if (originPending) {
            originPending = false
            cachedChannel = kv.decodeString(originChannelKey, "").orEmpty()
            if (cachedChannel.isNotEmpty()) return cachedChannel
        }
        // Example: with no holder value, nothing cached or stored, and no packed channel,
        // rawChannel and channelId are both blank, so the default channelCode "63" is returned.
        return if (rawChannel.isBlank()) channelId.ifBlank { channelCode } else rawChannel
    }

    /**
     * Because the cache is set as well, resolveChannel returns this value at once unless
     * ChannelHolder has one. Storing an empty value makes later processes fall through to the
     * fallback.
     */
    fun setOriginChannel(value: String) {
        rawChannel = value
        cachedChannel = value
        kv.encode(originChannelKey, rawChannel)
    }

    fun isPrivacyAgreed(): Boolean {
        return kv.decodeBool(privacyAgreeKey, false)
    }

    fun setPrivacyAgreed(agreed: Boolean) {
        kv.encode(privacyAgreeKey, agreed)
    }

    fun isNatureUser(): Boolean {
        // With nothing stored this returns true, while the privacy flag defaults to false.
        return kv.decodeBool(natureUserKey, true)
    }

    fun setNatureUser(nature: Boolean) {
        kv.encode(natureUserKey, nature)
    }

    // The packed channel may carry query-style parameters after '?', e.g. "id?name=tag".
    fun initChannel(context: Context) {
        // A null channel means an early return that leaves channelId and channelTag unchanged.
        val channel: String = ChannelReaderUtil.getChannel(context) ?: return
        val channelArray: List<String> = channel.split(Regex("\\?"))
        channelId = channelArray[0]
        if (channelArray.size > 1) {
            val paramsArray: List<String> = channelArray[1].split("&")
            val map: MutableMap<String, String> = HashMap(paramsArray.size)
            // Example: "12?name=abc&x&k=a=b" gives channelId "12". "x" splits into one part and
            // "k=a=b" into three, so both are skipped, and channelTag becomes "abc". A repeated
            // key keeps its last value, and text after a second '?' is ignored.
            for (s in paramsArray) {
                val pair: List<String> = s.split("=")
                if (pair.size != 2) continue
                map[pair[0]] = pair[1]
            }
            map["name"]?.let { channelTag = it }
        }
    }

    fun loadDeveloperDevices(context: Context): List<String> {
        val builder: StringBuilder = StringBuilder()
        try {
            // Lines are joined without separators. Only IOException, such as a missing
            // develop.json asset, is caught and turned into an empty list; a parse error thrown by
            // Gson is not caught here.
            val inputStream = context.resources.assets.open("develop.json")
            val streamReader = InputStreamReader(inputStream)
            val reader: BufferedReader = BufferedReader(streamReader)
            var readLine: String?
            while (reader.readLine().also { readLine = it } != null) {
                builder.append(readLine)
            }
            reader.close()
            streamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyList()
        }
        return Gson().fromJson(builder.toString(), DeveloperDevicesData::class.java).devices
    }

    /**
     * True only when the resolved channel, after every precedence rule in resolveChannel, is
     * exactly equal to devChannelId.
     */
    fun isDevChannel(): Boolean {
        return resolveChannel() == devChannelId
    }
}
