/*
 * List row showing the user's avatar, title-cased full name and the phone number held in
 * AppConfig, with its border and badge views styled by golden-circle status. getView either
 * inflates the layout and builds a holder, or takes the holder tagged on a recycled view, and in
 * both cases calls bindProfile. The holder's constructor applies the default border stroke, which
 * bindProfile then overwrites.
 */
package insurance2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;
import app.home2.AdapterItem;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.support5.CodeFormatter;

public class ProfileAvatarItem extends AdapterItem {

    public Context context;
    public UserProfileModel profile;

    public AvatarViewHolder viewHolder;

    public ProfileAvatarItem(Context context, UserProfileModel profile) {
        this.context = context;
        this.profile = profile;
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so a recycled view passed back here carries an
        // AvatarViewHolder tag.
        return R.layout.profile_user_name_avatar_layout;
    }

    /**
     * Empty; everything shown comes from the profile given to the constructor.
     */
    @Override
    public void bindData(BaseDataModel dataModel) {

    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            // With no recycled view and a holder already built, nothing is inflated or rebound,
            // and the earlier root view is returned as it is.
            if (viewHolder == null) {
                convertView = inflater.inflate(R.layout.profile_user_name_avatar_layout, parent, false);
                viewHolder = new AvatarViewHolder(convertView);
                convertView.setTag(viewHolder);
                bindProfile();
            }
        } else {
            viewHolder = (AvatarViewHolder) convertView.getTag();
            bindProfile();
        }

        return viewHolder.rootView;
    }

    public final void bindProfile() {

        String name = profile.getFullName();
        viewHolder.name.setText(CodeFormatter.toTitleCase(name));

        AppConfig appConfig = new AppConfig(context);
        viewHolder.phoneNumber.setText(appConfig.getPhoneNumber());

        AppUtils.loadOwnAvatar(viewHolder.avatar);

        if (UserPreferences.getInstance().isGoldenCircleUser()) {
            // The border view's background must be a GradientDrawable, or this cast fails.
            GradientDrawable mDrawable = ((GradientDrawable) viewHolder.avatarBorder.getBackground());
            mDrawable.setStroke(AppUtils.getAvatarBorderWidth(), context.getResources().getColor(R.color.golden_circle_avatar_border));
            viewHolder.avatarBorder.setBackground(mDrawable);
            viewHolder.statusIndication.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
        }


        // Runs on every bind and sets the stroke color and all three indicator views from the
        // flag, so a reused row that showed golden is reset for a regular user.
        GradientDrawable mDrawable = ((GradientDrawable) viewHolder.avatarBorder.getBackground());
        if (UserPreferences.getInstance().isGoldenCircleUser()) {
            mDrawable.setStroke(AppUtils.getAvatarBorderWidth(), viewHolder.rootView.getResources().getColor(R.color.golden_circle_avatar_border));
            viewHolder.goldenGem.setVisibility(View.VISIBLE);
            viewHolder.statusIndication.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
        } else {
            mDrawable.setStroke(AppUtils.getAvatarBorderWidth(),
                    viewHolder.rootView.getResources().getColor(R.color.avatar_border));
            viewHolder.goldenGem.setVisibility(View.GONE);
            viewHolder.statusIndication.setVisibility(View.GONE);
            // status stays INVISIBLE and keeps its space, while the gem and the indicator are GONE
            // and collapse.
            viewHolder.status.setVisibility(View.INVISIBLE);
        }
        viewHolder.avatarBorder.setBackground(mDrawable);


    }


    /**
     * An inner class, so its constructor can read the item's context for the default border color.
     */
    public class AvatarViewHolder {
        public final View rootView;
        public final ImageView avatar;
        public final TextView name;
        public final TextView phoneNumber;
        public final View statusIndication;
        public final View avatarBorder;
        public final ImageView goldenGem;
        public final TextView status;

        public AvatarViewHolder(View view) {
            rootView = view;
            avatar = (ImageView) view.findViewById(R.id.user_avatar);
            name = (TextView) view.findViewById(R.id.user_name);
            phoneNumber = (TextView) view.findViewById(R.id.phone_number);
            avatarBorder = view.findViewById(R.id.avatar_border);
            GradientDrawable mDrawable = ((GradientDrawable) avatarBorder.getBackground());
            mDrawable.setStroke(AppUtils.getAvatarBorderWidth(), context.getResources().getColor(R.color.avatar_border));
            avatarBorder.setBackground(mDrawable);
            statusIndication = view.findViewById(R.id.status_indication);
            goldenGem = (ImageView) view.findViewById(R.id.avatar_golden_gem);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
