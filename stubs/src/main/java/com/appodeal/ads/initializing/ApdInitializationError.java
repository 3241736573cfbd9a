/*
 * Stands in for Appodeal's initialisation error (not served here). The stand-in Appodeal reports none.
 */
package com.appodeal.ads.initializing;

public class ApdInitializationError {
}
