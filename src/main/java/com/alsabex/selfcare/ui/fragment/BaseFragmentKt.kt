package com.alsabex.selfcare.ui.fragment

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import app.api.providers.ApiProvider

abstract class BaseFragmentKt : Fragment() {
    /**
     * Resolved lazily through Koin on first access, so the fragment must be attached when it is
     * first read.
     */
    val component: ApiProvider by inject()
}
