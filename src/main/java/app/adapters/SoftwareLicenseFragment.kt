/*
 * Builds the open-source license screen as one block of linked text. A fixed list pairs each
 * License with the libraries it covers. onCreateView turns every group into HTML anchors for its
 * libraries followed by the license text from a raw resource, then joins the groups. It passes the
 * result through AppUtils.fromHtmlText into a TextView that handles links. The text is rebuilt on
 * every onCreateView call, and nothing is cached between calls.
 */
package app.adapters

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.measurement.AppUtils
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.licenses.License
import com.alsabex.selfcare.ui.fragment.BaseFragment
import licenses.model.SoftwareLicense
import licenses.model.Library
import java.io.BufferedReader
import java.io.InputStreamReader

class SoftwareLicenseFragment : BaseFragment() {

    private val licenseGroups = listOf(
        SoftwareLicense(
            License.APACHE_LICENSE_V2_0,
            listOf(
                Library("Glide", "https://github.com/bumptech/glide"),
                Library("OkHttp", "https://github.com/square/okhttp"),
                Library("Gson", "https://github.com/google/gson"),
                Library("Retrofit", "https://github.com/square/retrofit"),
                Library("Koin", "https://github.com/InsertKoinIO/koin"),
                Library("Timber", "https://github.com/JakeWharton/timber"),
                Library("Android PdfViewer", "https://github.com/barteksc/AndroidPdfViewer"),
                Library("RxJava", "https://github.com/ReactiveX/RxJava"),
                Library("ZXing Android Embedded", "https://github.com/journeyapps/zxing-android-embedded")
            )
        ),
        SoftwareLicense(
            License.MIT_LICENSE_MOCKITO,
            listOf(
                Library("Mockito", "https://github.com/mockito/mockito")
            )
        ),
        SoftwareLicense(
            License.MIT_LICENSE_YOUTUBE_PLAYER,
            listOf(
                Library("Android Youtube Player", "https://github.com/PierfrancescoSoffritti/android-youtube-player")
            )
        ),
        SoftwareLicense(
            License.BSD_LICENSE_SHIMMER,
            listOf(
                Library("Shimmer", "https://github.com/facebook/shimmer-android")
            )
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_about_softwarelicense, container, false)

        val imageSpanHtmlBuilder = StringBuilder()
        for (licenseGroup in licenseGroups) {
            // With no context the fragment is detached, so every group is skipped and nothing is
            // appended.
            val context = context ?: continue

            val htmlBuilder = StringBuilder()

            // Each library becomes one anchor followed by two newlines, so a group with N
            // libraries starts with N links and 2N newline characters before its license text.
            licenseGroup.libraries.forEach {
                htmlBuilder.append("<a href='").append(it.link).append("'>")
                        .append(it.name).append("</a>").append('\n').append('\n')
            }

            // Opens the raw resource named by the group's License; if getLicenseResId does not
            // name an existing resource, openRawResource throws Resources.NotFoundException.
            val libraryIn = BufferedReader(InputStreamReader(context.resources.openRawResource(licenseGroup.license.getLicenseResId())))
            var line = libraryIn.readLine()
            // readLine strips line terminators, so each line is terminated with '\n' again before
            // it is appended.
            while (line != null) {
                htmlBuilder.append(line).append('\n')
                line = libraryIn.readLine()
            }
            libraryIn.close()
            val html = htmlBuilder.toString()

            // Two more newlines follow every group, including the last, so the groups stay apart
            // in the joined text.
            imageSpanHtmlBuilder.append(html)
                    .append("\n\n")
        }

        val softwareLicenseText = viewRoot.findViewById<TextView>(R.id.fragment_about_softwarelicense_text)
        softwareLicenseText.isClickable = true
        // LinkMovementMethod lets any link spans in the converted text respond to taps; setting
        // isClickable alone would not route taps to them.
        softwareLicenseText.movementMethod = LinkMovementMethod.getInstance()
        softwareLicenseText.text = AppUtils.fromHtmlText(imageSpanHtmlBuilder.toString())
        return viewRoot
    }

    override fun getStartupMessage(): String = "About - Software License"
    override fun getToolbarTitle(): String {
        // The title is resolved through AmApplication.AppAccessors rather than through the
        // fragment's own context.
        return AmApplication.AppAccessors.getAppContext().getString(R.string.screen_about_software_licenses)
    }

    override fun getScreenName(): String = "AboutSoftwareLicenseFragment"
}
