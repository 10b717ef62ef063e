/*
 * An eagerly built singleton. huren() returns the one instance, and the huren(Application)
 * overload stores the app. yongshi() returns the listener that setListener last gave, which may be
 * null.
 */
package com.obraren.antiaddictionsdk.api;

import android.app.Application;

/**
 * The anti-addiction SDK's entry: one instance, initialised with the app, holding the app's
 * listener.
 */
public class huren {
    private static final huren INSTANCE = new huren();

    private Application application;
    private yongshi listener;

    public static huren huren() {
        return INSTANCE;
    }

    public void huren(Application application) {
        this.application = application;
    }

    public yongshi yongshi() {
        return listener;
    }

    public void setListener(yongshi listener) {
        this.listener = listener;
    }
}
