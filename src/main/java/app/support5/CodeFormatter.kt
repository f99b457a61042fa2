/*
 * Collects static helpers for text formatting (referral codes, titles, card numbers, two-digit
 * values), an RxJava queue-drain loop, keyboard and toolbar utilities, FAQ navigation, and
 * conversions between Result and coroutine completion states. The class itself also serves as a
 * zzih supplier and as an RxJava Function that turns a list into an Observable. drainLoop calls
 * checkTerminated both before polling and after each poll, so cancellation, errors and completion
 * are noticed on entry and while emitting. For navigation, openSupport chooses between opening an
 * article and showing the FAQ. When it shows the FAQ, it fills blank values from shared
 * preferences and delegates to openFaq, which openFaqCategory also uses. openFaq resolves
 * AppConfig from the root Koin scope and adds the chosen fragment to the back stack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.support5

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.getKoin
import androidx.fragment.app.FragmentActivity

import app.functions.ActionCallback

import com.alsabex.api.model.account.CreditCardType
import com.alsabex.api.model.account.PriceModel
import com.alsabex.selfcare.faq.article.ArticleFragment
import com.alsabex.selfcare.faq.category.CategoryFragment
import com.alsabex.selfcare.faq.section.SectionFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment
import com.alsabex.selfcare.v2.faq.view.SectionsFragment
import com.google.android.gms.internal.measurement.zzoe

import app.prefs.AppConfig
import kotlin.coroutines.Continuation
import io.reactivex.disposables.Disposable
import chat.config.ChatRevamp
import io.reactivex.functions.Function
import logging.Logger
import flags.Flag
import com.google.android.gms.internal.measurement.zzih
import flags.FlagRegistry
import io.reactivex.internal.util.ObservableQueueDrain
import io.reactivex.internal.fuseable.SimpleQueue
import io.reactivex.internal.fuseable.SimplePlainQueue
import io.reactivex.Observable
import io.reactivex.Observer
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.CompletedExceptionally
import app.support4.NotificationHelper

import org.koin.core.scope.Scope

/**
 * Implements both zzih and Function and holds no state. The secondary constructors
 * delegate to the no-argument one and store nothing.
 */
open class CodeFormatter() : zzih, Function<Any?, Any?> {

    constructor(model: PriceModel?, value: String?) : this()

    constructor(value: Int) : this()

    /**
     * Returns the value obtained from a fresh zzoe through zzb() and then zzc().
     */
    override fun zza(): Any? {
        val flag: Flag<Long> = FlagRegistry.longFlag
        return zzoe().zzb().zzc()
    }

    /**
     * The argument is cast to List, so any other type throws ClassCastException; the returned
     * Observable emits the list's elements in order.
     */
    override fun apply(items: Any): Any? {
        return Observable.fromIterable(items as List<*>)
    }

