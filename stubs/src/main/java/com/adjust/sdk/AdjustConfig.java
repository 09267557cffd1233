// Stand-in for Adjust.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    private String text;

    public AdjustConfig(Context context, String appToken, String environment) { text = appToken + " " + environment; }
    /**
     * Ignores the level, unlike Adjust.
     */
    public void setLogLevel(LogLevel logLevel) {}

    @Override
    public String toString() { return text; }
}
