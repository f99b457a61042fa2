/*
 * Renders one row of the golden-circle leaderboard from a LeaderUserModel. getView inflates or
 * recycles the row layout and keeps a GoldenCircleViewHolder in the view's tag. bindView then uses
 * that holder to show the rank badge, an avatar border coloured by board position, the nickname
 * with a self marker and background, the ticket count and the avatar. The value -1 in displayRank
 * or ticketCount hides that element. All data comes from the constructor, and bindData does
 * nothing.
 */
package app.leaderboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.LeaderUserModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;
import app.animation.AppUtils;
import app.viewmodel2.DashboardMapper;

public class GoldenCircleLeaderItem extends AdapterItem {
    public final Context context;
    /**
     * displayRank drives the rank badge, while leaderboardPosition drives the border colour and
     * nickname weight, so rows can share a position but show different ranks.
     */
    public final int displayRank;
    public final int ticketCount;
    public final int leaderboardPosition;
    public final LeaderUserModel user;
    /**
     * Stays null when the user is null, but bindView reads user.nickname, so binding requires a
     * non-null user.
     */
    public String pictureUrl;

    public boolean hideRank;
    /**
     * Set by getView before every bindView call; bindView reads it without a null check.
     */
    public GoldenCircleViewHolder viewHolder;

