/*
 * Prepares the data for the chat help screen from the app configuration and stored preferences.
 * When its owner reaches ON_CREATE it publishes the configured chat departments and, if the chat
 * note is enabled and the last chat is recent enough, keeps that chat's time in a bundle and
 * signals the note through chatNoteLiveData. getDepartmentLabelForFilter later narrows the cached
 * FAQ articles to one label and publishes them through faqItemsLiveData.
 */
package com.alsabex.selfcare.help

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import config.AppConfig
import content.HelpArticle
import help.faq.Department
import io.reactivex.disposables.CompositeDisposable
import app.prefs.UserPreferences
import app.animation.AppUtils

class ChatHelpViewModel(val application: Application, val userPreferences: UserPreferences, val chatConfig: AppConfig) : ViewModel(), LifecycleObserver {

    var titleLiveData = MutableLiveData<String>()

    var chatNoteLiveData = MutableLiveData<Int>()

    val chatItemsLiveData = MutableLiveData<List<Department>>()

    @JvmField val faqItemsLiveData = MutableLiveData<List<HelpArticle>>()

    val visibilityLiveData = MutableLiveData(View.GONE)

    /**
     * Holds the last chat time under "chat_note"; null until onCreate decides to show the note.
     */
    var pendingChatBundle: Bundle? = null

    val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A missing departments list leaves chatItemsLiveData unset; a missing name, id or label
        // becomes an empty string.
        val departments = chatConfig.chatDepartments.departments?.map {
            Department(it.name ?: "", it.id ?: "", it.label ?: "")
        }
        departments?.let {
            chatItemsLiveData.setValue(it)
        }

        // A null enabled flag counts as disabled.
        if (chatConfig.chatNote.enabled == true) {
            val time = userPreferences.getPreferences().getLong("last_chat_time", 0)
            // With no interval configured the window is 86400 seconds.
            val diff = chatConfig.chatNote.interval ?: 86400L

            // the note is shown while the last chat lies within the configured number of seconds
            val days = AppUtils.daysBetween(System.currentTimeMillis(), time)
            // Worked example: with the default 86400, a day count of 1 gives 86400 <= 86400 and
            // the note shows, while 2 gives 172800 and it does not.
            if (days * 86400L <= diff) {
                val bundleData = Bundle()
                bundleData.putLong("chat_note", time)
                pendingChatBundle = bundleData
                chatNoteLiveData.setValue(2056)
            }
        }
    }

    /**
     * Shows the cached help articles that carry the picked department's label.
     */
    fun getDepartmentLabelForFilter(label: String) {
        // Sections that are null are skipped, and articles whose labelNames is null never match.
        faqItemsLiveData.value = bills.FaqRepository.cachedEntries
            .flatMap { it.sections.orEmpty() }
            .flatMap { it.articles }
            .filter { it.labelNames?.contains(label) == true }
    }
}
