/*
 * A Java interface with one method, so Kotlin can pass a lambda as the listener.
 */
package com.obraren.antiaddictionsdk.api;

/**
 * The app's listener for the anti-addiction SDK.
 */
public interface yongshi {
    void onTouristTimeoutAndExitApp();
}
