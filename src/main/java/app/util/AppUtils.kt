/*
 * Groups one class that serves as several callback implementations with a companion of stateless
 * helpers. The instance side adapts interfaces: it sizes buffered outputs, logs fetched message
 * counts, turns Play services task results into Bundles or IOExceptions, maps a nullable
 * DashboardResponse into BoostCardData, reads a screen-view flag and advances cursors. The
 * companion holds shared instances and helpers for reflection-based equality of Litho fields,
 * nested collection comparison, fragment dialogs, instrumentation bundles, coroutine start and
 * resume, and small numeric utilities. No method reads or writes instance state, so the shared
 * instances need no setup or call order.
 */
package app.util

import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.boost.BoostCardData
import app.boost.BoostListItem
import app.boost.HistoryItem
import app.bytes.ByteStore
import kotlin.jvm.internal.Intrinsics
import com.facebook.litho.annotations.Comparable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import app.coroutines.internal.Marker
import kotlinx.coroutines.CoroutineScope
import io.reactivex.functions.Consumer
import com.facebook.litho.drawable.ComparableDrawable
import kotlin.jvm.functions.Function1 as Callback1
import kotlin.jvm.functions.Function2 as Callback2
import map.FragmentNavigator
import app.logging.ActivityUtils
import app.measurement.ScreenFlags
import flags.FlagRegistry
import app.measurement.ListResponseHandler
import app.messaging.MessagesResponse
import app.output.Output
import app.output.OutputFactory
import app.output.impl.BufferedOutput
import app.prefs.UserPreferences
import com.facebook.litho.EventHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation as TaskResultHandler
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.Boost
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BoostHistoryItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BoostsItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.facebook.litho.Component
import java.io.IOException
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

