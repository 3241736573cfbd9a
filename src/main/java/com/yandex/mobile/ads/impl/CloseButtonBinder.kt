/*
 * Binds an ad's close button inside a container, wiring a click that closes the content and
 * reports a tracking event. It also creates a presenter that controls the button over the ad's
 * skip offset. bind must run first. start and stop are forwarded to the presenter and do nothing
 * while it is still null, which stays the case if no close button is found. The binder registers
 * itself as an activity event listener in bind and unregisters in release, which also invalidates
 * the presenter.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.monetization.ads.base.AdResponse

class CloseButtonBinder<V : ViewGroup?>(
    private val adResponse: AdResponse<*>,
    private val adActivityEventController: AdActivityEventController,
    private val closeAppearanceController: CloseAppearanceController,
    private val contentCloseListener: ContentCloseListener,
    private val nativeAdControlViewProvider: NativeAdControlViewProvider,
    private val debugEventsReporter: DebugEventsReporter,
    timeProviderContainer: TimeProviderContainer,
) : ViewContainerBinder<V>, AdActivityEventListener {

    private val timeProvider = timeProviderContainer.timeProvider

    private var presenter: CloseButtonPresenter? = null

    private fun setupPresenter(view: View, progressBar: ProgressBar?) {
        // A missing skip offset becomes 0 seconds.
        val skipAfterSeconds = adResponse.getSkipOffset() ?: 0L

        // A progress bar in the container selects the progress-driven presenter. Without one, the
        // default presenter uses the close appearance controller instead.
        val closeButtonPresenter = if (progressBar != null) {
            ProgressCloseButtonPresenter(
                view = view,
                progressBar = progressBar,
                ticker = ProgressTicker(),
                progressCounter = ProgressCounter(
                    progressClock = ProgressClock()
                ),
                debugEventsReporter = debugEventsReporter,
                timeProvider = timeProvider,
                skipOffset = skipAfterSeconds
            )
        } else {
            DefaultCloseButtonPresenter(
                view = view,
                closeAppearanceController = closeAppearanceController,
                debugEventsReporter = debugEventsReporter,
                timeProvider = timeProvider,
                skipOffset = skipAfterSeconds
            )
        }
        // The presenter is stored before initialize, so later start, stop and release calls reach
        // the same instance. Calling bind again replaces it.
        presenter = closeButtonPresenter
        closeButtonPresenter.initialize()
    }

    override fun start() {
        presenter?.start()
    }

    override fun stop() {
        presenter?.stop()
    }

    override fun release() {
        adActivityEventController.removeListener(this)
        presenter?.invalidate()
    }

    override fun bind(container: V & Any) {
        container.let {
            val closeButton = nativeAdControlViewProvider.getCloseButton(it)
            val progressBar = nativeAdControlViewProvider.getProgressBar(it)
            // With no close button, the binder neither registers as a listener nor creates a
            // presenter.
            if (closeButton != null) {
                adActivityEventController.addListener(this)

                val context = closeButton.context
                val isCustomClose =
                    SdkConfigurationProvider.getInstance().getConfiguration(context)?.isCustomCloseEnabled() == true
                // The close click handler is skipped only when the renderer is "divkit" and custom
                // close is enabled. Any other combination, including a missing configuration, gets
                // the handler.
                if (adResponse.getRendererType() != "divkit" || !isCustomClose) {
                    closeButton.setOnClickListener(
                        ContentCloseClickListener(contentCloseListener, debugEventsReporter)
                    )
                }

                setupPresenter(closeButton, progressBar)
                // An existing tag is kept, and only an untagged button is tagged "close".
                if (closeButton.tag == null) {
                    closeButton.tag = "close"
                }
            }
        }
    }

    private class ContentCloseClickListener(
        private val contentCloseListener: ContentCloseListener,
        private val debugEventsReporter: DebugEventsReporter,
    ) : View.OnClickListener {

        /**
         * The content is closed first, then the cross click is reported.
         */
        override fun onClick(v: View?) {
            contentCloseListener.onContentClose()
            debugEventsReporter.report(TrackingEvent.CROSS_CLICKED)
        }
    }
}
