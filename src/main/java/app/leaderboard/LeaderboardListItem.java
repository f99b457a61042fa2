/*
 * Renders one row of the data-bonus leaderboard from a LeaderUserModel. It uses the same
 * tagged-holder pattern as the golden-circle row: getView inflates or recycles the layout, and
 * bindView shows the rank badge, the position-coloured avatar border, the nickname and the avatar.
 * In place of tickets, it shows the monthly bonus data, with the monthly suffix styled separately
 * through a span. The value -1 in displayRank or bonusDataGb hides that element, and bindData does
 * nothing.
 */
package app.leaderboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.LeaderUserModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;
import app.payloads.StringUtils;
import strings.StringConcat;
import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.animation.ViewUtils;
import app.viewmodel2.DashboardMapper;

public class LeaderboardListItem extends AdapterItem {
    public final Context context;
    public final int displayRank;
    /**
     * Compared against -1 as a double; any other value, including 0, is shown.
     */
    public final double bonusDataGb;
    public final int leaderboardPosition;
    public final LeaderUserModel user;
    public String pictureUrl;

    public boolean hideRank;
    public LeaderboardListItem.ListItemViewHolder viewHolder;

    public LeaderboardListItem(Context context, int rank, double bonusDataGb, int position, LeaderUserModel leaderUserModel, boolean hideRank) {
        super();
        this.context = context;
        displayRank = rank;
        leaderboardPosition = position;
        this.bonusDataGb = bonusDataGb;
        user = leaderUserModel;
        this.hideRank = hideRank;

        if(user != null) {
            pictureUrl = user.picture;
        }
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // Inflation happens only while viewHolder is still null; after that, a null convertView
        // returns the existing root without rebinding.
        if(convertView == null) {
            if(viewHolder == null) {
                convertView = inflater.inflate(R.layout.leaderboard_list_item_layout,parent, false);
                viewHolder = new ListItemViewHolder(convertView);
                convertView.setTag(viewHolder);
                bindView();
            }
        } else {
            viewHolder = (ListItemViewHolder) convertView.getTag();
            bindView();
        }
        return viewHolder.root;
    }

    public final void bindView() {
        // Hiding the rank still styles the border and nickname by leaderboardPosition.
        if(hideRank) {
            viewHolder.rankLayout.setVisibility(View.GONE);
            viewHolder.applyRankStyle(leaderboardPosition);
        } else {

            viewHolder.applyRankView(displayRank);
            viewHolder.applyRankStyle(leaderboardPosition);
            viewHolder.rankLayout.setVisibility(View.VISIBLE);
            // Rank -1 keeps the badge laid out but fully transparent.
            viewHolder.rankLayout.setAlpha(displayRank != -1 ? 1f : 0f);
            viewHolder.rankText.setText(String.valueOf(displayRank));
        }

        String nickname = user.nickname;

        if(user.self) {
            // The "(You)" suffix is joined directly to the nickname, and the row gets the
            // leaderboard_self background.
            nickname = StringUtils.concat(nickname, "(You)");
            viewHolder.root.setBackgroundResource(R.color.leaderboard_self);
        }

        viewHolder.nicknameText.setText(nickname);

        //Monthly data text
        if(bonusDataGb != -1) {
            // UsageFormatter.formatDecimal receives 1 as its second argument; the result is joined
            // with " GB" and the monthly postfix string.
            String dataText = UsageFormatter.formatDecimal(bonusDataGb, 1);
            String monthly = context.getString(R.string.monthly_postfix);

            String resourceText = StringConcat.join(dataText, " GB", monthly);

            // indexOf finds the first occurrence of the postfix, so the span covers it as long as
            // the formatted number does not contain the same text.
            int start = resourceText.indexOf(monthly);
            int end = start + monthly.length();

            // ViewUtils.setSpan styles only the start-to-end range with 9 as its last argument,
            // leaving the number and unit unstyled.
            SpannableString spannableString = ViewUtils.setSpan(resourceText, context, start, end, 9);

            viewHolder.bonusDataText.setText(spannableString);
        }

        // Visibility is set apart from the text, so a -1 value hides any text left from an earlier
        // bind.
        viewHolder.bonusDataText.setVisibility(bonusDataGb != -1 ? View.VISIBLE : View.GONE);

        AppUtils.loadAvatar(viewHolder.avatarView, pictureUrl);
    }

    @Override
    public int getViewType() {
        return R.layout.leaderboard_list_item_layout;
    }

    @Override
    public void bindData(BaseDataModel item) {

    }

    /**
     * Unlike the golden-circle holder, it keeps no default background.
     */
    public class ListItemViewHolder {
        public final View root;
        public final TextView rankText;
        public final View rankLayout;
        public final View avatarBorder;
        public final ImageView avatarView;
        public final TextView nicknameText;
        public final TextView bonusDataText;
        public final Typeface boldTypeface, regularTypeface;
        public final int defaultBorderColor;
        public final int[] rankColors;
        public final int borderWidth;

        public ListItemViewHolder(View view) {
            root = view;
            rankLayout = view.findViewById(R.id.position_layout);
            rankText = (TextView) view.findViewById(R.id.position);
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            nicknameText = (TextView) view.findViewById(R.id.nickname);
            bonusDataText = (TextView) view.findViewById(R.id.bonus_data);
            avatarBorder = view.findViewById(R.id.avatar_border);
            defaultBorderColor = context.getResources().getColor(R.color.avatar_border);
            boldTypeface = AppUtils.getRobotoTypeface(true);
            regularTypeface = AppUtils.getRobotoTypeface(false);
            // Entries 0 to 2 colour positions 1 to 3; a shorter array falls back to
            // defaultBorderColor.
            rankColors = context.getResources().getIntArray(R.array.leaderboard_color_array);
            borderWidth = AppUtils.getAvatarBorderWidth();
        }

        /**
         * Rank 3 gets a circle filled with rankColors[2] and white bold 18sp text. Rank 7 clears
         * the badge background and uses 14sp circlesText_01 text.
         */
        void applyRankView(int rank) {
            if(rank == -1) {
                return;
            }

            if(rank > 0 && rank < 4) {
                rankLayout.setBackgroundResource(R.drawable.circle_shape_yellow);
                int color = (rankColors.length > rank-1) ? rankColors[rank - 1] : defaultBorderColor;
                // The cast requires circle_shape_yellow to be a GradientDrawable.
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

        public void applyRankStyle(int rank){

            // Positions outside 1 to 3 get a regular typeface and the default stroke, leaving
            // border visibility as laid out. Positions 1 to 3 get a stroke in their rank colour,
            // and the border is made visible.
            if(rank > 3 || rank < 1) {
                nicknameText.setTypeface(regularTypeface);

                GradientDrawable background = (GradientDrawable) avatarBorder.getBackground();
                background.setStroke(borderWidth, defaultBorderColor);
                avatarBorder.setBackground(background);

            } else { //apply border color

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
