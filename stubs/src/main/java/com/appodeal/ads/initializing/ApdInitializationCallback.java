/*
 * Stands in for Appodeal's initialisation callback (not served here).
 */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
