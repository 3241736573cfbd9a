/*
 * Stands in for the Smaato SDK's R (not served here), whose id a caller names: the app's own id of that name.
 */
package com.smaato.sdk;

public final class R {
    public static final class id {
        public static final int btnClose = com.innovate.KoreaSocial.R.id.btnClose;
    }
}
