/*
 * Stand-in for the analytics SDK's session calls (its channel is the manifest's UMENG_CHANNEL
 * meta-data). The SDK and its service can't be had here: these calls only let BaseActivity run,
 * and record and send nothing.
 */
package com.a.a;

import android.content.Context;

public class b {

    /* catch uncaught exceptions: on or off */
    public static void a(boolean enabled) {
    }

    /* how long a paused session may last before a new one starts, in milliseconds */
    public static void a(long interval) {
    }

    /* an activity paused */
    public static void a(Context context) {
    }

    /* an activity resumed */
    public static void b(Context context) {
    }
}
