package com.alsabex.selfcare.ui.fragment

/** Shows [title] as the title of this screen's toolbar. */
fun BaseFragment.setHeaderTitle(title: String?) = toolbarHolder.setTitles(title, null, null)
