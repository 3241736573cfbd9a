/*
 * Holds a screen's notification list and keeps derived unread, empty and loading flags in step
 * with it. Lists are read from RoomDataBaseHelper through Rx chains and published to LiveData.
 * loadNotificationsIfNeeded loads once, and a ReloadNotifications event from EventBus forces a
 * fresh load. Marking one or all notifications as read writes through the helper, then recomputes
 * allRead. Every subscription goes into one CompositeDisposable, which onCleared clears along with
 * the EventBus registration.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.models.Notification
import com.mingle.twine.models.eventbus.ReloadNotifications
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    private val _notifications = MutableLiveData<List<Notification>>()
    val notifications : LiveData<List<Notification>>
    get() = _notifications
    // true while at least one notification is still unread
    val allRead = MutableLiveData<Boolean>()
    /**
     * One-shot event carrying the notification that markAsRead has just flagged as read.
     */
    val notificationRead = SingleLiveEvent<Notification>()

    private val _empty = MutableLiveData<Boolean>()
    val empty : LiveData<Boolean>
    get() = _empty

    private val _loading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean>
    get() = _loading

    //region RxJava Disposable Object
    private val disposables: CompositeDisposable = CompositeDisposable()
    //endregion

    init {
        // The guard stops a second registration of the same instance; onCleared undoes it with the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun loadNotificationsIfNeeded(){
        // Null means no load has finished yet. A finished load that found nothing stores an empty
        // list, so it counts as loaded and is not fetched again here.
        if (_notifications.value != null) {
            // Data already loaded
            return
        }
        loadNotifications()
    }


    private fun loadNotifications(){
        disposables.add(Single.fromCallable<List<Notification>?> { RoomDataBaseHelper.getInstance().notifications }
                .compose(SchedulerUtils.applySchedulers())
                .doOnSubscribe { _loading.value = true }
                .doOnEvent { _, _ -> _loading.value = false }
                .subscribe({ items ->

                    if (items != null && items.isNotEmpty()) {
                        // With a sale event active but messaging enabled, the loop copies every
                        // item unchanged. Items are only dropped when messaging is disabled.
                        if (TwineSessionManager.getInstance().isSaleEventActive || !TwineSessionManager.getInstance().isMessagingEnabled()) {
                            val filteredList: MutableList<Notification> = ArrayList()
                            for (notification in items) {
                                if (!TwineSessionManager.getInstance().isMessagingEnabled()) {
                                    val reward = notification.getReward()
                                    // The match ignores case, and a null reward never matches.
                                    // Example: messaging disabled and 5 items, two with reward
                                    // "WHO_VIEWED_ME", publishes 3 items.
                                    if ("who_viewed_me".equals(reward?.getReward(), ignoreCase = true)) {
                                        continue
                                    }
                                }
                                filteredList.add(notification)
                            }
                            _notifications.value = filteredList
                        } else _notifications.value = items
                    } else _notifications.value = emptyList()

                    // Computed from the published list, so filtered-out items never count, and an
                    // empty list gives false.
                    allRead.value = _notifications.value?.any { !it.isRead() } ?: false
                    _empty.value = _notifications.value.isNullOrEmpty()

                }, { it.printStackTrace() })
        )
    }

    /**
     * After the bulk update, the list is read again on the io scheduler and delivered on the main
     * thread. Unlike loadNotifications, this result is published without the who_viewed_me filter.
     */
    fun markAllAsRead() {
        disposables.add(
            RoomDataBaseHelper.getInstance().markNotificationsAsRead()
                .observeOn(Schedulers.io())
                .map { RoomDataBaseHelper.getInstance().getNotifications() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loading.value = true }
                .doOnEvent { _, _ -> _loading.value = false }
                .subscribe({ notifications ->

                    if (notifications != null && notifications.isNotEmpty()) {
                        _notifications.value = notifications
                    } else _notifications.value = emptyList()

                    allRead.value = _notifications.value?.any { !it.isRead() } ?: false
                    _empty.value = _notifications.value.isNullOrEmpty()

                }, { it.printStackTrace() }))


    }



    /**
     * Already-read items cause no write. The object is set read only after the database call
     * succeeds. allRead is recomputed from the cached list, so the change affects it only if this
     * same instance is in that list.
     */
    fun markAsRead(notification: Notification) {
        //mark notification read only if previously unread
        if (!notification.isRead()) {
            disposables.add(
                Completable.fromAction {
                    RoomDataBaseHelper.getInstance().markAsRead(notification.getNotificationId())
                }
                    .compose(SchedulerUtils.ioToMainCompletable()).subscribe(Action {
                        notification.setRead(true)
                        notificationRead.setValue(notification)
                        allRead.setValue(_notifications.value?.any { !it.isRead() } ?: false)

                    }, { it.printStackTrace() })
            )
        }

    }

    override fun onCleared() {
        // Disposing pending work keeps late callbacks from writing LiveData after the ViewModel is
        // cleared.
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    //region EventBus Methods
    //listen to ReloadNotifications event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadNotifications){
        // Reloads unconditionally, bypassing the check in loadNotificationsIfNeeded.
        loadNotifications()
    }
    //endregion
}