    companion object {
        /**
         * Shared instance exposed through its zzih type; instance below is a separate object of
         * the same class.
         */
        @JvmField
        val flagSupplier: zzih = CodeFormatter()

        @JvmField
        val instance: CodeFormatter = CodeFormatter()

        /**
         * A referral code as shown to the user: surrounding blanks dropped and upper-cased. Null stays null.
         */
        @JvmStatic
        fun format(code: String?): String? = code?.trim()?.toUpperCase(java.util.Locale.ROOT)

        /**
         * Compares two strings ignoring case; two nulls are equal.
         */
        @JvmStatic
        fun equalsIgnoreCase(first: String?, second: String?): Boolean {
            // Example: ("abc", "ABC") gives true, while (null, "") gives false because only one
            // side is null.
            if (first == null && second == null) {
                return true
            }
            if (first != null && second != null) {
                return first.equals(second, ignoreCase = true)
            }
            return false
        }

        /**
         * Lower-cases the text and upper-cases the first letter of every word.
         */
        @JvmStatic
        fun toTitleCase(text: String?): String? {
            var result = text
            // Null or empty text is returned as given, so null stays null and "" stays "".
            if (!TextUtils.isEmpty(result)) {
                // toLowerCase() without a locale uses the device's default locale, so results can
                // differ by language setting.
                result = result!!.toLowerCase()
                if (!TextUtils.isEmpty(result)) {
                    val chars = result.toCharArray()
                    // Starts true so the first non-blank character is capitalised, and each
                    // whitespace character re-arms it; "hELLO  wORLD" becomes "Hello  World", and
                    // "mary-jane" becomes "Mary-jane" because only whitespace separates words.
                    var capitalizeNext = true
                    for (index in chars.indices) {
                        val c = chars[index]
                        if (Character.isWhitespace(c)) {
                            capitalizeNext = true
                        } else if (capitalizeNext) {
                            chars[index] = Character.toTitleCase(c)
                            capitalizeNext = false
                        }
                    }
                    result = String(chars)
                }
            }
            return result
        }

        /**
         * Returns true when the drain loop has to stop, signalling the terminal event if there is one.
         */
        @JvmStatic
        fun checkTerminated(
            done: Boolean,
            empty: Boolean,
            observer: Observer<*>,
            delayError: Boolean,
            queue: SimpleQueue<*>,
            disposable: Disposable?,
            drain: ObservableQueueDrain<Any?, Any?>
        ): Boolean {
            // Cancellation wins over every other state: queued items are discarded, and the
            // disposable must be non-null here or the !! throws.
            if (drain.cancelled()) {
                queue.clear()
                disposable!!.dispose()
                return true
            }
            if (done) {
                // With delayError, neither an error nor completion is signalled until the queue is
                // empty, so items queued before a failure are still delivered.
                if (delayError) {
                    if (empty) {
                        disposable?.dispose()
                        val error = drain.error()
                        if (error != null) {
                            observer.onError(error)
                        } else {
                            observer.onComplete()
                        }
                        return true
                    }
                } else {
                    // Without delayError, an error ends the stream at once and discards queued
                    // items, while normal completion still waits for the queue to empty.
                    val error = drain.error()
                    if (error != null) {
                        queue.clear()
                        disposable?.dispose()
                        observer.onError(error)
                        return true
                    }
                    if (empty) {
                        disposable?.dispose()
                        observer.onComplete()
                        return true
                    }
                }
            }
            // Not done, or done with items still queued and no immediate error: the caller keeps
            // draining.
            return false
        }

        /**
         * Emits queued values to the observer until the queue is empty and no further work was missed.
         */
        @JvmStatic
        fun drainLoop(
            queue: SimplePlainQueue<Any?>,
            observer: Observer<Any?>,
            delayError: Boolean,
            disposable: Disposable?,
            drain: ObservableQueueDrain<Any?, Any?>
        ) {
            // missed counts the work units this call has accounted for; drain.leave(-missed)
            // subtracts them and returns how many were added meanwhile.
            var missed = 1
            // The outer check catches termination before any poll, for example a cancellation that
            // arrived while nothing was queued.
            while (!checkTerminated(drain.done(), queue.isEmpty(), observer, delayError, queue, disposable, drain)) {
                while (true) {
                    // done is read before polling, so done together with an empty poll means every
                    // item was queued before completion and nothing more can arrive.
                    val done = drain.done()
                    val value = queue.poll()
                    val empty = value == null
                    if (checkTerminated(done, empty, observer, delayError, queue, disposable, drain)) {
                        return
                    }
                    if (empty) {
                        // Example: if two more requests arrived while draining, leave(-1) returns
                        // 2 and the loop goes back to polling; 0 means no request is pending and
                        // this call can exit.
                        missed = drain.leave(-missed)
                        if (missed == 0) {
                            return
                        }
                        break
                    }
                    drain.accept(observer, value)
                }
            }
        }

        /**
         * Groups the card number in blocks of four; American Express cards use a 4-6-5 grouping.
         */
        @JvmStatic
        fun formatCardNumber(number: String?, type: CreditCardType?): String {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(number)) {
                // A space goes before each index that is a multiple of interval; for
                // AMERICAN_EXPRESS interval grows by 6 at each space (4, 10, 16), so 15 digits
                // become 4-6-5 groups, while other cards get "1234 5678 1234 5678".
                var interval = 4
                for (index in 0 until number!!.length) {
                    if (index != 0 && index % interval == 0) {
                        builder.append(" ")
                        if (type == CreditCardType.AMERICAN_EXPRESS) {
                            interval += 6
                        }
                    }
                    builder.append(number[index])
                }
            }
            // Null or empty numbers give ""; the trim also drops any leading or trailing blanks or
            // control characters that came with the input.
            return builder.toString().trim { it <= ' ' }
        }

