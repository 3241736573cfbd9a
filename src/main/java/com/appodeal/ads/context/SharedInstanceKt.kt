/*
 * Lazily builds a single process-wide StateHolder with 0 on first access.
 */
package com.appodeal.ads.context

val shared: StateHolder by lazy { StateHolder(0) }
