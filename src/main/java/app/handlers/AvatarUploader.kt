/*
 * Builds the profile menu and uploads or removes the profile photo through ProfileApi. Fixed menu
 * entries are SettingsItem values pairing a string resource with a numeric code. getProfileList
 * turns the layout response into a stream of items through a handler built from this object, then
 * collects them into one list. Every network call first goes through
 * SingleObserveOnRetryTransformer(0L) and then maps the response to a result.
 */
package app.handlers

import app.animation.SingleObserveOnRetryTransformer
import app.mapping2.DeletedImageMapper
import app.mapping2.TempTokenStore
import app.mapping2.UploadedImageMapper
import app.prefs.AppConfig
import app.prefs.UserPreferences
import io.reactivex.Single
import com.alsabex.selfcare.id.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.internal.operators.single.SingleJust
import profile.ProfileApi
import profilemenu.ProfileItem
import profilemenu.SettingsItem
import settings.flags.QuiltFlags
import java.io.File

class AvatarUploader(
    @JvmField val profileApi: ProfileApi,
    private val verificationRepo: TempTokenStore,
    @JvmField val preferences: UserPreferences,
    @JvmField val credentialsPreferences: AppConfig,
    @JvmField val cache: QuiltFlags?
) {

    fun getSettingsOption(): ProfileItem {
        return SettingsItem(R.string.settings_option_title, 1007)
    }

    fun getAppTutorialOption(): ProfileItem {
        return SettingsItem(R.string.settings_option_app_tutorial, 3024)
    }

    fun getLogoutOption(): ProfileItem {
        return SettingsItem(R.string.logout_option_title, 3001)
    }

    /**
     * The profile menu: the sections of the profile layout (details, insurance, billing address…),
     * then settings, the app tutorial and logout.
     */
    fun getProfileList(): Single<List<ProfileItem>> =
        profileApi.getLayoutInfo().compose(SingleObserveOnRetryTransformer(0L))
            .flatMapObservable(app.callbacks6.ResultHandler(this, 1) as io.reactivex.functions.Function<profile2.ProfileResponse, io.reactivex.Observable<ProfileItem>>)
            .toList()

    /**
     * There are three cases. When isHasPhoto is false, it emits an empty string and makes no
     * request, even if a file is given. For example, uploadAvatar(null, true) deletes the server
     * image, and uploadAvatar(file, true) uploads the file.
     */
    fun uploadAvatar(photoFile: File?, isHasPhoto: Boolean): Single<String> {
        if (!isHasPhoto) {
            return SingleJust("")
        }
        return if (photoFile == null) {
            profileApi.deleteProfileImage()
                .compose(SingleObserveOnRetryTransformer(0L))
                .map(DeletedImageMapper.INSTANCE)
        } else {
            // The media type is the generic "image/*" with a wildcard subtype; toMediaTypeOrNull gives
            // null if it cannot be parsed.
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), photoFile)
            // The file is sent as a multipart part under form field "content", with the local file
            // name as its filename.
            val body = MultipartBody.Part.createFormData("content", photoFile.name, requestFile)
            profileApi.uploadProfileImage(body)
                .compose(SingleObserveOnRetryTransformer(0L))
                .map(UploadedImageMapper.INSTANCE)
        }
    }
}
