/*
 * Keeps the views of the profile layout in final fields: header title, edit icon, avatar, user
 * name, phone number, nickname, email, and the port-in, change-number and eSIM rows. A concrete
 * subclass maps these views and passes them in. The static inflate helper builds
 * layout_profile_item through DataBindingUtil, which creates whichever binding class is registered
 * for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CircleRelativeLayout;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final RelativeLayout changeNumberLayout;

    public final TextView emailText;

    public final RelativeLayout esimLayout;

    public final TextView nickName;

    public final LinearLayout nickNameLayout;

    public final TextView phoneNumber;

    public final RelativeLayout portInLayout;

    public final ImageView profileEdit;

    public final TextView profileHeaderTitle;

    public final ImageView userAvatar;

    public final TextView userName;

    public AbstractProfileBinding(Object obj, View root,
                                  int localFieldCount,
                                  View view, ImageView changeNextAction, RelativeLayout changeNumberLayout,
                                  TextView emailText, RelativeLayout esimLayout, ImageView esimNextAction,
                                  ImageView nextAction, TextView nickName, LinearLayout nickNameLayout,
                                  TextView phoneNumber, RelativeLayout portInLayout,
                                  ImageView profileEdit, TextView profileHeaderTitle,
                                  ImageView userAvatar, CircleRelativeLayout userAvatarContainer,
                                  TextView userName, RelativeLayout userNameLayout) {
        super(obj, root, localFieldCount);
        this.changeNumberLayout = changeNumberLayout;
        this.emailText = emailText;
        this.esimLayout = esimLayout;
        this.nickName = nickName;
        this.nickNameLayout = nickNameLayout;
        this.phoneNumber = phoneNumber;
        this.portInLayout = portInLayout;
        this.profileEdit = profileEdit;
        this.profileHeaderTitle = profileHeaderTitle;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    /**
     * With attachToRoot true the inflated view is added to root; otherwise root only supplies
     * layout params. The returned binding casts to this type only if the layout's registered
     * binding extends this class.
     */
    public static AbstractProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_item, root, attachToRoot);
    }
}
