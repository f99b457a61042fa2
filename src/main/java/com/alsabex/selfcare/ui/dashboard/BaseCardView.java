/*
 * Base class for dashboard cards in a list adapter: getView inflates or reuses a shared card
 * frame, wraps its child views in a CardViewHolder, inflates the subclass's content layout into
 * the data container, and binds the header, title and action button. A card can switch between a
 * small view and a large view, found inside that content by id. setExpanded picks collapse or
 * expand; each animates the large view's height and then posts layoutResetRunnable. canToggle is
 * cleared while a height animation runs and set again when it ends, which keeps setExpanded from
 * starting a second one. holder comes from getView, so getView must run before any method that
 * reads the holder. Defaults for the header, clicks, size and animation come from instanceof
 * checks on a few card types.
 */
package com.alsabex.selfcare.ui.dashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.animation.ViewAnimations;

import addon.AddonsCard;
import android.animation.AnimatorListenerAdapter;
import dashboard.data.BaseplanDataCard;
import app.bonus.BonusCard;
import app.bonus.ValraRixItem;
import app.animation.ViewUtils;
import app.home2.AdapterItem;
import logging.Logger;
import app.callbacks5.DeferredTaskRunnable;

import com.alsabex.selfcare.discover.movies.MovieActionClickListener;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.card.InsuranceDetailsCardView;

public abstract class BaseCardView extends AdapterItem {
	public Context context;
	public LayoutInflater inflater;
	/**
	 * Replaced with a new holder on every getView call; getData, setExpanded, toggle,
	 * updateActionButton and resizeCardToContent all read it.
	 */
	public CardViewHolder holder;
	/**
	 * Holds the argument of the last setExpanded that got past its guard, and setExpanded(true)
	 * runs collapse(). So true means the large view is hidden and the small one shows, and false
	 * means the large view is showing; resizeCardToContent and updateActionButton read it this
	 * way.
	 */
	public boolean expanded = true;
	/**
	 * Cleared when collapse or expand starts a height animation, and set again in that animation's
	 * onAnimationEnd, which Android also calls after a cancel. While it is false, setExpanded
	 * ignores requests.
	 */
	public boolean canToggle = true;
	public ExpandListener listener;
	// -1 until a height has been recorded
	public int fixedHeight = -1;

	/**
	 * Counts inflations of the base layout for this card; it feeds only the verbose log in
	 * getView.
	 */
	public int inflateCount;

	public BaseCardView(Context context) {
		this.context = context;
		inflateCount = 0;
	}

	/** The context this card was built with; Kotlin cards read it as mContext. */
	public Context getMContext() {
		return context;
	}

	/**
	 * Hook called at the end of every getView, after the shared header is bound; subclasses fill
	 * their own views from the holder here.
	 */
	public void bindHolder(CardViewHolder holder) {
	}

	/**
	 * @return true if the user supports actions on this component
	 */
	public abstract boolean hasAction();

	/**
	 * A BonusCard gets no header row; getView sets headerContainer's visibility from this on each
	 * bind.
	 */
	public boolean hasHiddenHeader() {
		return this instanceof BonusCard;
	}

	/**
	 * Decides only whether tapping the header also fires clickListener; the action button gets the
	 * listener either way.
	 */
	public boolean isClickable() {
		return !(this instanceof ValraRixItem);
	}

	/**
	 * @return the id of the icon resources to be displayed
	 */
	public int getActionIconRes() {
		// Zero keeps whatever icon the layout already sets, because updateActionButton applies
		// only ids above zero.
		return 0;
	}

	/**
	 * Called once per fresh inflation of the base layout, and only when getViewType() is positive;
	 * a reused root skips it.
	 */
	public abstract void addContentView(View view);

	/**
	 * Get the title of the card, the subclasses should precisely define it.
	 *
	 * @return title of the card.
	 */
	public abstract String getTitle();

	@Override
	public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
		this.inflater = inflater;
		// inflate the base layout of a card view
		View rootView;

		// A convertView is reused only when it is the base card root; any other recycled view, or
		// none, gets a fresh base layout. On reuse a new holder is still built from the root, but
		// no content layout is inflated.
		if (!(convertView == null || convertView.getId() != R.id.bcvRoot)) {
			rootView = convertView;
			if (rootView.getId() == R.id.bcvRoot) {
				holder = new CardViewHolder(rootView);
				rootView.setTag(holder);
			} else {
				holder = (CardViewHolder) rootView.getTag();
			}
		} else {
			rootView = inflater.inflate(R.layout.base_card_view, parent, false);
			Logger.tag("BaseCardView").verbose("%s: inflated %d times", getClass().getSimpleName(), ++inflateCount);
			holder = new CardViewHolder(rootView);
			// Set up the data container
			if (getViewType() > 0) {
				// getViewType doubles as the content layout id; zero or less means no content
				// layout. When the id is not yet a child of dataContainer it is inflated into it
				// with attachToRoot true, which returns dataContainer, so addContentView receives
				// dataContainer in both cases.
				int layoutId = getViewType();
				// first check if we have already inflated the data view
				addContentView(holder.dataContainer.findViewById(layoutId) == null
						? this.inflater.inflate(layoutId, holder.dataContainer, true) : holder.dataContainer);
			}
			rootView.setTag(holder);
		}

