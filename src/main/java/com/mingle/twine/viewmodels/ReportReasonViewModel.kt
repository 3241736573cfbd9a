/*
 * Runs the report screen as a small state machine. setReportedUser seeds a fresh state and picks
 * the starting layer. selectReason and selectSubReason move forward and fill selection,
 * previousLayer steps back, and submitReport sends the chosen pair with any text. The layer,
 * submit-button, loading and outcome values are wrapped in Event so each is acted on once, while
 * selection is a plain value that any layer can read again. setReportedUser must come before the
 * selections, since it clears them and sets the ids the report goes to.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.innovate.KoreaSocial.R
import com.mingle.twine.models.ReportReason
import com.mingle.twine.models.ReportSubReason
import com.mingle.twine.models.requests.ReportUser
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.viewmodels.livedata.Event
import io.reactivex.disposables.CompositeDisposable

/**
 * The report-user flow in three layers: a reason (layer 1, skipped when there is only one), its
 * detail (layer 2), then the chosen detail with an optional text (layer 3), from which the report
 * is sent. Scoped to the activity, so it is seeded again with each reported user.
 */
class ReportReasonViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once per view model from a raw JSON resource. With an empty list, setReportedUser
     * starts on layer 1 with no reason, and submitReport returns early until selectReason is
     * called.
     */
    val reasons: List<ReportReason> = application.resources.openRawResource(R.raw.report_reasons).reader().use {
        Gson().fromJson(it, object : TypeToken<List<ReportReason>>() {}.type)
    }

    private val currentLayer = MutableLiveData<Event<Int>>()
    private val submitEnabled = MutableLiveData<Event<Boolean>>()
    private val loading = MutableLiveData<Event<Boolean>>()
    private val reportSuccess = MutableLiveData<Event<Boolean>>()
    private val reportError = MutableLiveData<Event<Throwable>>()
    private val selection = MutableLiveData<Pair<ReportReason?, ReportSubReason?>>()
    private val disposables = CompositeDisposable()

    private var userId = 0
    private var inboxUserId = 0
    private var reason: ReportReason? = null
    private var subReason: ReportSubReason? = null
    var freeText: String = ""

    fun setReportedUser(userId: Int, inboxUserId: Int) {
        this.userId = userId
        this.inboxUserId = inboxUserId
        // With one reason, layer 1 is skipped and that reason is chosen for the user; with
        // several, nothing is chosen until selectReason.
        reason = if (isFirstLayerShown()) null else reasons.firstOrNull()
        subReason = null
        freeText = ""
        selection.value = Pair(reason, null)
        // Submit stays off until a detail is picked: selectSubReason turns it on, and leaving
        // layer 2 through previousLayer turns it off again.
        submitEnabled.value = Event(false)
        currentLayer.value = Event(if (isFirstLayerShown()) 0 else 1)
    }

    fun isFirstLayerShown() = reasons.size > 1

    fun currentLayer(): LiveData<Event<Int>> = currentLayer

    fun submitEnabled(): LiveData<Event<Boolean>> = submitEnabled

    fun loading(): LiveData<Event<Boolean>> = loading

    fun reportSuccess(): LiveData<Event<Boolean>> = reportSuccess

    fun reportError(): LiveData<Event<Throwable>> = reportError

    /** The reason and detail chosen so far, which the layers show. */
    fun selection(): LiveData<Pair<ReportReason?, ReportSubReason?>> = selection

    fun selectReason(reason: ReportReason) {
        this.reason = reason
        subReason = null
        selection.value = Pair(reason, null)
        currentLayer.value = Event(1)
    }

    fun selectSubReason(subReason: ReportSubReason) {
        this.subReason = subReason
        selection.value = Pair(reason, subReason)
        submitEnabled.value = Event(true)
        currentLayer.value = Event(2)
    }

    fun previousLayer() {
        // Before any layer is set this counts as layer 0, so nothing moves. Example with one
        // reason: layer 2 goes to 1, then stays at 1 because 1 is the first layer shown.
        val layer = currentLayer.value?.peekContent() ?: 0
        val first = if (isFirstLayerShown()) 0 else 1
        if (layer > first) {
            // The detail stays in selection and in subReason, but submit goes off when the user
            // leaves the layer where it was picked.
            if (layer == 2) submitEnabled.value = Event(false)
            currentLayer.value = Event(layer - 1)
        }
    }

    /** Sends the report; reportSuccess or reportError tells how it went. */
    fun submitReport(fromUser: Boolean) {
        // Without both a reason and a detail, nothing is sent and no outcome is posted.
        val reason = reason ?: return
        val subReason = subReason ?: return
        val report = ReportUser(getApplication())
        report.setCategory(subReason.category)
        report.setLayer1Reason(reason.description)
        report.setLayer2Reason(subReason.description)
        // The text goes out trimmed, and only when the detail allows text and the text is not
        // blank.
        if (subReason.allowFreeText && freeText.isNotBlank()) report.setLayer3Reason(freeText.trim())
        loading.value = Event(true)
        // The outcome is posted rather than set, so it may arrive from any thread; doFinally
        // switches loading off whether the call worked or failed.
        disposables.add(AppRepository.getInstance().reportUser(userId, report)
            .doFinally { loading.postValue(Event(false)) }
            .subscribe({ reportSuccess.postValue(Event(true)) }, { reportError.postValue(Event(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
