/*
 * Abstract binding base for a tabbed screen that keeps a coordinator layout, three header images,
 * a tab layout, three text views and a view pager, all final and all set once by a subclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView middleImage;
    public final ImageView bottomImage;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final ViewPager viewPager;
    public final ImageView topImage;


    /**
     * The header images are renamed on storage: the foreground image becomes topImage, the
     * middle-left image middleImage and the middle-right image bottomImage; the AppBarLayout
     * argument is not kept in a field.
     */
    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ImageView headerForegroundImage, ImageView headerMiddleleftImage, ImageView headerMiddlerightImage, TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView footerText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.topImage = headerForegroundImage;
        this.middleImage = headerMiddleleftImage;
        this.bottomImage = headerMiddlerightImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.viewPager = viewPager;
    }
}
