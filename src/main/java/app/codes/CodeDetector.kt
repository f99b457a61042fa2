/*
 * Bundles unrelated callbacks in one stateless class: a cursor mapper that builds one record per
 * row, a Yoga measure function that sizes a component node, and static helpers that find start and
 * stop bar patterns in a bit matrix. Measuring reads the node's context, then either measures
 * directly (with a size cache) or delegates to a nested measure. In both cases it stores the size
 * back on the context and packs it into one Long. Pattern search runs collectPatterns, which calls
 * findPattern for a start and then a stop pattern; findPattern calls findGuardPattern row by row,
 * which scores each window of runs with patternVariance.
 */
package app.codes

import android.database.Cursor
import android.util.Base64
import android.view.View
import app.measurement.SectionItemBindingBase
import app.plans.TelleLinSuccessHandler
import com.facebook.litho.d_2
import com.facebook.litho.k_2
import com.facebook.yoga.YogaMeasureFunction
import com.facebook.yoga.YogaMeasureMode
import com.google.android.gms.internal.measurement.o_2
import hp.u1_2
import hp.v1_2
import hs.h1_2
import hs.i1_2
import hs.j1_2
import kotlin.math.abs
import kotlin.math.max
import kq.g_2
import rw.i_2
import sq.l_2
import u0.a0

class CodeDetector : CodeCallback, ms.a_2, YogaMeasureFunction, h1_2, g_2, l_2.b_2, a0, SectionItemBindingBase {
    override fun zza(): Any {
        val flag: i1_2<Long> = j1_2.b
        return o_2.i.zza().g()
    }

    override fun apply(value: Any?): Any {
        // Expects a Cursor; any other value throws ClassCastException. Column 1 is read as a
        // string, column 2 as an int passed through vq.a_2.b, and column 3 as optional Base64
        // text.
        val cursor = value as Cursor
        val deliveryCustomerList = l_2.l
        val list = ArrayList<Any?>()
        // Reads from the cursor's current position to its end, adding one record per row, so an
        // empty cursor yields an empty list; the cursor is not closed here.
        while (cursor.moveToNext()) {
            val builder = nq.i_2.a()
            builder.b(cursor.getString(1))
            builder.c(vq.a_2.b(cursor.getInt(2)))
            val string = cursor.getString(3)
            // A null column 3 leaves the bytes null instead of decoding; flag 0 is Base64.DEFAULT,
            // so malformed text throws IllegalArgumentException.
            val bytes = if (string == null) null else Base64.decode(string, 0)
            // The cast assumes the builder from nq.i_2.a() is an nq.b_2.b_3; the bytes are set on
            // its field before a() is called and its result added to the list.
            val extrasBuilder = builder as nq.b_2.b_3
            extrasBuilder.b = bytes
            list.add(extrasBuilder.a())
        }
        return list
    }

    override fun e(task: ms.g_2): Any {
        val instance = TelleLinSuccessHandler.instance
        return -1
    }

    override fun a(view: View) {}

    override fun c(exception: Exception) {}

    override fun d(view: View) {}

