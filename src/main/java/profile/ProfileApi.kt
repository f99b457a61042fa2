/*
 * Declares Retrofit endpoints for reading and changing the user's profile. Each returns an RxJava
 * Single that emits one parsed response or an error, and no request is sent until it is
 * subscribed.
 */
package profile

import io.reactivex.Single
import okhttp3.MultipartBody
import profile2.BaseProfileResponse
import profile2.ProfileResponse
import profile2.SetBillingAddressRequest
import profile2.SetNicknameRequest
import profile2.SetProfileEmailRequest
import profile2.SetProfileImageResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileApi {

    @GET("v4/id/en/mobile/layout/profile/info")
    fun getLayoutInfo(): Single<ProfileResponse>

    /** The user's profile with the card on file. */
    @GET("v4/id/en/mobile/profile")
    fun profile(): Single<Profile>

    /**
     * Retrofit's converter serializes the request object as the JSON body.
     */
    @POST("v4/id/en/mobile/profile/details/set")
    fun setNickname(@Body nicknameModel: SetNicknameRequest): Single<BaseProfileResponse>

    /**
     * This is the only v5 path, while the others use v4.
     */
    @POST("v5/id/en/mobile/profile/address/billing/set")
    fun setBillingAddress(@Body setBillingAddressRequest: SetBillingAddressRequest): Single<BaseProfileResponse>

    /**
     * The reply has the same BaseProfileResponse type as the other setters.
     */
    @POST("v4/id/en/mobile/profile/email/set")
    fun setEmail(@Body emailModel: SetProfileEmailRequest): Single<BaseProfileResponse>

    /**
     * Sends no body, and the trailing slash is part of the resolved path.
     */
    @POST("v4/id/en/mobile/profile/image/del/")
    fun deleteProfileImage(): Single<BaseProfileResponse>

    /**
     * The caller builds the MultipartBody.Part, including its form name and file content.
     */
    @Multipart
    @POST("v4/id/en/mobile/profile/image/set/")
    fun uploadProfileImage(@Part file: MultipartBody.Part): Single<SetProfileImageResponse>

}
