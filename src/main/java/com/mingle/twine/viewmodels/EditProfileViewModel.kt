/*
 * Backs the profile editor with the signed-in user, which is read from the repository at start, on
 * every UserDataManager user event and after a successful update. Question and about-me edits work
 * on a Gson round-trip copy that goes out through userUpdatedEvent, so the shown user changes only
 * when refreshUser reads the result back. The typed about-me is held apart in aboutMe and compared
 * with the shown user to drive saveEnabledEvent. Media removal and primary changes instead edit
 * the shown user directly and store it with UserDataManager.saveUser.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer
import com.mingle.twine.models.UserVideo
import com.mingle.twine.repository.UserRepository

import java.util.ArrayList

/**
 * The profile editor's hub: the signed-in user as the editor shows it, the about-me being typed
 * (save is offered once it differs from the saved one), the prompts' answers, and the media
 * changes the editor makes on the user. It shows the user again whenever the user event says the
 * user changed. A change to send goes out as userUpdatedEvent (a copy of
 * the user with the change), which the editor hands to the server; its result comes back through
 * handleUpdateResult.
 */
class EditProfileViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * Private and mutable; getUser exposes it read-only.
     */
    private val userLiveData = MutableLiveData<User>()
    val saveEnabledEvent = MutableLiveData(false)
    val userUpdatedEvent = MutableLiveData<User>()
    val errorEvent = MutableLiveData<String>()

    /**
     * Null until the user types, and null again once the saved text matches it. saveProfile writes
     * it only when it is non-null.
     */
    private var aboutMe: String? = null

    /** A section sheet or another screen changed the user. */
    private val userEventObserver = Observer<Any?> { refreshUser() }

    init {
        refreshUser()
        // observeForever has no lifecycle owner, so only the removeObserver in onCleared stops the
        // bus from holding this view model after it is cleared.
        UserDataManager.getUserEvent().observeForever(userEventObserver)
    }

    override fun onCleared() {
        UserDataManager.getUserEvent().removeObserver(userEventObserver)
    }

    fun getUser(): LiveData<User> = userLiveData

    /** The signed-in user again, as the server or another screen last left it. */
    fun refreshUser() {
        // A missing user leaves the previous value shown.
        userRepository.getCurrentUser()?.let { userLiveData.value = it }
    }

    fun updateAboutMe(value: String) {
        aboutMe = value
        // A null saved text counts as empty, so an empty field over an empty about-me keeps save
        // off.
        saveEnabledEvent.value = value != (userLiveData.value?.aboutMe ?: "")
    }

    fun saveProfile() {
        val user = editableCopy() ?: return
        // With nothing typed, the copy goes out carrying the shown user's about-me unchanged.
        aboutMe?.let { user.aboutMe = it }
        userUpdatedEvent.value = user
    }

    /** A new answer, or the answer being edited (currentQuestionAndAnswer) replaced by the new one. */
    fun saveQuestionAnswer(currentQuestionAndAnswer: UserQuestionAnswer?, newQuestion: UserProfileProperty, newAnswer: String) {
        val user = editableCopy() ?: return
        // A null list starts empty, and the shown user's list stays as it is until the copy is
        // sent and read back.
        val answers = ArrayList(user.questionsAndAnswers ?: emptyList())
        // The answer is trimmed, so "  yes " is stored as "yes".
        val answer = UserQuestionAnswer(newQuestion.key, newAnswer.trim())
        val index = answers.indexOfFirst { it.questionId == currentQuestionAndAnswer?.questionId }
        // Replacing needs both a current answer and an answer with the same questionId; in every
        // other case the new answer is appended. With answers for questions 1 and 2, editing
        // question 2 replaces index 1, while a new question makes three answers.
        if (currentQuestionAndAnswer != null && index >= 0) answers[index] = answer else answers.add(answer)
        user.setQuestionsAndAnswers(answers)
        userUpdatedEvent.value = user
    }

    fun deleteQuestionAnswer(currentQuestionAndAnswer: UserQuestionAnswer?) {
        currentQuestionAndAnswer ?: return
        val user = editableCopy() ?: return
        // Drops every answer with that questionId, not just the first one.
        user.setQuestionsAndAnswers(ArrayList(user.questionsAndAnswers.filter { it.questionId != currentQuestionAndAnswer.questionId }))
        userUpdatedEvent.value = user
    }

    fun handleUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            refreshUser()
            // Clears the pending text once the saved about-me matches it. After saving "hi", the
            // refreshed user has "hi" and save goes off; different unsaved text keeps save on.
            if (aboutMe == (userLiveData.value?.aboutMe ?: "")) aboutMe = null
            saveEnabledEvent.value = aboutMe != null
        } else if (!errorMessage.isNullOrEmpty()) {
            errorEvent.value = errorMessage
        }
    }

    /** The editor took the media off the user's lists: the stored user follows. */
    fun removeMediaFromModel(media: UserMedia) {
        // Edits the shown instance in place without setting a new value on userLiveData.
        val user = userLiveData.value ?: return
        when (media) {
            is UserPhoto -> user.photos?.removeAll { it.id == media.id }
            is UserVideo -> user.videos?.removeAll { it.id == media.id }
        }
        UserDataManager.saveUser(user)
    }

    /** The server made the media primary: the user's primary ids follow. */
    fun applyPrimaryMedia(media: UserMedia) {
        val user = userLiveData.value ?: return
        // Only one primary id is kept. A photo sets the photo id and sets the video id to 0, and a
        // video does the reverse; media of neither type sets both to 0.
        user.primaryPhotoId = if (media is UserPhoto) media.id else 0
        user.primaryVideoId = if (media is UserVideo) media.id else 0
        UserDataManager.saveUser(user)
    }

    fun isMediaUploadAllowed(): Boolean {
        val user = userLiveData.value ?: return false
        // Photos and videos share one limit: 6 photos and 2 videos give 8, which is under 9 and
        // allowed, while 9 in total is refused. A missing user is refused too.
        return (user.photos?.size ?: 0) + (user.videos?.size ?: 0) < MAX_MEDIA
    }

    private fun editableCopy(): User? =
        userLiveData.value?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    companion object {
        /** As many as the editor's grid has slots. */
        private const val MAX_MEDIA = 9
    }
}
