// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served by any registry), written from this
// app's calls. The map service is not available here: initialising it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
