/*
 * Holds the views of an email verification layout and keeps only the input field, the progress bar
 * and the submit button out of the fourteen views its constructor receives. The text input layout,
 * the four texts, the guidelines and the spaces are accepted but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSphereEmailVerificationBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextInputEditText inputField;

    public final ProgressBar progressBar;

    public final Button submitButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * i is the count of observable local fields, handed to ViewDataBinding; the views are matched
     * by position only, so the caller's argument order decides which view each field gets.
     */
    public FragmentSphereEmailVerificationBinding(Object obj, View view, int i, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ProgressBar progressBar2, Space space, Space space2, TextView textView3, TextView textView4, Button button) {
        super(obj, view, i);
        this.inputField = textInputEditText;
        this.progressBar = progressBar2;
        this.submitButton = button;
    }
}
