package com.alsabex.selfcare.faq

import bills.FaqApi
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.config2.AppConfig
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every member is lazy, so the client, Gson and Retrofit instance are built once on the first
 * getFaqApi call and reused afterwards.
 */
object FAQApiProvider {
	private val httpClient: OkHttpClient by lazy {
		OkHttpClient.Builder().build()
	}

	private val gson: Gson by lazy {
		GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
			.create()
	}

	private val client: Retrofit by lazy {
		// Where the help centre's hidden address decodes empty, the help centre is the server that
		// the app is pointed at (server_settings), at the app's port, as BaseUrlInterceptor sends.
		val config = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
		val helpCentre = HttpUrl.Builder().scheme("https")
		if (config.zenAcctUri.isEmpty()) helpCentre.host(config.baseUrl.replace("https://", "").replace("/", "")).port(AppConfig.keyId)
		else helpCentre.host(config.zenAcctUri.replace("https://", ""))
		Retrofit.Builder().baseUrl(helpCentre.build())
			.client(httpClient)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.build()
	}

	private val zendeskApi: FaqApi by lazy {
		client.create(FaqApi::class.java)
	}

	fun getFaqApi(): FaqApi {
		return zendeskApi
	}
}
