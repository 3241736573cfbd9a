/*
 * Stands in for the AppsFlyer SDK's R (not served here), whose attr a caller names: the app's own attr of that name.
 */
package com.appsflyer;

public final class R {
    public static final class attr {
        public static final int colorSwitchThumbNormal = com.innovate.KoreaSocial.R.attr.colorSwitchThumbNormal;
    }
}