        /**
         * Pads a number to two digits; zero gives an empty string and non-numbers are returned unchanged.
         */
        @JvmStatic
        fun formatTwoDigits(value: String?): String {
            if (value == null) {
                return ""
            }
            try {
                // Blanks are trimmed before parsing, so " 7 " gives "07", "123" stays "123", "-5"
                // stays "-5", and "0" or "00" gives "".
                val parsed = value.trim { it <= ' ' }.toInt()
                // String.format without a locale uses the default locale, which can change the
                // digit characters printed.
                return if (parsed != 0) String.format("%02d", parsed) else ""
            } catch (e: NumberFormatException) {
                // Non-numeric or out-of-range text such as "ab", "" or "99999999999" is returned
                // unchanged and untrimmed.
                return value
            }
        }

        /**
         * Removes leading zeros that are followed by another digit.
         */
        @JvmStatic
        fun stripLeadingZeros(value: String?): String {
            if (value == null) {
                return ""
            }
            val builder = StringBuilder(value)
            var index = 0
            // index bounds the loop by the original length minus one, so the builder always keeps
            // at least two characters when builder[1] is read and the last one always survives:
            // "0007" becomes "7", "000" becomes "0", "0a" stays "0a", and "" stays "".
            while (index < value.length - 1 && builder[0] == '0' && Character.isDigit(builder[1])) {
                builder.deleteCharAt(0)
                index++
            }
            return builder.toString()
        }

