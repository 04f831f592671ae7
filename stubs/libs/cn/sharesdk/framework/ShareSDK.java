// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry), written from this app's calls.
// Sharing here goes through Android's own share sheet (see OnekeyShare), so there is nothing to start or stop.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
