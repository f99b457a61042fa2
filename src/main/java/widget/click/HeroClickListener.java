/*
 * One click listener serves three unrelated click targets, chosen by type, and casts its three
 * bound objects to match that type. Type 0 opens an inline YouTube video in a HeroWidget: it shows
 * the container and close button, loads the video id, installs a custom player UI, registers the
 * widget's layout listener on the container and records a view click. Type 1 toggles an expandable
 * RecyclerView between shown and gone and updates a label's text and arrow icon to match. Any
 * other type forwards a ButtonCard's action and a Bundle to an IActionTypeController.
 */
package widget.click;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import video.ImageLoader;

import app.analytics2.IActionTypeController;
import app.tile.ButtonCard;
import app.core.Preconditions;
import app.discover.feed.ActionClickListener;
import app.tile2.ImageRadioExpandableTile;
import app.card.ExpandableCard;
import app.widget2.HeroComponentData;

import video.VideoPlayer;

public final class HeroClickListener implements View.OnClickListener {
    // Selects which of the bound click handlers runs.
    public final int type;
    /**
     * Meaning depends on type: with type 0 it is the HeroWidget, with type 1 the RecyclerView that
     * expands and collapses, otherwise the IActionTypeController.
     */
    public final Object first;
    /**
     * With type 0 it is the video string passed to ImageLoader.getVideoId, with type 1 the
     * TextView showing the toggle label, otherwise the ButtonCard whose action is sent.
     */
    public final Object second;
    /**
     * With type 0 it is the HeroComponentData used for click tracking, with type 1 the
     * ImageRadioExpandableTile that supplies the label texts, otherwise the Bundle passed along
     * with the action.
     */
    public final Object third;

    /**
     * Arguments come in field order, with the selector last.
     */
    public HeroClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        String labelText = null;
        if (type == 0) {
            HeroWidget heroWidget = (HeroWidget) this.first;
            String video = (String) this.second;
            HeroComponentData heroComponentData = (HeroComponentData) this.third;
            Preconditions.checkNotNullParameter(heroWidget, "this$0");
            Preconditions.checkNotNullParameter(video, "$video");
            FrameLayout frameLayout = heroWidget.youtubeVideoView;
            if (frameLayout != null) {
                // The player container and close button are shown before the
                // video loads.
                frameLayout.setVisibility(View.VISIBLE);
                View closeButton = heroWidget.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    String videoId = ImageLoader.getVideoId(video);
                    // If no id can be derived, nothing is loaded, but the container stays visible
                    // and the player UI and tracking are still set up.
                    if (videoId != null) {
                        VideoPlayer videoPlayer = heroWidget.disposable;
                        if (videoPlayer != null) {
                            // Playback starts from 0 seconds.
                            videoPlayer.loadVideo(videoId, 0.0f);
                        }
                    }
                    YouTubePlayerView youTubePlayerView = heroWidget.youtubeVideoView;
                    if (youTubePlayerView != null) {
                        // The custom UI is attached only once the player is ready. Its fullscreen
                        // button gets an ActionClickListener of type 1 bound to the same widget
                        // and video.
                        youTubePlayerView.getYouTubePlayerWhenReady(player -> { DefaultPlayerUiController controller = new DefaultPlayerUiController(youTubePlayerView, player); youTubePlayerView.setCustomPlayerUi(controller.getRootView()); controller.setFullScreenButtonClickListener(new ActionClickListener(heroWidget, video, 1)); });
                        FrameLayout videoContainer = heroWidget.youtubeVideoView;
                        if (videoContainer != null) {
                            videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(heroWidget.layoutListener);
                            // A component type of exactly "movie" is tracked as movies, and any
                            // other value, including null, is tracked as event.
                            heroWidget.getDiscoverInstrumentation().trackViewClick(0, heroComponentData.getId(), Preconditions.equalsNullable(heroComponentData.getType(), "movie") ? ViewIdentifierType.movies : ViewIdentifierType.event);
                            return;
                        }
                    }
                    // Each missing view ends in throwUninitialized with that field's name, and the
                    // throw null after it keeps the branch from falling through.
                    Preconditions.throwUninitialized("youtubeVideoView");
                    throw null;
                }
                Preconditions.throwUninitialized("closeButton");
                throw null;
            }
            Preconditions.throwUninitialized("youtubeVideoView");
            throw null;
        } else if (type != 1) {
            IActionTypeController actionHandler2 = (IActionTypeController) this.first;
            ButtonCard buttonCard = (ButtonCard) this.second;
            Bundle bundle = (Bundle) this.third;
            // A null controller makes the click do nothing. The ButtonCard itself is not
            // null-checked.
            if (actionHandler2 != null) {
                actionHandler2.onAction(buttonCard.getAction(), bundle);
            }
        } else {
            RecyclerView recyclerView = (RecyclerView) this.first;
            TextView textView = (TextView) this.second;
            ImageRadioExpandableTile imageRadioExpandableTile = (ImageRadioExpandableTile) this.third;
            Preconditions.checkNotNullParameter(imageRadioExpandableTile, "$tileRadioComponent");
            // A visible list counts as expanded, so this click collapses it: the label takes the
            // collapsed bottom text, the icon becomes the expand-more arrow and the list becomes
            // GONE.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                ImageRadioExpandableTile.ImageRadioExpandableData footer = imageRadioExpandableTile.getData();
                if (footer != null) {
                    ExpandableCard labels = footer.getCardAction();
                    if (labels != null) {
                        ExpandableCard.Action collapse = labels.getCollapsed();
                        // A missing collapsed action throws, while missing data or a missing card
                        // action only leave the label text null.
                        if (collapse == null) {
                            Preconditions.throwUninitialized("collapse");
                            throw null;
                        }
                        labelText = collapse.getBottomText();
                    }
                }
                // With no data or card action, labelText is still null, so the label is cleared.
                textView.setText(labelText);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_blue_24dp, 0);
                // The collapsed list is GONE, so it takes up no space.
                recyclerView.setVisibility(View.GONE);
                return;
            }
            // Reached when the list is GONE or INVISIBLE. These steps mirror the collapse path to
            // expand it, using the expanded bottom text and the expand-less arrow.
            ImageRadioExpandableTile.ImageRadioExpandableData footer = imageRadioExpandableTile.getData();
            if (footer != null) {
                ExpandableCard labels = footer.getCardAction();
                if (labels != null) {
                    ExpandableCard.Action expand = labels.getExpanded();
                    if (expand == null) {
                        Preconditions.throwUninitialized("expand");
                        throw null;
                    }
                    labelText = expand.getBottomText();
                }
            }
            textView.setText(labelText);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_blue_24dp, 0);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
