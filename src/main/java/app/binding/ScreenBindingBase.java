/*
 * Abstract ViewDataBinding base with three constructors: one taking the six feature-intro views,
 * one taking no views, and one taking the eleven OTP views. Each constructor forwards only the
 * binding component, the root and the local field count to ViewDataBinding. Which one a subclass
 * reaches therefore depends only on its argument types.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenBindingBase extends ViewDataBinding {

  /**
   * FeatureIntroBinding reaches this overload with its six casts.
   */
  public ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView featureTitleLabel, RecyclerView featuresList, Button frequentlyQuestions, ImageView introImage, NestedScrollView scrollView, Button wantButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * OtpBinding reaches this overload with its eleven casts.
   */
  public ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button btnResend, Button btnToastOtp, Guideline cLeft, Guideline cRight, EditText etOtp, LinearLayout llOverlay, Space spacerLeft, Space spacerRight, TextView tvMessage, TextView tvNumberOrEmail, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