		// Set in both directions because a reused root may still carry another card's header
		// state.
		if (hasHiddenHeader()) {
			holder.headerContainer.setVisibility(View.GONE);
		} else {
			holder.headerContainer.setVisibility(View.VISIBLE);
		}

		// Reset before updateActionButton so that a flag left false on an earlier bind cannot
		// block the forced collapse there, or later toggles.
		canToggle = true;
		updateActionButton();
		holder.titleView.setText(getTitle());
		holder.componentLabel.setVisibility(showsLabel() ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty("")) {
			holder.subtitleView.setText("");
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else {
			holder.subtitleView.setVisibility(View.GONE);
		}
		holder.paynowProcessingLabel.setVisibility(View.GONE);
		bindHolder(holder);
		return rootView;
	}

	public void onExpandChanged() {
	}

	/**
	 * The button pop plays even when setExpanded then does nothing because canToggle is false or a
	 * view is missing.
	 */
	public void toggle(boolean expand) {
		if (supportsAnimation()) {
			// firstly animate the header action button
			View actionView = holder.actionButton;
			actionView.setAlpha(0.3f);
			actionView.setScaleX(0.6f);
			actionView.setScaleY(0.6f);
			// The button grows from 60% scale and 30% alpha back to full over 500 ms after an 80
			// ms delay; the anticipate-overshoot interpolator dips first and overshoots before it
			// settles.
			actionView.animate().setDuration(500).alpha(1f).scaleY(1f).scaleX(1f)
					.setInterpolator(new AnticipateOvershootInterpolator()).setStartDelay(80);
		}
		setExpanded(expand);
	}

	/**
	 * Posted on smallView 5 ms after each collapse or expand animation ends; removeCallbacks runs
	 * first, so at most one copy is pending.
	 */
	public Runnable layoutResetRunnable = new DeferredTaskRunnable(this, 1);

	/**
	 * Animates largeView from its current laid-out height down to smallView's height for a large
	 * card, or to 0 otherwise, then hides largeView and shows smallView. A largeView that has not
	 * been laid out yet starts from 0.
	 */
	public void collapse(final View smallView, final View largeView) {
		int fromHeight = largeView.getHeight();
		// A BaseplanDataCard records its height on the first collapse only. expand later caps its
		// measurement with it: 600 px gives an AT_MOST 600 spec.
		if ((this instanceof BaseplanDataCard) && fixedHeight == -1) {
			fixedHeight = fromHeight;
		}
		canToggle = false;
		int toHeight = isLargeCard() ? smallView.getHeight() : 0;
		ValueAnimator valueAnimator = ViewUtils.animateViewHeight(fromHeight, toHeight, largeView);

		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				// On cancel the views jump to the collapsed end state with 100 ms fades instead of
				// finishing the height change.
				if (isLargeCard()) {
					ViewAnimations.fadeTo(smallView, 100L, 1f);
					smallView.setVisibility(View.VISIBLE);
				}
				ViewAnimations.fadeTo(largeView, 100L, 0f);
				largeView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				largeView.setVisibility(View.GONE);
				// animate the smaller view
				smallView.setVisibility(View.VISIBLE);
				smallView.removeCallbacks(layoutResetRunnable);
				smallView.postDelayed(layoutResetRunnable, 5);
				canToggle = true;
			}

