/*
 * Reacts to each rating change in the delight rating dialog in two steps. First it animates the
 * layout between a low-rating set of views (feedback button, comments, bad text) and a high-rating
 * set (awesome text, store button). Then it picks a Star text set for the rating and writes its
 * rating text and submit-button text into four of the dialog's views. The texts come from the
 * dialog's feedback data when that data supplies an entry for the star count, and otherwise from
 * the dialog's own strings. The dialog's strings and views must all be set before the first
 * change, because any null one throws through Preconditions.throwUninitialized.
 */
package ui.rating;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.core.Preconditions;
import app.rating.FireBaseResponse;
import app.rating.Star;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.delight.DelightRatingDialog;

import logging.Logger2;

import androidx.transition.TransitionManager;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final DelightRatingDialog dialog;
    public final ConstraintLayout root;

    public RatingChangeListener(DelightRatingDialog dialog, ConstraintLayout constraintLayout) {
        this.dialog = dialog;
        this.root = constraintLayout;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Star selected;
        DelightRatingDialog delightRatingDialog = this.dialog;
        ConstraintLayout constraintLayout = this.root;
        int defaultRating = DelightRatingDialog.DEFAULT_RATING;
        Preconditions.checkNotNullParameter(delightRatingDialog, "this$0");
        Preconditions.checkNotNullParameter(constraintLayout, "$root");
        // Clones the root's current constraints so that only the visibilities below change when
        // the set is applied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // Must run before applyTo so the visibility changes are animated; a null transition means
        // the default transition is used.
        TransitionManager.beginDelayedTransition(constraintLayout, null);
        // Exactly 4.0 takes the low-rating layout and 4.5 takes the high one; together the two
        // conditions cover every rating.
        if (rating <= 4.0f) {
            constraintSet.setVisibility(R.id.after_rate_awesome_text, View.GONE);
            constraintSet.setVisibility(R.id.rate_button_feedback, View.VISIBLE);
            constraintSet.setVisibility(R.id.comments, View.VISIBLE);
            constraintSet.setVisibility(R.id.after_rate_bad_text, View.VISIBLE);
            constraintSet.setVisibility(R.id.after_rate_awesome_text, View.GONE);
            constraintSet.setVisibility(R.id.rate_button_playstore, View.GONE);
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }
        if (rating > 4.0f) {
            constraintSet.setVisibility(R.id.after_rate_awesome_text, View.VISIBLE);
            constraintSet.setVisibility(R.id.rate_button_playstore, View.VISIBLE);
            constraintSet.setVisibility(R.id.rate_button_feedback, View.GONE);
            constraintSet.setVisibility(R.id.comments, View.GONE);
            constraintSet.setVisibility(R.id.after_rate_bad_text, View.GONE);
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }
        // Truncates, except that any rating above 4 uses the five-star texts to match the
        // above-4 layout.
        int stars = rating > 4.0f ? 5 : (int) rating;
        String feedbackText = delightRatingDialog.submitText;
        Star configured = null;
        if (feedbackText == null) {
            Preconditions.throwUninitialized("feedbackTextForBtn");
            throw null;
        }
        String upToTwoStarText = delightRatingDialog.lowStarText;
        if (upToTwoStarText == null) {
            Preconditions.throwUninitialized("txtUpToTwoStar");
            throw null;
        }
        // Default set for one and two stars and for counts below one, built from the dialog's
        // submit text and its up-to-two-star text.
        Star lowRatingStar = new Star(feedbackText, upToTwoStarText, null, null);
        String upToFourStarText = delightRatingDialog.badText;
        if (upToFourStarText == null) {
            Preconditions.throwUninitialized("txtUpToFourStar");
            throw null;
        }
        // Default set for three and four stars, built from the same submit text and the
        // up-to-four-star text.
        Star midRatingStar = new Star(feedbackText, upToFourStarText, null, null);
        Star emptyStar = new Star(null, null, null, null);
        // For example, 3.5 truncates to 3 and uses the mid set, 4.5 becomes 5, and 0.5 truncates
        // to 0 and reaches the default branch.
        switch (stars) {
            case 1:
                FireBaseResponse oneStarData = delightRatingDialog.getFeedbackData();
                // A configured one-star entry replaces the default only when both the feedback
                // data and that entry are non-null.
                if (!(oneStarData == null || (configured = oneStarData.getOneStar()) == null)) {
                    lowRatingStar = configured;
                }
                selected = lowRatingStar;
                break;
            case 2:
                FireBaseResponse twoStarData = delightRatingDialog.getFeedbackData();
                if (!(twoStarData == null || (configured = twoStarData.getTwoStar()) == null)) {
                    lowRatingStar = configured;
                }
                selected = lowRatingStar;
                break;
            case 3:
                FireBaseResponse threeStarData = delightRatingDialog.getFeedbackData();
                if (!(threeStarData == null || (configured = threeStarData.getThreeStar()) == null)) {
                    midRatingStar = configured;
                }
                selected = midRatingStar;
                break;
            case 4:
                FireBaseResponse fourStarData = delightRatingDialog.getFeedbackData();
                // For four stars, a missing configured entry falls back to the mid set.
                selected = fourStarData != null ? fourStarData.getFourStar() : null;
                if (selected == null) {
                    selected = midRatingStar;
                    break;
                }
                break;
            case 5:
                FireBaseResponse defaultData = delightRatingDialog.getFeedbackData();
                // For five stars the order of preference is the default star entry, then the
                // five-star entry, then a Star with every field null.
                selected = defaultData != null ? defaultData.getDefaultStar() : null;
                if (selected == null) {
                    FireBaseResponse fiveStarData = delightRatingDialog.getFeedbackData();
                    if (fiveStarData != null) {
                        configured = fiveStarData.getFiveStar();
                    }
                    selected = configured == null ? emptyStar : configured;
                    break;
                }
                break;
            default:
                // Reached for star counts below one; these use the one-star entry or the low
                // default, the same as one star.
                FireBaseResponse fallbackData = delightRatingDialog.getFeedbackData();
                if (!(fallbackData == null || (configured = fallbackData.getOneStar()) == null)) {
                    lowRatingStar = configured;
                }
                selected = lowRatingStar;
                break;
        }
        // Both body texts get the same rating text and both buttons get the same submit text,
        // because the visibility step above decides which of each pair is shown. Each view is
        // checked before the next one, so the first null view throws, labelled by the name in its
        // call.
        TextView badRatingText = delightRatingDialog.afterRateBadText;
        if (badRatingText != null) {
            badRatingText.setText(selected.getRatingText());
            TextView awesomeText = delightRatingDialog.afterRateAwesomeText;
            if (awesomeText != null) {
                awesomeText.setText(selected.getRatingText());
                TextView feedbackButton = delightRatingDialog.feedbackBtn;
                if (feedbackButton != null) {
                    feedbackButton.setText(selected.getSubmitButtonText());
                    TextView rateOnMarketButton = delightRatingDialog.rateOnMarketBtn;
                    if (rateOnMarketButton != null) {
                        rateOnMarketButton.setText(selected.getSubmitButtonText());
                        // Logged only after all four views have been filled.
                        Logger2.tag("DelightRatingDialog").debug("Rating: " + rating);
                        return;
                    }
                    Preconditions.throwUninitialized("rateOnMarketBtn");
                    throw null;
                }
                Preconditions.throwUninitialized("feedbackBtn");
                throw null;
            }
            Preconditions.throwUninitialized("bodyAwesomeText");
            throw null;
        }
        Preconditions.throwUninitialized("bodyBadRatingText");
        throw null;
    }
}
