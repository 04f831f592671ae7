/*
 * Replaces SoLoader's static init and loadLibrary under Robolectric, so neither one touches native
 * libraries during tests.
 */
package com.example.xixin;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host JVM has no app native-library folder for Fresco's SoLoader to read: loading is left to the JVM. */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static boolean loadLibrary(String name) {
        // Always false, because this shadow never loads anything itself.
        return false;
    }
}
