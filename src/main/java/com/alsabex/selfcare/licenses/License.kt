/*
 * Maps each bundled license to the raw resource holding its text, which callers get through
 * getLicenseResId to load and show it.
 */
package com.alsabex.selfcare.licenses

import androidx.annotation.RawRes
import com.alsabex.selfcare.id.R

enum class License(@RawRes private val licenseResId: Int) {

    APACHE_LICENSE_V2_0(R.raw.apache_license_v2_0),
    MIT_LICENSE_MOCKITO(R.raw.mit_license_mockito),
    MIT_LICENSE_YOUTUBE_PLAYER(R.raw.mit_license_youtube_player),
    BSD_LICENSE_SHIMMER(R.raw.bsd_license_shimmer),
    ADOBE_LICENSE(R.raw.adobe_license);

    @RawRes
    fun getLicenseResId() = licenseResId

}