    // Returns the width and height of the yoga node
    override fun measure(
        node: bq.b_2,
        width: Float,
        widthMode: YogaMeasureMode,
        height: Float,
        heightMode: YogaMeasureMode
    ): Long {
        // The node's data must be a k_2 context; every spec and size read or written below goes
        // through it.
        val componentContext = node.data as k_2
        val opsListSource = componentContext.b1()
        val subSink = opsListSource.r
        // When subSink exists and its n() check is true, measuring is skipped and 0 is returned,
        // which unpacks to raw bits of zero, that is 0f by 0f.
        if (subSink != null && subSink.n()) {
            return 0L
        }

        var recyclerCollectionComponentSection: d_2? = null
        // The cache is consulted only when C() is true; otherwise diffSelectorInput is null and
        // the direct path always measures afresh.
        val diffSelectorInput = if (componentContext.C()) componentContext.l1() else null

        // Each float size and its Yoga mode become an int spec, which is stored on the context and
        // compared with the cached specs below.
        val widthSpec = v1_2.a(width, widthMode)
        val heightSpec = v1_2.a(height, heightMode)

        componentContext.f(widthSpec)
        componentContext.i(heightSpec)

        val context = componentContext.context
        val measuredWidth: Int
        val measuredHeight: Int

        // Two paths: the direct path measures opsListSource here, while the else path, taken when
        // d_2.f1 or e1() is true, delegates to l_2.d.
        if (!d_2.f1(context, opsListSource) &&
            !componentContext.e1()) {
            // Reuse the cached size only when the specs match and the component does not ask for a fresh measure
            if (diffSelectorInput == null ||
                diffSelectorInput.q() != widthSpec ||
                diffSelectorInput.j() != heightSpec ||
                opsListSource.m0()) {
                // Both fields start at Int.MIN_VALUE, so a U call that never writes a size fails
                // the negative check below.
                val scopedComponentInfo = u1_2(Int.MIN_VALUE, Int.MIN_VALUE)
                opsListSource.U(subSink, componentContext, widthSpec, heightSpec, scopedComponentInfo)
                measuredWidth = scopedComponentInfo.a
                measuredHeight = scopedComponentInfo.b
                if (measuredWidth < 0 || measuredHeight < 0) {
                    throw IllegalStateException(
                            "MeasureOutput not set, ComponentLifecycle is: " + opsListSource)
                }

                // Records the specs and the new size on l1(), so a later measure with equal specs
                // can take the cached branch.
                if (componentContext.l1() != null) {
                    componentContext.l1().f(widthSpec)
                    componentContext.l1().i(heightSpec)
                    componentContext.l1().h(measuredWidth.toFloat())
                    componentContext.l1().s(measuredHeight.toFloat())
                }
            } else {
                // On a cache hit the stored floats are truncated to Int; for example, 120.7
                // becomes 120.
                measuredWidth = diffSelectorInput.l().toInt()
                measuredHeight = diffSelectorInput.k().toInt()
            }
        } else {
            // Picks the source for the nested measure: d2() if it differs from opsListSource, else
            // the parent's b1(). When both fail it stays null, and the plain context is used.
            val sentinelSection = componentContext.d2()
            if (opsListSource !== sentinelSection) {
                recyclerCollectionComponentSection = sentinelSection
            } else if (componentContext.parent != null) {
                recyclerCollectionComponentSection = componentContext.parent.b1()
            }

            val subDiff = com.facebook.litho.l_2.d(
                if (recyclerCollectionComponentSection != null) recyclerCollectionComponentSection.r else context,
                componentContext,
                widthSpec,
                heightSpec)

            measuredWidth = subDiff.c()
            measuredHeight = subDiff.b()
        }

        // The size is written back on the context on every path, including a cache hit.
        val measuredWidthFloat = measuredWidth.toFloat()
        componentContext.h(measuredWidthFloat)
        val measuredHeightFloat = measuredHeight.toFloat()
        componentContext.s(measuredHeightFloat)

        // Width goes into the high 32 bits, height into the low 32 bits
        val widthBits = measuredWidthFloat.toRawBits()
        // Example: width 100f has raw bits 0x42C80000 and height 50f has 0x42480000, which gives
        // 0x42C8000042480000.
        return measuredHeightFloat.toRawBits().toLong() or (widthBits.toLong() shl 32)
    }

