package com.alsabex.selfcare.v2.speedtest.model

import com.alsabex.selfcare.id.R

/**
 * Enum class to categorize the speedtest result to a colour/string resource with the following structure
 * 1. < 1 Mbps : uiErr
 * 2. < 3 Mbps : uiWarn
 * 3. < 5 Mbps : uiSuccess
 * 4. < 10 Mbps : uiSuccess
 * 5. < 25 Mbps : uiSuccess
 * 6. > 25 Mbps : uiSuccess
 * @param upperBound the exclusive end of the range
 * @param colorResId the color to show to the UI
 * @param arrayResId the string array resource for the range
 */
enum class SpeedTestResult(
    val upperBound: Int,
    val colorResId: Int,
    val arrayResId: Int
) {
    LESS_THAN_1(1, R.color.uiErr, R.array.less_than_1_mbps),
    LESS_THAN_3(3, R.color.uiWarn, R.array.less_than_3_mbps),
    LESS_THAN_5(5, R.color.uiSuccess, R.array.less_than_5_mbps),
    LESS_THAN_10(10, R.color.uiSuccess, R.array.less_than_10_mbps),
    LESS_THAN_25(25, R.color.uiSuccess, R.array.less_than_25_mbps),
    MORE_THAN_25(Int.MAX_VALUE, R.color.uiSuccess, R.array.more_than_25_mbps);

    companion object {
        /** Returns the first bucket whose upper bound exceeds the speed, or [LESS_THAN_1] if none does. */
        fun forSpeed(speedMbps: Float): SpeedTestResult {
            // Buckets are checked in declaration order, so they must stay sorted by ascending
            // upperBound. For example, 4.2 skips 1 and 3 and matches LESS_THAN_5, while exactly
            // 3.0 also gives LESS_THAN_5 because the bound is exclusive.
            for (bucket in values()) {
                if (bucket.upperBound > speedMbps) return bucket
            }
            // Reached for NaN, where every comparison is false, and for speeds at or above
            // Int.MAX_VALUE. Both fall into the lowest bucket.
            return LESS_THAN_1
        }
    }
}
