/*
 * Keeps one flag in the shared MMKV store. A read gives true until setPendingActivation(false) has
 * been written, and every process that opens the store sees the same value.
 */
package com.base.util

import com.tencent.mmkv.MMKV

/**
 * Whether the activation event is still to be reported, kept in the store that ChannelManager
 * shares across processes. It stays pending until cleared.
 */
object ActivationStore {
    private const val pendingActivationKey = "KEY_PENDING_ACTIVATION"
    /**
     * Opened when the object is first used, so MMKV.initialize must already have run.
     */
    private val kv = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)!!

    fun isPendingActivation(): Boolean {
        return kv.decodeBool(pendingActivationKey, true)
    }

    fun setPendingActivation(pending: Boolean) {
        kv.encode(pendingActivationKey, pending)
    }
}
