// Stand-in for the channel reader of VasDolly, which is not served: reads the channel packed
// into the installed APK as its zip comment.
package com.leon.channel.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
