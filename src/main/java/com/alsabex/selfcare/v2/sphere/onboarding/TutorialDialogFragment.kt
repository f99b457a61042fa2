/*
 * Shows a dialog of tutorial cards that the user pages through horizontally, one card at a time.
 * onViewCreated reads the cards from the "tutorial_cards" argument into the adapter and shows the
 * first one. showCard then sets the background image and both buttons for the current card,
 * storing each button's action in its tag. The separate click listener reads that tag to advance
 * or dismiss, and reaches the adapter and recycler through their internal fields.
 */
package com.alsabex.selfcare.v2.sphere.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import app.click.SafeDialogFragment
import images.ImageLoader
import app.indicator.DotIndicatorDecoration
import app.model2.TutorialCard
import app.tutorial2.TutorialCardAdapter
import app.tutorial2.TutorialScrollListener

import com.alsabex.selfcare.id.R

class TutorialDialogFragment : SafeDialogFragment() {
    /**
     * Assigned only when the "tutorial_cards" argument is present; the click listener reads it.
     */
    internal lateinit var adapter: TutorialCardAdapter
    internal lateinit var recycler: RecyclerView
    private lateinit var btnNegative: TextView
    private lateinit var btnPositive: TextView
    private lateinit var background: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sphere_tutorial, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Sets the width to 90% of the screen; the transparent window background lets the
            // layout's own background show.
            val width = resources.displayMetrics.widthPixels * 0.9F
            window?.run {
                setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT);
                setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.tutorial_recycler_view)
        btnNegative = view.findViewById(R.id.action_negative)
        btnPositive = view.findViewById(R.id.action_positive)
        background = view.findViewById(R.id.dialog_image_background)
        val clickCallback = TutorialDialogFragmentClickListener(this)
        btnPositive.setOnClickListener { clickCallback(it) }
        btnNegative.setOnClickListener { clickCallback(it) }
        recycler.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            // Snapping makes each fling settle on one whole card, which the click listener relies
            // on when it looks for the first fully visible item.
            PagerSnapHelper().attachToRecyclerView(this)
            DotIndicatorDecoration(context).also(this::addItemDecoration)
        }
        arguments?.run {
            getParcelableArrayList<TutorialCard>("tutorial_cards")?.let {
                recycler.addOnScrollListener(TutorialScrollListener(this@TutorialDialogFragment))
                adapter = TutorialCardAdapter(it)
                recycler.adapter = adapter
                showCard(adapter.getCard(0))
            }
        }
    }

    internal fun showCard(card: TutorialCard?) {
        // The let yields null when there is no card or no image, and in that case the background
        // fades out instead of loading and fading in.
        if (card?.image?.let {
                ImageLoader.with(background).load(it.url).into(background)
                background.animate()?.setDuration(500)?.alpha(1F)
            } == null) {
            background.animate()?.setDuration(500)?.alpha(0F)
        }
        // Without a positive button, the previous card's title and action stay in place.
        card?.positiveButton?.let {
            btnPositive.text = it.title
            btnPositive.tag = it.getAction()
        }

        // A missing negative button is hidden rather than keeping the last card's button.
        card?.negativeButton?.let {
            btnNegative.apply {
                text = it.title
                tag = it.getAction()
                visibility = View.VISIBLE
            }
        } ?: with(btnNegative) {
            visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
