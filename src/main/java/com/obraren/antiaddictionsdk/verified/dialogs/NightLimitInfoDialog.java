/*
 * Shows a night-limit notice whose message carries a date, and on button click tells a registered
 * listener that the tourist timed out and the app should exit. The date is today's, or tomorrow's
 * from 22:00 onward.
 */
package com.obraren.antiaddictionsdk.verified.dialogs;

import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.antiaddictionsdk.R;
import com.obraren.antiaddictionsdk.api.huren;
import com.obraren.antiaddictionsdk.api.yongshi;

import java.util.Calendar;

public class NightLimitInfoDialog extends BaseContentDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBtnClickedListener(view -> {
            // When no listener is registered, the click only records the analytics event.
            yongshi listener = huren.huren().yongshi();
            if (listener != null) {
                listener.onTouristTimeoutAndExitApp();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected String getContentString() {
        int[] time = getNightLimitTimes();
        // The three values fill the format placeholders in year, month, day order.
        return getString(R.string.module_anti_addiction_night_limit_content, time[0], time[1], time[2]);
    }

    @Override
    protected String getBtnString() {
        return getString(R.string.module_anti_addiction_common_btn_confirm);
    }

    private int[] getNightLimitTimes() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // From 22:00 on, the shown date is the next day
        calendar.add(Calendar.DAY_OF_YEAR, hour >= 22 ? 1 : 0);
        return new int[] {
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        };
    }
}
