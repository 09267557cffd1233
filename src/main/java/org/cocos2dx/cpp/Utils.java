/*
 * Declares a native method that passes install attribution (network, organic flag, first open) to
 * native code.
 */
package org.cocos2dx.cpp;

public class Utils {
    public static native void setInstallSource(String network, boolean organic, boolean firstOpen);
}
