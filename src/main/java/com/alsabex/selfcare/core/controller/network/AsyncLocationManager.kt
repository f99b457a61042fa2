/*
 * Resolves the device's current position into an address once per fetchCurrentLocation call and
 * hands it to an AddressListener. A conflated channel carries whichever location comes first: a
 * fresh fix from the fused provider callback, the cached last known location after two seconds, or
 * null when the settings check fails. A main-thread coroutine takes that one value, stops updates,
 * passes it to CleverTap and reverse-geocodes it on a background dispatcher before notifying the
 * listener. The settings check runs once at construction and is reused by every fetch.
 */
package com.alsabex.selfcare.core.controller.network

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.text.TextUtils
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import com.google.android.gms.common.util.CollectionUtils
import java.io.IOException
import java.util.Locale

class AsyncLocationManager(@JvmField val context: Context) {
    lateinit var fusedLocationClient: FusedLocationProviderClient

    var locationRequest = LocationRequest()
    /**
     * Created once in init; listeners added later in fetchCurrentLocation still run if the task
     * has already completed.
     */
    private val locationSettingsTask: Task<LocationSettingsResponse>
    private val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
    var locationCallback: LocationCallback? = null
    /**
     * Replaced on every fetch; CONFLATED keeps only the newest unread value, so send never waits.
     */
    lateinit var channel: Channel<Location?>
    /**
     * Filled asynchronously by the last-location listener; if that has not answered within two
     * seconds, the fallback sends null.
     */
    var lastLocation: Location? = null
    private val job: Job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        locationRequest.apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        builder.addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        locationSettingsTask = client.checkLocationSettings(builder.build())
    }

    fun fetchCurrentLocation(locationUpdateListener: AddressListener) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        channel = Channel(Channel.CONFLATED)
        // Parent of the fallback coroutine only, so CurrentLocationCallback can cancel the
        // two-second fallback without touching scope.
        val delayedJob = Job()
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            lastLocation = location
        }

        // fall back to the last known location if no fresh one arrives in time
        CoroutineScope(Dispatchers.Main + delayedJob).launch {
            delay(2000)
            // lastLocation may still be null here, in which case the listener receives null.
            if (!delayedJob.isCancelled && !channel.isClosedForSend) channel.send(lastLocation)
        }

        locationSettingsTask.addOnSuccessListener {
            val callback = CurrentLocationCallback(delayedJob, this@AsyncLocationManager)
            // Kept so removeLocationUpdates can unregister it once a value has been consumed.
            locationCallback = callback
            fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        }
        locationSettingsTask.addOnFailureListener {
            // With no settings support the receiver gets null at once instead of waiting for the
            // fallback.
            channel.trySend(null)
        }

        scope.launch(Dispatchers.Main) {
            if (channel.isClosedForReceive) return@launch // If closed
            // Suspends until the first of the three sources sends; only one value is taken per
            // fetch and later sends stay unread in the channel.
            val location: Location? = channel.receive()
            // Updates stop before geocoding so no new fixes arrive while the address is resolved;
            // nothing happens if no callback was registered.
            removeLocationUpdates()

            if (location == null) {
                locationUpdateListener.onAddressFound(null)
            } else {
                // pass the new location on to CleverTap
                ClevertapUtils.setLocation(location)

                val locationAddress = findAddressTaskAsync(location)
                locationUpdateListener.onAddressFound(locationAddress)
            }
            Logger.tag("AsyncLocationManager").debug("channel is consumed")
        }
    }

    //reverse lat and lng to search address
    private suspend fun findAddressTaskAsync(location: Location): LocationAddress = withContext(Dispatchers.Default) {
        // Uses the device's default locale, so the country name follows the system language.
        val gcd = Geocoder(context, Locale.getDefault())
        val accuracy = location.accuracy
        val latLng = LatLng(location.latitude, location.longitude)
        var addresses: List<Address>? = null
        try {
            // Asks for at most one result; an IOException leaves addresses null and the empty
            // default below is returned.
            addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: IOException) {
            Logger.tag("AsyncLocationManager").error("error findAddressTaskAsync " + e.message)
            e.printStackTrace()
        }
        // Default with empty strings, returned unchanged when geocoding threw or gave null.
        var locationAddress = LocationAddress(latLng, accuracy, "", "", "")
        if (addresses != null) {
            val sbFull = StringBuilder()
            // An empty result list gives empty strings for all three fields.
            val addressLine = if (CollectionUtils.isEmpty(addresses)) sbFull.toString() else {
                // Every address line is followed by a space, e.g. lines "12 Main St" and
                // "Springfield" give "12 Main St Springfield ".
                for (index in 0..addresses[0].maxAddressLineIndex) {
                    sbFull.append(addresses[0].getAddressLine(index))
                    sbFull.append(" ")
                }
                sbFull.toString()
            }

            val sbCountry = StringBuilder()
            val countryName = if (CollectionUtils.isEmpty(addresses)) sbCountry.toString() else {
                // StringBuilder.append writes the text "null" if the address has no country name.
                sbCountry.append(addresses[0].countryName).toString()
            }

            val sbCode = StringBuilder()
            val countryCode = if (CollectionUtils.isEmpty(addresses)) sbCode.toString() else {
                sbCode.append(addresses[0].countryCode).toString()
            }
            locationAddress = LocationAddress(
                    latLng,
                    accuracy,
                    addressLine,
                    countryName,
                    countryCode,
            )

            Logger.tag("AsyncLocationManager").debug("current  locationAddress  $addressLine countryName $countryName, iso $countryCode")
        }
        locationAddress
    }


    /**
     * Only latLng and accuracy are kept as properties; the address line and country name are not
     * stored, and the country code goes only to the companion.
     */
    class LocationAddress(val latLng: LatLng, val accuracy: Float, addressLine: String, countryName: String, countryCodeValue: String) {

        companion object {
            /**
             * Country code given to the most recently created address
             */
            var countryCode: String? = null
                private set
        }

        init {
            // Every construction overwrites the shared value, including the empty placeholder, so
            // after a failed geocode it holds "".
            countryCode = countryCodeValue
            if (!TextUtils.isEmpty(countryCodeValue)) countryCode.equals(countryCodeValue, ignoreCase = true)
        }
    }

    fun removeLocationUpdates(){
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
    }

    /**
     * The callback fetchCurrentLocation registers for fresh updates: the first fix cancels the
     * delayed fallback and is sent to the channel.
     */
    class CurrentLocationCallback(private val delayedJob: Job, private val manager: AsyncLocationManager) : LocationCallback() {
        /**
         * Only a non-null fix is used; the fallback is cancelled before sending so it cannot
         * deliver a stale location as well.
         */
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location? = locationResult.lastLocation
            if (location != null) {
                delayedJob.cancel()
                runBlocking {
                    if (!manager.channel.isClosedForSend) manager.channel.send(location)
                }
                Logger.tag("AsyncLocationManager").debug("current location found lat ${location.latitude} lng ${location.longitude}")
            }
        }
    }

    /**
     * Called once per fetch, on the main thread, since the consuming coroutine runs on
     * Dispatchers.Main.
     */
    interface AddressListener {
        /**
         * @param address the resolved address, or null when no location was found
         */
        fun onAddressFound(address: LocationAddress?)
    }
}