    public GoldenCircleLeaderItem(Context context, int rank, int ticketCount, int position, LeaderUserModel leaderUserModel, boolean hideRank) {
        super();
        this.context = context;
        displayRank = rank;
        leaderboardPosition = position;
        this.ticketCount = ticketCount;
        user = leaderUserModel;
        this.hideRank = hideRank;

        if(user != null) {
            pictureUrl = user.picture;
        }
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // A null convertView always inflates a fresh view; both a fresh inflate and a recycled
        // view trigger bindView.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.leaderboard_golden_circle_list_item_layout,parent, false);
            viewHolder = new GoldenCircleViewHolder(convertView);
            // Storing the holder in the tag lets the recycled path recover it with a cast, which
            // only works for views this class inflated.
            convertView.setTag(viewHolder);
            bindView();
        } else {
            viewHolder = (GoldenCircleViewHolder) convertView.getTag();
            bindView();
        }
        return viewHolder.root;
    }

    public final void bindView() {
        // With hideRank the badge is removed from layout, but the border and typeface still follow
        // leaderboardPosition.
        if(hideRank) {
            viewHolder.rankLayout.setVisibility(View.GONE);
            viewHolder.applyRankStyle(leaderboardPosition);
        } else {
            // For displayRank -1, applyRankView returns early and alpha 0 keeps the badge
            // invisible but still taking its space. The text "-1" is set but never seen. For
            // displayRank 2, the badge becomes a circle filled with rankColors[1] and white bold
            // 18sp text.
            viewHolder.applyRankView(displayRank);
            viewHolder.applyRankStyle(leaderboardPosition);
            viewHolder.rankLayout.setVisibility(View.VISIBLE);
            viewHolder.rankLayout.setAlpha(displayRank != -1 ? 1f : 0f);
            viewHolder.rankText.setText(String.valueOf(displayRank));
        }

        String nickname = user.nickname;

        if(user.self) {
            // The leaderboard_self string receives the nickname as its format argument.
            nickname = context.getString(R.string.leaderboard_self, nickname);
            // The self background is set here and reset to the layout's own background otherwise.
            viewHolder.root.setBackgroundResource(R.color.leaderboard_self);
        } else {
            viewHolder.root.setBackground(viewHolder.defaultBackground);
        }

        viewHolder.nicknameText.setText(nickname);

        // A ticketCount of 5 shows the icon and "x 5"; -1 hides both, though the text is still
        // written.
        viewHolder.ticketIcon.setVisibility(ticketCount !=-1 ? View.VISIBLE : View.GONE);
        viewHolder.ticketText.setVisibility(ticketCount !=-1 ? View.VISIBLE : View.GONE);
        viewHolder.ticketText.setText("x "+ ticketCount);
        viewHolder.ticketText.setVisibility(ticketCount != -1 ? View.VISIBLE : View.GONE);

        // pictureUrl may be null here when the user had no picture.
        AppUtils.loadAvatar(viewHolder.avatarView, pictureUrl);

    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so recycled views handed back for this type use
        // this layout.
        return R.layout.leaderboard_golden_circle_list_item_layout;
    }

    @Override
    public void bindData(BaseDataModel item) {

    }

    /**
     * Inner, not static, because the constructor reads colours through the outer item's context.
     */
    public class GoldenCircleViewHolder {
        public final View root;
        public final TextView rankText;
        public final View rankLayout;
        public final View avatarBorder;
        public final ImageView avatarView;
        public final TextView nicknameText;
        public final TextView ticketText;
        public final ImageView ticketIcon;
        public final Typeface boldTypeface, regularTypeface;
        public final int defaultBorderColor;
        public final int[] rankColors;
        public final int borderWidth;
        public final android.graphics.drawable.Drawable defaultBackground;

        public GoldenCircleViewHolder (View view) {
            root = view;
            // Captured once from the freshly inflated layout, so a recycled non-self row can drop
            // a previous self highlight.
            defaultBackground = view.getBackground();
            rankLayout = view.findViewById(R.id.position_layout);
            rankText = (TextView) view.findViewById(R.id.position);
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            nicknameText = (TextView) view.findViewById(R.id.nickname);
            ticketText = (TextView) view.findViewById(R.id.leaderboard_golden_circle_list_item_ticket_count_textview);
            ticketIcon = (ImageView) view.findViewById(R.id.leaderboard_golden_circle_list_item_ticket_imageview);
            avatarBorder = view.findViewById(R.id.avatar_border);
            defaultBorderColor = context.getResources().getColor(R.color.avatar_border);
            boldTypeface = AppUtils.getRobotoTypeface(true);
            regularTypeface = AppUtils.getRobotoTypeface(false);
            // Entries 0 to 2 colour ranks 1 to 3. If the array is shorter, those ranks fall back
            // to defaultBorderColor.
            rankColors = context.getResources().getIntArray(R.array.leaderboard_color_array);
            borderWidth = AppUtils.getAvatarBorderWidth();
        }

        /**
         * Only ranks 1 to 3 get a filled circle. Any other rank clears the badge background and
         * uses 14sp text in circlesText_01; for example, rank 5 gets plain text.
         */
        void applyRankView(int rank) {
            if(rank == -1) {
                return;
            }

            if(rank > 0 && rank < 4) {
                rankLayout.setBackgroundResource(R.drawable.circle_shape_yellow);
                int color = (rankColors.length > rank-1) ? rankColors[rank - 1] : defaultBorderColor;
                // The cast needs circle_shape_yellow to inflate as a GradientDrawable; any other
                // drawable type throws ClassCastException.
                final GradientDrawable background = (GradientDrawable) rankLayout.getBackground();
                background.setColor(color);
                rankLayout.setBackground(background);

                DashboardMapper.applyTextColor(context, R.color.white, rankText);
                rankText.setTypeface(AppUtils.getRobotoTypeface(true));
                rankText.setTextSize(18);
            } else {
                rankLayout.setBackground(null);
                rankText.setTextSize(14);
                DashboardMapper.applyTextColor(context, R.color.circlesText_01, rankText);
            }
        }

        public void applyRankStyle(int rank) {

            // Positions outside 1 to 3, including -1 and 0, get a regular typeface and the default
            // border stroke. The border's visibility is left as the layout had it.
            if(rank > 3 || rank < 1) {

                nicknameText.setTypeface(regularTypeface);

                GradientDrawable background = (GradientDrawable) avatarBorder.getBackground();
                background.setStroke(borderWidth, defaultBorderColor);
                avatarBorder.setBackground(background);

            } else { //apply border color

                // Position 1 picks rankColors[0], so the border matches the rank-1 badge colour.
                int color = (rankColors.length > rank-1) ? rankColors[rank - 1] : defaultBorderColor;
                final GradientDrawable background = (GradientDrawable) avatarBorder.getBackground();
                background.setStroke(borderWidth, color);
                avatarBorder.setBackground(background);
                avatarBorder.setVisibility(View.VISIBLE);

                nicknameText.setTypeface(boldTypeface);
            }
        }
    }
}