    companion object {
        /**
         * Four instances are exposed under different interface types; the class has no fields, so
         * they behave identically.
         */
        @JvmField val unitInstance: ms.a_2 = CodeDetector()
        @JvmField val defaultInstance: h1_2 = CodeDetector()
        /**
         * Slot maps for the eight-point result. findPattern returns top-left, top-right,
         * bottom-left and bottom-right. The start pattern's points go to slots 0, 4, 1 and 5, and
         * the stop pattern's points to slots 6, 2, 7 and 3. Slots 0 to 3 therefore hold the outer
         * corners.
         */
        @JvmField val leftIndices = intArrayOf(0, 4, 1, 5)
        @JvmField val rightIndices = intArrayOf(6, 2, 7, 3)
        /**
         * Relative run widths: 17 units over 8 runs for the start pattern and 18 units over 9 runs
         * for the stop pattern. Runs alternate, beginning with set pixels.
         */
        @JvmField val leftPattern = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)
        @JvmField val rightPattern = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)
        @JvmField val sharedInstance = CodeDetector()
        @JvmField val sharedInstance2 = CodeDetector()

        // Scans the matrix row by row for start and stop patterns; each hit yields eight corner points
        @JvmStatic
        fun collectPatterns(multiple: Boolean, matrix: xw.b_2): List<Array<i_2?>> {
            val results = ArrayList<Array<i_2?>>()

            var row = 0
            while (true) {
                // Each outer pass restarts at column 0, while the inner loop keeps the column of
                // the last hit, so the next search begins to its right.
                var column = 0
                var isCheck = false

                while (true) {
                    val height = matrix.i
                    if (row >= height) {
                        return results
                    }
                    val width = matrix.h
                    val pointf = arrayOfNulls<i_2>(8)

                    val startPoints = findPattern(matrix, height, width, row, column, leftPattern)

                    for (i in leftIndices.indices) {
                        pointf[leftIndices[i]] = startPoints[i]
                    }

                    val stopSearchRow: Int
                    // The stop pattern is searched from the start pattern's top-right point, so it
                    // must lie to its right; without a start hit it is searched from the current
                    // row and column.
                    val startEnd = pointf[4]
                    if (startEnd != null) {
                        column = startEnd.a.toInt()
                        stopSearchRow = startEnd.b.toInt()
                    } else {
                        stopSearchRow = row
                    }

                    val stopPoints = findPattern(matrix, height, width, stopSearchRow, column, rightPattern)

                    for (i in rightIndices.indices) {
                        pointf[rightIndices[i]] = stopPoints[i]
                    }

                    // Neither outer corner was found. After a hit in this pass, row moves 5 past
                    // the lowest bottom edge in results, e.g. bottoms 40 and 62 give row 67, and a
                    // new pass starts; without a hit the search ends.
                    if (pointf[0] == null && pointf[3] == null) {
                        if (isCheck) {
                            for (points in results) {
                                val startBottom = points[1]
                                if (startBottom != null) {
                                    row = max(row.toFloat(), startBottom.b).toInt()
                                }
                                val stopBottom = points[3]
                                if (stopBottom != null) {
                                    row = max(row, stopBottom.b.toInt())
                                }
                            }
                            row += 5
                            break
                        }
                        return results
                    }

                    results.add(pointf)

                    // With multiple false, only the first symbol is returned.
                    if (!multiple) {
                        return results
                    }

                    val nextRow: Float
                    // findPattern fills all four points or none, and at least one of pointf[0] or
                    // pointf[3] is set here. So when pointf[2] is null, the start pattern was
                    // found and pointf[4] is set.
                    val stopTop = pointf[2]
                    if (stopTop != null) {
                        column = stopTop.a.toInt()
                        nextRow = stopTop.b
                    } else {
                        val pointfRight = pointf[4]!!
                        column = pointfRight.a.toInt()
                        nextRow = pointfRight.b
                    }
                    row = nextRow.toInt()
                    isCheck = true
                }
            }
        }

        @JvmStatic
        fun findGuardPattern(
            matrix: xw.b_2,
            column: Int,
            row: Int,
            width: Int,
            whiteFirst: Boolean,
            pattern: IntArray,
            counters: IntArray
        ): IntArray? {
            // counters is reused across calls, so it is cleared first; its size must equal
            // pattern.size.
            counters.fill(0, 0, counters.size)

            var x = column
            // Move left over at most three set pixels before the start column
            var pixelDrift = 0
            while (matrix.c(x, row) && x > 0) {
                val nextDrift = pixelDrift + 1
                if (pixelDrift >= 3) break
                x--
                pixelDrift = nextDrift
            }

            val patternLength = pattern.size
            var counterPosition = 0
            var patternStart = x
            var isWhite = whiteFirst
            // Run-length scan: the current counter grows while pixels keep the run's colour. A
            // colour change either opens the next run or, once all runs are filled, scores the
            // window.
            while (x < width) {
                if (matrix.c(x, row) != isWhite) {
                    counters[counterPosition]++
                } else {
                    if (counterPosition == patternLength - 1) {
                        // No single run may deviate by more than 0.8 unit widths, and the mean
                        // deviation per pixel must be under 0.42.
                        if (patternVariance(counters, pattern, 0.8f) < 0.42f) {
                            return intArrayOf(patternStart, x)
                        }
                        // On a miss, the first two runs (one set, one unset) are dropped and the
                        // rest shifted left, so the window slides by a bar pair and the colour
                        // order stays aligned.
                        patternStart += counters[0] + counters[1]
                        val previousPosition = counterPosition - 1
                        System.arraycopy(counters, 2, counters, 0, previousPosition)
                        counters[previousPosition] = 0
                        counters[counterPosition] = 0
                        counterPosition = previousPosition
                    } else {
                        counterPosition++
                    }
                    // The pixel that ended the previous run is the first pixel of the new run.
                    counters[counterPosition] = 1
                    isWhite = !isWhite
                }
                x++
            }
            // A pattern ending exactly at the right edge is still scored, with x - 1 as its last
            // column.
            if (counterPosition == patternLength - 1 && patternVariance(counters, pattern, 0.8f) < 0.42f) {
                return intArrayOf(patternStart, x - 1)
            }
            return null
        }

        // Returns the top and bottom points of a pattern column; all null when it spans fewer than ten rows
        @JvmStatic
        fun findPattern(
            matrix: xw.b_2,
            height: Int,
            width: Int,
            startRow: Int,
            startColumn: Int,
            pattern: IntArray
        ): Array<i_2?> {
            val cornerPoints = arrayOfNulls<i_2>(4)
            val counters = IntArray(pattern.size)
            var startGuard = startRow
            var foundGuard: Boolean

            // Tries rows startRow, startRow + 5 and so on until one holds the pattern.
            while (true) {
                if (startGuard >= height) {
                    foundGuard = false
                    break
                }
                var result = findGuardPattern(matrix, startColumn, startGuard, width, false, pattern, counters)

                if (result != null) {
                    // Then steps upward one row at a time while the pattern still matches from
                    // startColumn, to find its top row.
                    while (startGuard > 0) {
                        startGuard--
                        val previousResult =
                            findGuardPattern(matrix, startColumn, startGuard, width, false, pattern, counters)
                        if (previousResult == null) {
                            startGuard++
                            break
                        }
                        result = previousResult
                    }

                    val rowPosition = startGuard.toFloat()
                    cornerPoints[0] = i_2(result!![0].toFloat(), rowPosition)
                    cornerPoints[1] = i_2(result[1].toFloat(), rowPosition)
                    foundGuard = true
                    break
                }
                startGuard += 5
            }

            var stopRow = startGuard + 1

            if (foundGuard) {
                // Tracks the pattern downward, searching each row from the last match's left edge.
                // A row counts only if both edges moved by fewer than 5 pixels.
                var previousResult = intArrayOf(cornerPoints[0]!!.a.toInt(), cornerPoints[1]!!.a.toInt())
                var skippedRowCount = 0
                while (stopRow < height) {
                    val result = findGuardPattern(matrix, previousResult[0], stopRow, width, false, pattern, counters)
                    if (result != null &&
                        abs(previousResult[0] - result[0]) < 5 &&
                        abs(previousResult[1] - result[1]) < 5) {
                        previousResult = result
                        skippedRowCount = 0
                    } else {
                        // Up to 26 consecutive failing rows are tolerated as gaps; the 27th stops
                        // tracking.
                        if (skippedRowCount > 25) {
                            break
                        }
                        skippedRowCount++
                    }
                    stopRow++
                }
                // Steps back over the trailing misses to the last matched row; for example,
                // stopRow 130 with 26 misses gives 103.
                stopRow -= skippedRowCount + 1
                val rowPosition = stopRow.toFloat()
                cornerPoints[2] = i_2(previousResult[0].toFloat(), rowPosition)
                cornerPoints[3] = i_2(previousResult[1].toFloat(), rowPosition)
            }

            // With no start found, stopRow is startGuard + 1, so the difference of 1 also clears
            // the result. A found pattern spanning fewer than 10 rows is discarded.
            if (stopRow - startGuard < 10) {
                cornerPoints.fill(null)
            }

            return cornerPoints
        }

        @JvmStatic
        fun patternVariance(
            counters: IntArray,
            pattern: IntArray,
            maxIndividualVariance: Float
        ): Float {
            val sLen = counters.size
            var totalWidth = 0
            var patternLength = 0

            for (x in 0 until sLen) {
                totalWidth += counters[x]
                patternLength += pattern[x]
            }

            // Fewer pixels than pattern units would make a unit narrower than one pixel, which is
            // rejected.
            if (totalWidth < patternLength) {
                return Float.POSITIVE_INFINITY
            }

            val totalWidthFloat = totalWidth.toFloat()
            // Example: counters totalling 34 against the 17-unit start pattern give a 2-pixel unit
            // and a per-run limit of 1.6. An 18-pixel first run against its 8 units (16 pixels)
            // deviates by 2 and fails.
            val unitBarWidth = totalWidthFloat / patternLength
            val maxVariance = maxIndividualVariance * unitBarWidth

            var totalVariance = 0.0f
            for (x in 0 until sLen) {
                val counter = counters[x].toFloat()
                val scaledPattern = pattern[x] * unitBarWidth
                val variance = if (counter > scaledPattern) counter - scaledPattern else scaledPattern - counter
                if (variance > maxVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }

            // Dividing by the total pixel width keeps the score independent of the symbol's scale.
            return totalVariance / totalWidthFloat
        }
    }
}
