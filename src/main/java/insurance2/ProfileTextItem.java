/*
 * List row showing the profile nickname, or the not_available string when the nickname is null or
 * empty. getView inflates and tags a new holder on first use, or takes the holder from a recycled
 * view, and binds in both cases. A later call with no recycled view returns the first root view
 * without rebinding.
 */
package insurance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;

public class ProfileTextItem extends AdapterItem {

    public Context context;
    public UserProfileModel profile;

    public TextViewHolder viewHolder;

    public ProfileTextItem(Context context, UserProfileModel profile) {
        this.context = context;
        this.profile = profile;
    }

    @Override
    public int getViewType() {
        return R.layout.profile_user_item_layout;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {

    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            if (viewHolder == null) {
                convertView = inflater.inflate(R.layout.profile_user_item_layout, parent, false);
                viewHolder = new TextViewHolder(convertView);
                convertView.setTag(viewHolder);
                bindProfile();
            }
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
            bindProfile();
        }

        return viewHolder.rootView;
    }

    public final void bindProfile() {
        String nickName = profile.getNickName();
        // isEmpty covers both a null nickname and an empty one.
        if (TextUtils.isEmpty(nickName)) {
            nickName = context.getString(R.string.not_available);
        }
        viewHolder.valueText.setText(nickName);
    }

    /**
     * Caches the single value TextView, which is looked up once per inflated view.
     */
    public class TextViewHolder {
        public final View rootView;
        public final TextView valueText;

        public TextViewHolder(View view) {
            rootView = view;
            valueText = (TextView) view.findViewById(R.id.value_text);
        }
    }
}