			@Override
			public void onAnimationStart(Animator animator) {
				// Only large cards cross-fade here: largeView fades out in 120 ms while smallView
				// fades in over 800 ms after a 40 ms delay. Other cards show smallView only at the
				// end.
				if (isLargeCard()) {
					ViewAnimations.fadeTo(largeView, 120L, 0f);
					smallView.animate().setStartDelay(40).setDuration(800).alpha(1f);
					smallView.setVisibility(View.VISIBLE);
				}
			}
		});
		valueAnimator.start();
	}

	/**
	 * A toHeight of -1 asks for a measured height; setExpanded always passes -1.
	 */
	public void expand(final View smallView, final View largeView, int toHeight) {
		// Width is measured AT_MOST the whole display width rather than the card's own width, so
		// the height found assumes the card may be as wide as the screen.
		int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Once a height is recorded the spec is AT_MOST fixedHeight; until then it is UNSPECIFIED
		// with size 0, which lets largeView take its full content height.
		int fHeight = fixedHeight == -1 ? 0 : fixedHeight;
		int fixedHeightSpec = View.MeasureSpec.makeMeasureSpec(fHeight, fixedHeight != -1 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		canToggle = false;

		Logger.tag("BaseCardView").debug("Expand card: %s", View.MeasureSpec.toString(fixedHeightSpec));

		float fromAlpha = 0.2f;
		int fromHeight = 0;
		long delay = 0;

		// A large card grows from smallView's measured height, fades smallView out over 500 ms,
		// and starts largeView's fade-in from alpha 0 after 140 ms. Other cards grow from 0 and
		// fade in from 0.2.
		if (isLargeCard()) {
			smallView.measure(measuredWidth, measuredHeight);
			smallView.animate().setDuration(500).alpha(0f);
			fromHeight = smallView.getMeasuredHeight();
			delay = 140;
			fromAlpha = 0f;
		}
		largeView.setAlpha(fromAlpha);
		largeView.animate().setStartDelay(delay).setDuration(600).alpha(1f);
		largeView.setVisibility(View.VISIBLE);

		if (toHeight == -1) {
			// measure the view if it has no set fixed value yet
			largeView.measure(measuredWidth, fixedHeightSpec);
			toHeight = largeView.getMeasuredHeight();
		}

		ValueAnimator valueAnimator = ViewUtils.animateViewHeight(fromHeight, toHeight, largeView);
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animator) {
				// On cancel the views snap to the expanded end state with 100 ms fades.
				if (isLargeCard()) {
					ViewAnimations.fadeTo(smallView, 100L, 0f);
					smallView.setVisibility(View.GONE);
				}
				ViewAnimations.fadeTo(largeView, 100L, 1f);
				largeView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// defer the layout reset until after the animation
				smallView.removeCallbacks(layoutResetRunnable);
				smallView.postDelayed(layoutResetRunnable, 5);
				canToggle = true;
			}
		});
		valueAnimator.start();
	}

	public boolean showsLabel() {
		return false;
	}

	/**
	 * AddonsCard is the only large card by default; when collapsed, its large view shrinks to the
	 * small view's height instead of to 0.
	 */
	public boolean isLargeCard() {
		return this instanceof AddonsCard;
	}

	public int parseTextColor(String hex) {
		return parseColorOrDefault(hex, R.color.circlesText_02);
	}

	/**
	 * Returns the resource colour for null or empty input, and also when Color.parseColor throws.
	 * For example, "#1A2B3C" parses, but "1A2B3C" without the hash falls back.
	 */
	public int parseColorOrDefault(String tag, int colorId) {
		int defaultColor = context.getResources().getColor(colorId);
		if (TextUtils.isEmpty(tag)) {
			return defaultColor;
		}
		int color = defaultColor;
		try {
			color = Color.parseColor(tag);
		} catch (Throwable ignore) {
		}
		return color;
	}

	public void resizeCardToContent() {
		if (expanded) {
			// nothing to resize while collapsed
			return;
		}
		View largeView = holder.dataContainer.findViewById(R.id.large_cardview);
		if (largeView == null) {
			// not yet created
			return;
		}
		// Measures at the current laid-out width with free height. For example, a current 300 and
		// a measured 420 animate from 300 to 420; a view not yet laid out (height 0) or one whose
		// height is unchanged is left alone.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(largeView.getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		largeView.measure(widthSpec, heightSpec);
		int oldHeight = largeView.getHeight();
		int newHeight = largeView.getMeasuredHeight();
		Logger.tag("BaseCardView").debug("resizeBaseCardViewHeight : currentHeight : " + oldHeight + " measuredHeight : " + newHeight);
		if (oldHeight > 0 && oldHeight != newHeight) {
			ValueAnimator animator = ViewUtils.animateViewHeight(oldHeight, newHeight, largeView);
			animator.start();
		}
	}

	public View.OnClickListener clickListener = new MovieActionClickListener(this, 4);

	public void updateActionButton() {
		if (hasAction()) {
			// update the icon
			int resId = getActionIconRes();
			if (resId > 0) {
				holder.actionButton.setImageResource(resId);
			}
			holder.actionButton.setVisibility(View.VISIBLE);
			// A ValraRixItem keeps only the button as its tap target.
			if (isClickable()) {
				holder.headerContainer.setOnClickListener(clickListener);
			}
			holder.actionButton.setOnClickListener(clickListener);
			holder.paynowContainer.setVisibility(View.VISIBLE);
		} else {
			// force the card back to its collapsed state
			if (!expanded) {
				// setExpanded(true) runs collapse(), which happens only if both views exist and
				// canToggle is true.
				setExpanded(!expanded);
			}
			holder.actionButton.setOnClickListener(null);
			holder.headerContainer.setOnClickListener(null);
			holder.actionButton.setVisibility(View.GONE);
			holder.paynowContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing unless dataContainer holds both small_cardview and large_cardview and no
	 * animation is running. In that case expanded, the icon and onExpandChanged are all left as
	 * they were.
	 */
	public void setExpanded(boolean expand) {
		// find both the small and the large card view
		View smallView = holder.dataContainer.findViewById(R.id.small_cardview);
		View largeView = holder.dataContainer.findViewById(R.id.large_cardview);
		ImageView actionButton = holder.actionButton;
		if (smallView != null && largeView != null && canToggle) {
			if (expand) {
				collapse(smallView, largeView);
				expanded = true;
				// ic_show_more marks the collapsed state, and ic_show_less the expanded one.
				actionButton.setImageResource(R.drawable.ic_show_more);
			} else {
				expand(smallView, largeView, -1);
				expanded = false;
				actionButton.setImageResource(R.drawable.ic_show_less);
			}
			onExpandChanged();
		}
	}

	public boolean supportsAnimation() {
		return !(this instanceof InsuranceDetailsCardView);
	}

	/**
	 * Returns the holder from the latest getView, or null before the first bind.
	 */
	@Override
	public Object getData() {
		return holder;
	}

	/**
	 * Looks up the base card's views once per getView. The second group of fields are aliases that
	 * point to the same view objects under the names subclasses use.
	 */
	public class CardViewHolder {
		public final View root;
		// holds the data view section inside the base card view
		public final FrameLayout dataContainer;
		public final ImageView actionButton;
		public final TextView titleView;
		public final TextView subtitleView;
		public final View headerContainer;
		public final ViewGroup baseContainer;
		public final View paynowContainer;
		public final TextView paynowAmountLabel;
		public final TextView paynowProcessingLabel;
		public final ImageView paynowInfoButton;
		public final ImageView componentLabel;
		public final ImageView componentInfo;
		public final ImageView baseLabel;
		// the whole card, its header title, the header's notification badge, action icon and
		// progress bar
		public final View cardView;
		public final TextView headerView;
		public final TextView badgeView;
		public final ImageView actionView;
		public final ProgressBar progressBar;
		// names the card subclasses use for the header, the base container, the data section, the
		// bottom divider and the pay-now row
		public final View titleLayout;
		public final View bottomView;
		public final ViewGroup container;
		public final View contentView;
		public final TextView title;
		public final View indicator;
		public final TextView amount;
		public final View payAction;
		public final ImageView actionIcon;

		public CardViewHolder(View rootView) {
			root = rootView;
			cardView = rootView;
			dataContainer = rootView.findViewById(R.id.card_data_container);
			actionButton = rootView.findViewById(R.id.card_view_action);
			titleView = rootView.findViewById(R.id.card_view_title);
			componentLabel = rootView.findViewById(R.id.basecard_component_label);
			subtitleView = rootView.findViewById(R.id.card_view_subtitle);
			headerContainer = rootView.findViewById(R.id.card_header_container);
			headerView = titleView;
			actionView = actionButton;
			progressBar = rootView.findViewById(R.id.header_progress_bar);
			badgeView = rootView.findViewById(R.id.base_card_view_notification_badge);
			baseContainer = rootView.findViewById(R.id.card_base_container);
			rootView.findViewById(R.id.card_title_extra_info);
			paynowContainer = rootView.findViewById(R.id.card_view_paynow_container);
			paynowAmountLabel = rootView.findViewById(R.id.card_view_paynow_container_amount_label);
			paynowInfoButton = rootView.findViewById(R.id.card_view_paynow_container_info_button);
			paynowProcessingLabel = rootView.findViewById(R.id.card_view_paynow_container_processing_label);
			componentInfo = rootView.findViewById(R.id.basecard_component_info);
			baseLabel = rootView.findViewById(R.id.base_card_label);
			titleLayout = headerContainer;
			bottomView = rootView.findViewById(R.id.card_bottom_view);
			container = baseContainer;
			contentView = dataContainer;
			title = titleView;
			indicator = baseLabel;
			amount = paynowAmountLabel;
			payAction = paynowContainer;
			actionIcon = actionButton;
		}
	}

	public interface ExpandListener {
		void onToggled(AdapterItem item, boolean collapsed);
	}
}
