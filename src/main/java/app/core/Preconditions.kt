/*
 * Gathers null checks and small helpers used across the app, plus one class that implements four
 * small interfaces. Each companion check throws a new exception when its value is null, after
 * trimming the stack frames that belong to Preconditions, so the trace starts near the caller. The
 * alias methods forward to these same checks. The instance methods copy byte ranges, build empty
 * LinkedTreeMaps for Gson, log fetch errors and supply a value. The companion also holds two
 * shared instances and arrays of view attribute ids.
 */
package app.core

import android.util.Log
import com.alsabex.selfcare.id.R
import com.google.android.gms.internal.measurement.zzoe
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import flags.Flag
import flags.FlagRegistry
import flags.ValueSupplier
import io.reactivex.functions.Consumer
import measurement.ByteArrayCopier
import kotlin.KotlinNullPointerException
import kotlin.UninitializedPropertyAccessException
import java.util.Arrays

open class Preconditions:ByteArrayCopier,ObjectConstructor<Any>,ValueSupplier,Consumer<Any?> {
    constructor()

    constructor(source: com.google.gson.internal.ConstructorConstructor)

    override fun copy(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        // The end index is offset + length, exclusive. For example, offset 2 and length 3 copies
        // bytes[2], bytes[3] and bytes[4]. If the end runs past the array, Arrays.copyOfRange pads
        // the copy with zeros. A negative length throws.
        return Arrays.copyOfRange(bytes, offset, length + offset)
    }

    override fun get(): Any {
        val flag: Flag<*> = FlagRegistry.defaultFlag
        return zzoe().zza()
    }
    override fun accept(e: Any?) {
        // A null value, or one that is not a Throwable, makes this cast throw before anything is
        // logged.
        val e = e as Throwable
        Log.w("FIAM.Headless", "Service fetch error: ${e.message}")
    }

    override fun construct(): Any {
        // Each call returns a new, empty map, so Gson never shares one instance between the
        // objects it builds.
        return LinkedTreeMap<Any, Any>()
    }


