/*
 * Lazily creates one process-wide holder bound to ContextProviderHolder's instance.
 */
package com.appodeal.ads.context

internal val instance: AutoOnResumeActivityHolder by lazy {
    AutoOnResumeActivityHolder(ContextProviderHolder.instance)
}
