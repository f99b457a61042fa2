/*
 * Builds a preference screen from a settings interface by reflection. The class comes from the
 * "cls" argument, or is FeatureFlags by default, and must be an interface annotated with
 * @SharedPrefBinding. Values are read and written through a PrefStore built for that binding; the
 * reset menu item clears it and rebuilds the screen. Each Boolean method whose @FeatureMeta is
 * enabled for "id" becomes a switch. Each method returning another bound interface that has such a
 * member becomes a link that opens this fragment again for that interface.
 */
package com.alsabex.selfcare.v2.secretprefs

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.alsabex.fbrc.annotations.isEnabledForCountries
import com.alsabex.selfcare.id.R
import app.config2.AppConfig
import extensions.showToast
import app.settings.AnnotatedMethodComparator
import app.settings.PrefStore
import app.settings.FeatureFlags
import app.settings.PushTokenCopyListener
import logging.Logger
import meta.FeatureMeta
import app.payment.prefs.NotificationPreferences
import org.koin.android.ext.android.inject
import preferences.SharedPrefBinding

class PreferenceFragment : PreferenceFragmentCompat() {

    companion object {
        const val defaultIndex = 0
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        populatePreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_preference, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // finish() returns Unit, so let turns the result into true to mark the item handled.
            android.R.id.home -> requireActivity().finish().let { true }
            // The cast relies on populatePreferences having set a PrefStore as the data store.
            // Clearing its prefs removes every stored key, and the rebuild then shows the
            // defaults.
            R.id.menu_reset -> preferenceManager.preferenceDataStore.let {
                (it as PrefStore).run {
                    // Logs the part of keyPrefix before its first underscore, or the whole prefix
                    // if it has no underscore.
                    Logger.i("Resetting ${keyPrefix.substringBefore("_")}")
                    prefs.edit().clear().apply()
                    requireContext().showToast(R.string.msg_reset_notice)
                    populatePreferences()
                }
            }.let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun populatePreferences() {
        val context = preferenceManager.context
        // A missing argument becomes null through the nullable cast, which selects FeatureFlags.
        val cls = arguments?.getSerializable("cls") as Class<*>? ?: FeatureFlags::class.java
        val category = cls.getAnnotation(SharedPrefBinding::class.java)
        // Only interfaces annotated with @SharedPrefBinding can be listed; anything else fails fast with
        // IllegalArgumentException.
        require(cls.isInterface && category != null) {
            "Class $cls is not an interface or lacks @Category annotation"
        }

        // The store is set before any preference is added, so keyed preferences read and write
        // through it.
        preferenceManager.preferenceDataStore = PrefStore(context, category)
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.addPreference(Preference(context, null).apply {
            title = "FCM/HCM token"
            // The token is read once, when the screen is built. The injected
            // NotificationPreferences is resolved lazily on first access to value.
            summary = tokenProvider.value.getRegistrationToken()
            isIconSpaceReserved = false
            onPreferenceClickListener = PushTokenCopyListener(context, this)
        })
        screen.addPreference(EditTextPreference(context, null).apply {
            title = "Mock App Version Editor"
            summary = "Set mock app version, leave blank to use default app version"
            isIconSpaceReserved = false
            // Unlike the token entry, this one has a key, so the value entered is stored through
            // the PrefStore under MOCK_APP_VERSION.
            key = "MOCK_APP_VERSION"
            dialogTitle = "Set mock app version"
            // Shows the app version up to its first hyphen. For example, 2.3.1-debug gives 2.3.1.
            dialogMessage = "Default: ${AppConfig().appVersion.split("-")[0]}"
        })
        val preferenceCategory = PreferenceCategory(context, null).apply {
            title = category.name
            isIconSpaceReserved = false
            isOrderingAsAdded = true
        }
        screen.addPreference(preferenceCategory)
        // Entries follow the order AnnotatedMethodComparator gives, and isOrderingAsAdded keeps
        // that order on screen.
        cls.methods.sortedWith(AnnotatedMethodComparator()).forEach { method ->
            val annotation = method.getAnnotation(FeatureMeta::class.java)
            val nestedCategory = method.getReturnType().getAnnotation(SharedPrefBinding::class.java);
            if (nestedCategory != null) {
                Logger.d("Got nested category: ${nestedCategory.name}")
                // A nested link is added only if the nested interface has at least one
                // @FeatureMeta method enabled for "id", so empty groups are hidden.
                if (method.getReturnType().getMethods()
                        .count { nestedMethod ->
                            val nestedAnnotation = nestedMethod.getAnnotation(FeatureMeta::class.java)
                            nestedAnnotation != null && nestedAnnotation.countries.isEnabledForCountries("id")
                        } > 0) {
                    preferenceCategory.addPreference(Preference(context, null).apply {
                        title = nestedCategory.name
                        summary = nestedCategory.desc
                        fragment = PreferenceFragment::class.qualifiedName
                        // The Class goes in as a Serializable extra. The host activity passes the
                        // extras on as arguments, and populatePreferences reads them back as cls.
                        intent = Intent().putExtra("cls", method.returnType)
                        isIconSpaceReserved = false
                    })
                }
            } else if (annotation != null && annotation.countries.isEnabledForCountries("id")) {
                // Only a return type of Boolean::class.java, the primitive boolean, gets a switch;
                // annotated methods of any other type are skipped.
                when (method.returnType) {
                    Boolean::class.java -> preferenceCategory.addPreference(SwitchPreferenceCompat(context, null).apply {
                        key = annotation.key
                        // An empty title falls back to the method name.
                        title = annotation.title.ifEmpty { method.name }
                        summary = annotation.summary
                        setDefaultValue(annotation.defaultVal)
                        isIconSpaceReserved = false
                    })
                }
            }
        }
        // Set last, so the screen is shown only once it is fully built.
        preferenceScreen = screen
    }

    private val tokenProvider = inject<NotificationPreferences>()
}