    companion object {
        @JvmStatic
        fun equalsNullable(first: Any?, second: Any?):Boolean = if (first == null) second == null else first.equals(second)

        /**
         * This check throws IllegalStateException, while the checks below throw
         * NullPointerException or IllegalArgumentException. All of them return normally for any
         * non-null value.
         */
        @JvmStatic
        fun checkNotNullState(value: Any?, name: String) {
            if (value == null) {
                val exception = IllegalStateException("$name must not be null")
                // The trace is trimmed before the throw, so the frames of this check do not appear
                // in it.
                sanitizeStackTrace(throwable = exception, className = Preconditions::class.java.name)
                throw exception
            }
        }
        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(throwable = exception, className = Preconditions::class.java.name)
                throw exception
            }
        }
        @JvmStatic
        fun checkNotNullMessage(value: Any?, name: String) {
            if (value == null) {
                val exception = NullPointerException("$name must not be null")
                sanitizeStackTrace(throwable = exception, className = Preconditions::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullParameter(value: Any?, name: String) {
            if (value == null) {
                val exception = NullPointerException(buildParameterMessage(name))
                sanitizeStackTrace(throwable = exception, className = Preconditions::class.java.name)
                throw exception
            }
        }
        @JvmStatic
        fun checkNotNullArgument(value: Any?, name: String) {
            if (value == null) {
                val exception = IllegalArgumentException(buildParameterMessage(name))
                sanitizeStackTrace(throwable = exception, className = Preconditions::class.java.name)
                throw exception
            }
        }



        @JvmStatic
        fun buildParameterMessage(paramName: String): String {
            // Index 4 is fixed, where 0 is getStackTrace itself and 1 is this method. The method
            // named in the message therefore depends on how many calls lie between the failing
            // code and here, and going through an alias such as checkParameterIsNotNull adds
            // frames.
            val element = Thread.currentThread().stackTrace[4]
            return "Parameter specified as non-null is null: method ${element.className}.${element.methodName}, parameter $paramName"
        }

        // Drops every stack frame up to and including the last one from the given class
        @JvmStatic
        fun sanitizeStackTrace(throwable: Throwable, className: String ): Throwable {
            val stackTraceElements: Array<StackTraceElement> = throwable.stackTrace
            val length: Int = stackTraceElements.size
            // If no frame matches, i stays -1 and the whole trace is kept. Only frames whose class
            // name exactly equals the given name match, so companion frames named
            // Preconditions$Companion do not. For example, [Preconditions$Companion.checkNotNull,
            // Preconditions.checkNotNull, Foo.bar] has its last match at index 1 and keeps
            // [Foo.bar].
            var i = -1
            for (i2 in 0 until length) {
                if (className == stackTraceElements[i2].className) {
                    i = i2
                }
            }
            // When the last frame itself matches, i + 1 equals length and the trace becomes empty.
            throwable.stackTrace = Arrays.copyOfRange(stackTraceElements, i + 1, length)
            return throwable
        }

        @JvmStatic
        fun throwNullPointer(): Nothing {
            val result = KotlinNullPointerException()
            sanitizeStackTrace(throwable = result, className = Preconditions::class.java.name)
            throw result
        }

        @JvmStatic
        fun throwUninitialized(property: String): Nothing {
            // The message names the property, for example "lateinit property adapter has not been
            // initialized".
            val error = UninitializedPropertyAccessException("lateinit property $property has not been initialized")
            sanitizeStackTrace(throwable = error, className = Preconditions::class.java.name)
            throw error
        }

        // The names below are the other names callers use for the checks above.
        @JvmStatic
        fun throwUninitializedProperty(property: String): Nothing = throwUninitialized(property)
        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) = checkNotNullMessage(value, expression)
        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) = checkNotNullMessage(value, expression)
        @JvmStatic
        fun checkNotNullValue(value: Any?, expression: String) = checkNotNullMessage(value, expression)
        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, name: String) = checkNotNullParameter(value, name)
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean = equalsNullable(first, second)
        @JvmStatic
        fun equals(first: Any?, second: Any?): Boolean = equalsNullable(first, second)



        /**
         * It is typed as ValueSupplier, so only get is reachable through it. DEFAULT_INSTANCE
         * below exposes the full type.
         */
        val INSTANCE: ValueSupplier = Preconditions()
        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            // This returns -1, 0 or 1 from direct comparisons. Unlike a - b, it cannot overflow,
            // so Int.MIN_VALUE compared with 1 still gives -1.
            return if (a < b) -1 else if (a == b) 0 else 1
        }

        val DEFAULT_INSTANCE = Preconditions()
        /**
         * The position of each id in these arrays fixes its index in the array. Entries mix
         * platform attributes with the app's own flex attributes, and minWidth also appears in
         * TEXT_VIEW_ATTRIBUTES.
         */
        val FLEX_ATTRIBUTES = intArrayOf(
            android.R.attr.background,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.duplicateParentState,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
            android.R.attr.foreground,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.contentDescription,
            android.R.attr.importantForAccessibility,
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd,
            R.attr.flex,
            R.attr.flex_alignItems,
            R.attr.flex_alignSelf,
            R.attr.flex_bottom,
            R.attr.flex_direction,
            R.attr.flex_justifyContent,
            R.attr.flex_layoutDirection,
            R.attr.flex_left,
            R.attr.flex_positionType,
            R.attr.flex_right,
            R.attr.flex_top,
            R.attr.flex_wrap
        )
        val IMAGE_VIEW_ATTRIBUTES = intArrayOf(
            android.R.attr.src,
            android.R.attr.scaleType
        )
        val TEXT_VIEW_ATTRIBUTES = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHighlight,
            android.R.attr.textColorLink,
            android.R.attr.ellipsize,
            android.R.attr.gravity,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.text,
            android.R.attr.maxLines,
            android.R.attr.minLines,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            android.R.attr.singleLine,
            android.R.attr.includeFontPadding,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            android.R.attr.fontFamily,
            android.R.attr.textAlignment,
            android.R.attr.breakStrategy,
            android.R.attr.hyphenationFrequency,
            android.R.attr.justificationMode
        )
        val TEXT_APPEARANCE_ATTRIBUTES = intArrayOf(android.R.attr.textAppearance)
    }
}
