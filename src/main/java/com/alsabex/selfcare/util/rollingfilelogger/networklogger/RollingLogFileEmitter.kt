/*
 * Reads a file of JSON log lines, one object per line, and posts them in blocks to a log ingestion
 * endpoint, pushing each HTTP response to the subscriber. The shipper supplies the shared device
 * attributes and the license key from its in-app config. Each block is a JSON object holding those
 * attributes under "common" and the lines under "log". All the work runs synchronously inside
 * subscribe, on whatever thread the Observable is subscribed on.
 */
package com.alsabex.selfcare.util.rollingfilelogger.networklogger

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class RollingLogFileEmitter(private val file: File, private val shipper: RollingLogShipper) :
    ObservableOnSubscribe<Response> {

    override fun subscribe(emitter: ObservableEmitter<Response>) {
        try {
            val maxLen = 4096
            var maxLenCounter = maxLen
            var logsArr = JsonArray()
            // Lines are collected until the next one would exceed maxLen characters;
            // the collected block is then posted and a new block starts with that line.
            file.forEachLine { line ->
                val logLine = JsonParser.parseString(line).asJsonObject

                // The budget counts characters of the raw line, not bytes of the request. With
                // 1000-character lines, after four lines the counter is 96 and all four are kept.
                // The fifth line drops it to -904, so those four are posted and a new block starts
                // with the fifth, with the counter at 3096.
                val length = line.length
                maxLenCounter -= length
                if (maxLenCounter > 0) {
                    logsArr.add(logLine)
                } else {
                    val json = JsonObject().apply {
                        add("common", shipper.commonAttributes.value)
                        add("log", logsArr)
                    }

                    val xKey = shipper.inAppConfig.newRelicXLicenseKey
                    // execute() blocks until the response arrives, and a new OkHttpClient is built
                    // for each block.
                    val response = OkHttp3Instrumentation.newCall(
                        OkHttpClient(),
                        OkHttp3Instrumentation.build(
                            Request.Builder()
                                .url("https://log-api.newrelic.com/log/v1")
                                .header("X-License-Key", xKey)
                                .header("Content-Type", "application/json")
                                .post(
                                    json.toString()
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                )
                        )
                    ).execute()
                    emitter.onNext(response)

                    logsArr = JsonArray().apply { add(logLine) }
                    maxLenCounter = maxLen - length
                }

            }
        } catch (e: Exception) {
            // A line that is not a JSON object, or a network failure, ends the stream here through
            // onError. Any message is also logged to Crashlytics.
            emitter.onError(e)
            e.message?.let { FirebaseCrashlytics.getInstance().log(it) }
        }
    }
}