@Suppress("UNCHECKED_CAST")
open class AppUtils: TaskResultHandler<Bundle, Bundle>,
    ListResponseHandler,
    UserPreferences.Feature,
    Consumer<Any?>,
    OutputFactory {

    /**
     * Clamps the requested size into the range 4096 to 1048576 before building the buffer over a
     * new ByteStore: create(100) gets 4096, create(2_000_000) gets 1048576, and a negative size
     * also becomes 4096.
     */
    override fun create(size: Int): Output {
        return BufferedOutput(ByteStore(), Math.min(1048576, Math.max(4096, size)))
    }

    /**
     * The argument must be a MessagesResponse, or the cast throws ClassCastException. Locale.US
     * keeps the count formatted with ASCII digits whatever the device locale.
     */
    override fun accept(response: Any?) {
        val e = response as MessagesResponse
        ActivityUtils.log(String.format(Locale.US, "Successfully fetched %d messages from backend", Integer.valueOf(e.messages.size)))
    }

    /**
     * Unwraps a Play services task for continuation chaining. A successful task yields its Bundle,
     * and an unsuccessful one becomes an IOException with the message SERVICE_NOT_AVAILABLE and
     * the task's exception as its cause, which fails the dependent task.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        if (task.isSuccessful()) {
            return task.getResult()
        }
        if (Log.isLoggable("Rpc", 3)) {
            StringBuilder(java.lang.String.valueOf(task.getException()).length + 22)
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }

    /**
     * Flattens the nested, nullable boost section of a dashboard response into BoostCardData. A
     * null response, or any null link in the chain, gives empty item and history lists, empty
     * strings for the disclaimer and title, and null colors, labels and tooltip, so callers always
     * receive a card object.
     */
    fun toBoostCard(response: DashboardResponse?): BoostCardData {
        val boost: Boost? = response?.boost

        val boostsItem: List<BoostsItem>
        val boostsItemList = ArrayList<BoostListItem>()
        val historyItem = ArrayList<HistoryItem>()

        val remaining: String = boost?.details?.autoBoostDisclaimerText ?: ""
        val title: String = boost?.summary?.header?.title ?: ""
        val titleColor: String? = boost?.summary?.header?.meta?.color
        val bgColor: String? = boost?.summary?.header?.meta?.bg_color
        val tipViews: List<String>? = boost?.summary?.header?.labels

        boostsItem = boost?.summary?.boosts ?: emptyList()
        val boostHistoryItem: List<BoostHistoryItem> = boost?.details?.history ?: emptyList()
        // Each BoostsItem becomes one BoostListItem, in the same order. Only positions matter:
        // each local is passed in the order of BoostListItem's parameters, so reordering the
        // locals or the arguments changes which item field lands in which slot. Null strings
        // become empty, isEnabled defaults to false and orderId to 0.
        for (item in boostsItem) {
            val label = item.imageUrl ?: ""
            val labelBgColor = item.price ?: ""
            val icon = item.subtitle ?: ""
            val qty = item.popupSubtitle ?: ""
            val qtyTxtColor = item.popupFooter ?: ""
            val qtyBgColor = item.description ?: ""
            val headText = item.popupDescription ?: ""
            // A missing item id is replaced by BonusLabelItem.freshId() converted to a string, so
            // this slot always gets a non-null value.
            val footTextColor = item.id ?: com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId().toString()
            val title = item.title ?: ""
            val label2 = item.type ?: ""
            val isLarge = item.isEnabled ?: false
            val id = item.popupTitle ?: ""
            val sequence = item.orderId ?: 0

            val list = BoostListItem(
                label,
                labelBgColor,
                icon,
                qty,
                qtyTxtColor,
                qtyBgColor,
                headText,
                footTextColor,
                title,
                label2,
                isLarge,
                id,
                sequence,
                item.action
            )
            boostsItemList.add(list)
        }
        // History entries keep their order. item.date, defaulting to 0, fills HistoryItem's first
        // (Long) parameter, followed by price, subtitle and title.
        for (item in boostHistoryItem) {
            val id = item.date ?: 0L
            val title = item.price ?: ""
            val subTitle = item.subtitle ?: ""
            val date = item.title ?: ""

            val itemToAdd = HistoryItem(id.toLong(), title, subTitle, date)
            historyItem.add(itemToAdd)
        }
        val toolTip: BaseCardModel.ToolTip? = boost?.summary?.toolTip
        return BoostCardData(boostsItemList, historyItem, tipViews, remaining, title, titleColor, bgColor, toolTip)
    }

    /**
     * Builds a new ScreenFlags on each call and returns its screen-view setting boxed as Any.
     */
    override fun provide(): Any? {
        val flag = FlagRegistry.defaultFlag
        return ScreenFlags().isScreenViewEnabled()
    }

    /**
     * The argument must be a Cursor. The call returns true while a next row exists and false once
     * the cursor moves past the last row, so repeated calls walk the result set.
     */
    override fun apply(cursor: Any?): Any? {
        return (cursor as Cursor).moveToNext()
    }

    /**
     * JvmField and JvmStatic expose these members to Java as static fields and methods, so Java
     * callers need no Companion reference.
     */
    companion object {
        /**
         * Two named Marker instances, created once when the companion initializes and shared by
         * all users.
         */
        @JvmField
        val UNDEFINED = Marker("UNDEFINED")
        @JvmField
        val REUSABLE_CLAIMED = Marker("REUSABLE_CLAIMED")
        /**
         * These are four separate AppUtils instances, typed by different interfaces. The class has
         * no instance fields, so they behave the same and differ only by identity.
         */
        @JvmField
        val responseHandler: TaskResultHandler<Bundle, Bundle> = AppUtils()
        @JvmField
        val listHandler: ListResponseHandler = AppUtils()
        @JvmField
        val instance = AppUtils()
        @JvmField
        val sharedInstance = AppUtils()

        /**
         * A linear scan that stops at the first match; an empty array returns false.
         */
        @JvmStatic
        fun containsInt(iArr: IntArray, value: Int): Boolean {
            for (i in iArr) {
                if (i == value) {
                    return true
                }
            }
            return false
        }

        /**
         * The reference check comes first, so two nulls, or an object compared with itself, are
         * equal. Otherwise both must be non-null and of exactly the same runtime class, so a
         * subclass does not match its parent.
         */
        @JvmStatic
        fun isSameClass(d: Component?, v: Component?): Boolean {
            if (d === v) {
                return true
            }
            if (d == null || v == null) {
                return false
            }
            return d.javaClass == v.javaClass
        }

        // Compares nested collections; at level 1 the elements are compared as components.
        @JvmStatic
        fun levelEquals(level: Int, field1: Collection<*>?, field2: Collection<*>?): Boolean {
            // The level counts nesting depth. Level 2 means collections of collections whose
            // innermost elements are compared as components, and levels below 1 are rejected.
            if (level < 1) {
                throw IllegalArgumentException("Level cannot be < 1")
            }

            if (field1 == null && field2 == null) {
                return true
            }
            // Sizes are checked first. The loop then walks both iterators in step and compares
            // elements by position, so element order matters.
            if (field1 == null || field2 == null || (field1.size != field2.size)) {
                return false
            }
            val iterator1: Iterator<*> = field1.iterator()
            val iterator2: Iterator<*> = field2.iterator()
            while (iterator1.hasNext() && iterator2.hasNext()) {
                if (level == 1) {
                    // At level 1 each element is cast to Component and compared with b; a null first
                    // element throws.
                    if (((iterator1.next() as Component)).isEquivalentTo((iterator2.next() as Component?))) continue
                    return false
                }
                // Above level 1, each pair must itself be a collection and is compared one level
                // down. Two null inner collections count as equal, and one null against a non-null
                // as unequal. For example, level 3 compares lists of lists of components.
                if (levelEquals(level - 1, iterator1.next() as Collection<*>?, iterator2.next() as Collection<*>?)) continue
                return false
            }
            return true
        }


        @JvmStatic
        fun createDefault(parent: Job?, defaults: Int, marker: Any?): CompletableJob {
            // With bit 0 of defaults set, the new job is a root with no parent. With it clear, the
            // job is a child of parent and is cancelled with it: defaults = 1 ignores parent, and
            // defaults = 0 uses it.
            return Job(if (defaults and 1 != 0) null else parent)
        }

        @JvmStatic
        fun containsObject(array: Array<Any?>?, element: Any?): Boolean {
            // A null array is treated as empty and returns false. Intrinsics.areEqual is
            // null-safe, so a null element matches a null entry and other elements match by
            // equals.
            val length = array?.size ?: 0
            for (i in 0 until length) {
                if (!Intrinsics.areEqual(array!![i], element)) {
                    continue
                }
                if (i >= 0) {
                    return true
                }
                break
            }
            return false
        }

        /**
         * The tag is looked up in the fragment's own FragmentManager, and requireFragmentManager
         * throws IllegalStateException when the fragment has none. A fragment found under the tag
         * must be a DialogFragment or the cast throws; when nothing matches, nothing happens.
         */
        @JvmStatic
        fun dismissDialogByTag(fragment: Fragment, tag: String?, fm: FragmentManager?, flags: Int) {
            val fragment1: Fragment?
            fragment1 = fragment.requireFragmentManager().findFragmentByTag(tag)
            if (fragment1 != null) {
                (fragment1 as DialogFragment).dismiss()
            }
        }

        @JvmStatic
        fun getNonEmptyString(bundle: BaseBundle, key: String?): String? {
            val string: String? = bundle.getString(key)
            return if (string != null && string.length > 0) string else null
        }

        // Compares the fields marked with Comparable according to each field's comparison type.
        @JvmStatic
        fun fieldsEqual(first: Any?, second: Any?, deep: Boolean): Boolean {
            // Both objects must be non-null and of the same class, or IllegalArgumentException is
            // thrown. Only fields declared on that class are read, so inherited fields are not
            // compared, and fields without the annotation are skipped.
            if (first == null || second == null || (first.javaClass != second.javaClass)) {
                throw IllegalArgumentException("The input is invalid.")
            }
            val fields: Array<Field> = first.javaClass.declaredFields
            for (field in fields) {
                if (field.isAnnotationPresent(Comparable::class.java)) {
                    val fieldType = field.type
                    val firstFieldValue: Any?
                    val secondFieldValue: Any?
                    try {
                        // Access is opened for the two reads and closed again afterwards; an
                        // access failure is rethrown as IllegalStateException.
                        field.isAccessible = true
                        firstFieldValue = field[first]
                        secondFieldValue = field[second]
                        field.isAccessible = false
                    } catch (e: IllegalAccessException) {
                        throw IllegalStateException(
                            "Unable to get fields by reflection.",
                            e
                        )
                    }
                    val t: Int = field.getAnnotation(Comparable::class.java).type
                    // The annotation's type picks the comparison. The method returns false at the
                    // first differing field, and type codes not listed here leave the field
                    // uncompared.
                    when (t) {
                        0 -> {
                            // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as
                            // different from -0.0f.
                            if (java.lang.Float.compare(firstFieldValue as Float, secondFieldValue as Float) != 0) {
                                return false
                            }
                        }
                        1 -> {
                            // The same NaN and signed-zero rules apply to Double values.
                            if (java.lang.Double.compare(firstFieldValue as Double, secondFieldValue as Double) != 0) {
                                return false
                            }
                        }
                        2 -> {
                            // Array fields are dispatched on their component type. Kotlin's
                            // Byte::class.java and the others here are the primitive classes, so a
                            // byte[] field takes the ByteArray branch, and any non-primitive
                            // component type falls through to an element-by-element equals on
                            // object arrays.
                            val componentType = fieldType!!.componentType
                            val fieldEqual: Boolean =
                                if (Byte::class.java.isAssignableFrom(
                                        componentType
                                    )
                                ) Arrays.equals(firstFieldValue as ByteArray?, secondFieldValue as ByteArray?)
                                else if (Short::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as ShortArray?,
                                    secondFieldValue as ShortArray?
                                )
                                else if (Char::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as CharArray?,
                                    secondFieldValue as CharArray?
                                )
                                else if (Int::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as IntArray?,
                                    secondFieldValue as IntArray?
                                )
                                else if (Long::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as LongArray?,
                                    secondFieldValue as LongArray?
                                )
                                else if (Float::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as FloatArray?,
                                    secondFieldValue as FloatArray?
                                )
                                else if (Double::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as DoubleArray?,
                                    secondFieldValue as DoubleArray?
                                )
                                else if (Boolean::class.java.isAssignableFrom(componentType)) Arrays.equals(
                                    firstFieldValue as BooleanArray?,
                                    secondFieldValue as BooleanArray?
                                )
                                else Arrays.equals(
                                    firstFieldValue as Array<Any?>?,
                                    secondFieldValue as Array<Any?>?
                                )
                            if (!fieldEqual) return false
                        }
                        3 -> {
                            // The first value must be non-null or !! throws NullPointerException;
                            // the comparison uses equals.
                            if (firstFieldValue!! != secondFieldValue) {
                                return false
                            }
                        }
                        4 -> {
                            // Drawables are compared through isEquivalentTo, and a null first
                            // value fails the cast.
                            if (!(firstFieldValue as ComparableDrawable).isEquivalentTo((secondFieldValue as ComparableDrawable?)))
                                return false
                        }
                        5 -> {
                            // Collection equality follows each collection's equals, so two Lists
                            // compare in order, two Sets ignore order, and two nulls are equal.
                            if ((firstFieldValue as Collection<*>?) != (secondFieldValue as Collection<*>?)) {
                                return false
                            }
                        }
                        // Types 6 to 9 map to nesting levels 1 to 4 through t - 5; for example,
                        // type 7 compares collections of collections of components.
                        6, 7, 8, 9 -> {
                            if (!levelEquals(
                                    t - 5,
                                    firstFieldValue as Collection<*>?,
                                    secondFieldValue as Collection<*>?
                                )
                            ) {
                                return false
                            }
                        }
                        // A null-aware component check: two nulls are equal, null against non-null
                        // is unequal, and otherwise isEquivalentTo decides.
                        10, 15 -> if (if (firstFieldValue != null) !(firstFieldValue as Component).isEquivalentTo(
                                secondFieldValue as Component?
                            ) else secondFieldValue != null
                        ) return false
                        // Event handlers get the same null handling.
                        11, 12 -> if (if (firstFieldValue != null) !(firstFieldValue as EventHandler<*>).isEquivalentTo(
                                secondFieldValue as EventHandler<*>?
                            ) else secondFieldValue != null
                        ) return false
                        // Plain equality, null-safe on both sides.
                        13 -> if (firstFieldValue != secondFieldValue)
                            return false
                        // Type 14 recurses into the nested object only when deep is true; with
                        // deep false, such fields are not compared. A nested null value throws
                        // IllegalArgumentException from the recursive call.
                        14 -> if (deep && !fieldsEqual(firstFieldValue, secondFieldValue, true))
                            return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            // True only for a content scheme whose authority is exactly media, the MediaStore
            // provider. Null, file URIs and other providers give false.
            return (uri != null
                    && "content" == uri.scheme) && "media" == uri.authority
        }

        @JvmStatic
        fun toSingletonMap(pair: Pair<*, *>): Map<*, *> {
            // Collections.singletonMap returns an immutable one-entry map, so attempts to modify
            // it throw UnsupportedOperationException; a null key or value is allowed.
            val ret: Map<*, *> = Collections.singletonMap(
                pair.first,
                pair.second
            )
            return ret
        }

        @JvmStatic
        fun sendInstrumentation(
            mClient: FragmentNavigator,
            dept: String,
            events: ArrayList<String>?,
            tags: HashMap<*, *>?
        ) {
            // Null events or tags leave their keys out of the bundle rather than storing null. The
            // bundle is then handed to mClient.createFragment with fixed arguments.
            val data = Bundle()
            data.putString("department", dept)
            if (events != null) {
                data.putStringArrayList("instrumentation_parents", events)
            }
            if (tags != null) {
                data.putSerializable("instrumentation_tags", tags)
            }
            mClient.createFragment(
                2001,
                false,
                data
            )
        }

        // Bits of flags select the default for department, parents and tags.
        @JvmStatic
        fun sendInstrumentationWithDefaults(
            mClient: FragmentNavigator,
            dept: String?,
            events: ArrayList<String>?,
            tags: HashMap<*, *>?,
            flags: Int
        ) {
            // In flags, value 1 replaces dept with General, value 2 drops events and value 4 drops
            // tags. For example, flags = 5 sends General with events but no tags. With value 1
            // clear, a null dept throws NullPointerException.
            sendInstrumentation(
                mClient,
                if (flags and 1 != 0) "General" else dept!!,
                if (flags and 2 != 0) null else events,
                if (flags and 4 != 0) null else tags
            )
        }

        @JvmStatic
        fun firstEntryMap(it: Map<*, *>): Map<*, *> {
            // The first entry in the map's iteration order is copied into an immutable one-entry
            // map; an empty map throws NoSuchElementException.
            val firstEntry: Map.Entry<*, *> = it.entries.iterator().next() as Map.Entry<*, *>
            val result: Map<*, *> = Collections.singletonMap(
                firstEntry.key,
                firstEntry.value
            )
            return result
        }


        @JvmStatic
        fun minFloat(a: Float, b: Float): Float {
            // Returns b only when a is strictly greater, so ties and NaN comparisons return a:
            // minFloat(NaN, 1f) is NaN, while minFloat(1f, NaN) is 1f.
            return if(a > b) b else a
        }

        // Rounds up; valid for values above -16384.
        @JvmStatic
        fun floatToInt(a: Float): Int {
            // Adding just under 16385 shifts the value positive, so toInt, which truncates toward
            // zero, acts as a ceiling before 16384 is subtracted. For example, 2.3 gives 16387.3,
            // truncated to 16387, result 3; 2.0 gives 16386.999…, truncated to 16386, result 2;
            // and -1.5 gives -1.
            val a1: Double = a + 16384.999999999996
            return a1.toInt() - (1 shl 14)
        }

        // Capacity for a hash map that holds the given number of entries at load factor 0.75.
        @JvmStatic
        fun growCapacity(requiredCapacity: Int): Int {
            val oldCapacity = requiredCapacity
            // For example, 0 gives 1, 2 gives 3, 12 gives 12 / 0.75 + 1 = 17, and 2^30 or more
            // gives Int.MAX_VALUE. A negative request is returned unchanged.
            if (oldCapacity >= 0) {
                if (oldCapacity < 3) {
                    return oldCapacity + 1
                } else if (oldCapacity < 1 shl 30) {
                    return (oldCapacity / 0.75f + 1.0f).toInt()
                } else
                    return Int.MAX_VALUE
            }
            return oldCapacity
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            // min is checked before max, so when min exceeds max a value below min returns min:
            // clamp(5, 10, 0) is 10, while clamp(20, 10, 0) is 0.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun showDialogIfAdded(
            fragment: Fragment,
            dialog: DialogFragment,
            tag: String?,
            fm: FragmentManager? = null,
            flags: Int = 0
        ) {
            // Checking isAdded first keeps requireFragmentManager from throwing for a fragment
            // that is not added; in that case the call does nothing. The dialog is shown through
            // the fragment's own manager.
            if (fragment.isAdded) {
                val fm2 = fragment.requireFragmentManager()
                dialog.show(fm2, tag)
            }
        }

        @JvmStatic
        fun startCoroutine(
            block: Callback2<Any?, Continuation<Any?>, Any?>?,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {

            // Runs the suspend block as a coroutine start. A thrown exception, including the
            // NullPointerException from a null block, resumes completion with failure. A
            // COROUTINE_SUSPENDED return leaves resumption to the suspended code, and any other
            // return resumes completion at once with that value.
            var toReturn: Any? = null
            try {
                toReturn = block!!.invoke(receiver, completion)
            } catch(e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }

            if (toReturn !== COROUTINE_SUSPENDED)
                completion.resumeWith(Result.success(toReturn))
        }

        @JvmStatic
        fun isWithinLimits(x: Int, y: Int): Boolean {
            // Rejects Integer.MIN_VALUE on either axis, any x above 512 and any y above 384. Other
            // negatives pass, so (-1, 0) is true and (513, 0) is false.
            return x != Integer.MIN_VALUE
                    && y != Integer.MIN_VALUE
                    && x <= 512 && y <= 384
        }

        @JvmStatic
        fun resumeCancellableWithDefault(
            continuation: Continuation<Any?>,
            result: Result<Any?>,
            block: Callback1<Throwable, Unit>?,
            flags: Int
        ) {
            // Forwards to resumeCancellableWith with no cancellation block.
            resumeCancellableWith(continuation, result, null)
        }

        // Resumes through the continuation's dispatcher (kotlinx's own dispatch, event loop and
        // cancellation check are internal to the library).
        @JvmStatic
        fun resumeCancellableWith(
            continuation: Continuation<Any?>,
            result: Result<Any?>,
            block: Callback1<Throwable, Unit>?
        ) {
            // intercepted() wraps the continuation with the context's ContinuationInterceptor,
            // typically a dispatcher. When the context has none, it returns the continuation
            // unchanged and the result is delivered synchronously on the calling thread.
            continuation.intercepted().resumeWith(result)
        }


        /**
         * The block receives state first and the scope second, and a null block throws
         * NullPointerException to the caller.
         */
        @JvmStatic
        fun executeInCoroutine(
            continuation: CoroutineScope,
            state: Any?,
            block: Callback2<Any?, CoroutineScope, Any?>?
        ): Any? {
            // The block runs in the coroutine's scope; a throw propagates to the caller, a
            // suspension returns the suspended marker.
            return block!!.invoke(state, continuation)
        }
    }

}