        /**
         * Finds the toolbar child text view that shows the given text.
         */
        @JvmStatic
        fun findTitleView(toolbar: Toolbar, text: CharSequence?): TextView? {
            // Only direct children are checked and the first TextView whose characters equal text
            // is returned; nested views are not searched.
            for (index in 0 until toolbar.childCount) {
                val childAt: View = toolbar.getChildAt(index)
                if (childAt is TextView) {
                    if (TextUtils.equals(childAt.text, text)) {
                        return childAt
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity, view: View?) {
            // "input_method" is the system service name for InputMethodManager, and flag 0
            // requests no extra hide behaviour.
            val systemService = activity.getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(view?.windowToken, 0)
        }

        /**
         * Opens the article given in the bundle, or else the FAQ category/section, falling back to the stored ones.
         */
        @JvmStatic
        fun openSupport(activity: FragmentActivity, bundle: Bundle?) {
            val applicationContext = activity.applicationContext
            // All three values are optional; a null bundle behaves like one with no entries.
            var category = bundle?.getString("category")
            var section = bundle?.getString("section")
            val article = bundle?.getString("article")
            val empty = TextUtils.isEmpty(article)
            // -1 marks no article; an article that is not a whole number, or is zero or negative,
            // falls through to the FAQ path.
            var articleId = -1L
            if (!empty) {
                try {
                    articleId = article!!.toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            if (articleId > 0L) {
                // With no supportManager set, the safe call skips opening and nothing is shown.
                NotificationHelper.supportManager?.openArticle(activity, articleId, null, null)
            } else {
                if (TextUtils.isEmpty(category)) {
                    // The support_details preferences fill in only blank values and default to ""
                    // when no value is stored.
                    category = applicationContext.getSharedPreferences("support_details", Context.MODE_PRIVATE).getString("faq_category", "")
                }
                if (TextUtils.isEmpty(section)) {
                    section = applicationContext.getSharedPreferences("support_details", Context.MODE_PRIVATE).getString("faq_section", "")
                }
                openFaq(activity, category, section)
            }
        }

        /**
         * Shows the FAQ screen for the category, else for the section, else the category list.
         */
        @JvmStatic
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun openFaq(activity: FragmentActivity, category: String? = null, section: String? = null) {
            // AppConfig is taken from the root Koin scope, so it has to be registered there before
            // this runs.
            val scope: Scope = activity.getKoin().scopeRegistry.rootScope
            var fragment: BaseFragment? = null
            val credPrefs: AppConfig = scope.get(AppConfig::class, null, null)
            val labelName: String
            // labelName is the lower-cased user type for signed-in users and empty for guests;
            // only the section branch passes it on.
            if (!credPrefs.isGuestUser()) {
                labelName = credPrefs.userType.toLowerCase()
            } else {
                labelName = ""
            }
            val hasCategory = !TextUtils.isEmpty(category)
            val hasSection = !TextUtils.isEmpty(section)
            // id stays -1 when parsing fails, and the id >= 0 checks below then add no screen; 0
            // counts as a valid id.
            var id = -1L
            // A category takes priority, and a section is used only when category is empty.
            if (hasCategory) {
                try {
                    id = category!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (id >= 0L) {
                    val bundle = Bundle()
                    bundle.putLong("category_id", id)
                    bundle.putString("labelName", "")
                    if (ChatRevamp.isV2Enabled) {
                        fragment = SectionsFragment()
                        fragment.arguments = bundle
                    } else {
                        fragment = SectionFragment()
                        fragment.arguments = bundle
                    }
                }
            } else if (hasSection) {
                try {
                    id = section!!.toLong()
                } catch (e: Exception) {
                    Logger.instance.error(e)
                }
                if (id >= 0L) {
                    val bundle = Bundle()
                    bundle.putString("labelName", labelName)
                    bundle.putLong("sectionId", id)
                    // Only the non-v2 path shows a section; with v2 enabled fragment stays null
                    // and nothing is added.
                    if (!ChatRevamp.isV2Enabled) {
                        fragment = ArticleFragment()
                        fragment.arguments = bundle
                    }
                }
            } else {
                if (ChatRevamp.isV2Enabled) {
                    fragment = CategoriesFragment()
                    fragment.arguments = null
                } else {
                    fragment = CategoryFragment()
                }
            }
            // The fragment is added on top of help_root_container rather than replacing it, and
            // goes on the back stack under its own tag so Back returns to the previous screen;
            // commit() schedules the transaction and throws if the activity state is already
            // saved.
            if (fragment != null) {
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.help_root_container, fragment, fragment.fragmentTag())
                transaction.addToBackStack(fragment.fragmentTag())
                transaction.commit()
            }
        }

        @JvmStatic
        fun openFaqCategory(activity: FragmentActivity, categoryId: Long) {
            // An empty section leaves only openFaq's category path, so a negative categoryId shows
            // nothing.
            openFaq(activity, categoryId.toString(), "")
        }

        @JvmStatic
        fun recoverResult(state: Any?, continuation: Continuation<*>?): Any? {
            // Only a CompletedExceptionally is converted. Any other state, including null, is returned as is.
            return if (state is CompletedExceptionally) Result.failure<Any?>(state.cause) else state
        }

        /**
         * Success values are wrapped with the cancellation handler when one is given; failures become a CompletedExceptionally.
         */
        @JvmStatic
        fun toState(result: Result<Any?>, onCancellation: ((Throwable) -> Unit)? = null): Any? {
            // exceptionOrNull picks the branch, so a success holding null still takes the success
            // path; success(5) with a handler becomes CompletedWithCancellation(5, handler), and
            // failure(e) becomes CompletedExceptionally(e) whether or not a handler is given.
            val exception = result.exceptionOrNull()
            return if (exception == null) {
                val value = result.getOrNull()
                if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
            } else {
                CompletedExceptionally(exception)
            }
        }

        /**
         * Maps a primitive type to its wrapper class; other classes are returned unchanged.
         */
        @JvmStatic
        fun wrapperType(type: Class<*>): Class<*> {
            // Each primitive Class object (Integer.TYPE is int) maps to its boxed class, so int
            // gives Integer and void gives Void, while Integer or String come back unchanged.
            if (type == java.lang.Integer.TYPE) {
                return java.lang.Integer::class.java
            }
            if (type == java.lang.Float.TYPE) {
                return java.lang.Float::class.java
            }
            if (type == java.lang.Byte.TYPE) {
                return java.lang.Byte::class.java
            }
            if (type == java.lang.Double.TYPE) {
                return java.lang.Double::class.java
            }
            if (type == java.lang.Long.TYPE) {
                return java.lang.Long::class.java
            }
            if (type == java.lang.Character.TYPE) {
                return java.lang.Character::class.java
            }
            if (type == java.lang.Boolean.TYPE) {
                return java.lang.Boolean::class.java
            }
            if (type == java.lang.Short.TYPE) {
                return java.lang.Short::class.java
            }
            return if (type == java.lang.Void.TYPE) java.lang.Void::class.java else type
        }
    }
}
