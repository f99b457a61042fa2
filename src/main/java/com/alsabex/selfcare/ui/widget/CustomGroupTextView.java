/*
 * Inflates a layout that holds three text views, then reads styled attributes to give each of them
 * its own text, size, colour and padding. A part's text is set and made visible only when it is
 * non-empty. The public setters change one part's text, typeface weight or colour after
 * construction.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;


/**
 *
 Custom View that allows 3 groups of texts to be placed beside each other
  such that the each group of text can have a different color, and font.
 */

public class CustomGroupTextView extends FrameLayout {
    /**
     * These are assigned only when the view is built with a non-null attrs, and the setters below
     * depend on them.
     */
    public TextView preTextView;
    public TextView textView;
    public TextView postTextView;

    public CustomGroupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot set to true, inflate returns this frame itself, so v is this view.
        View v = inflater.inflate(R.layout.custom_group_text_view, this, true);

        if(attrs!=null) {

            preTextView = (TextView) v.findViewById(R.id.pre_text_view);
            textView = (TextView) v.findViewById(R.id.text_view);
            postTextView = (TextView) v.findViewById(R.id.post_text_view);

            //default values
            int defaultSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_text_size);
            @ColorInt int defaultColor = context.getResources().getColor(R.color.circlesText_02);


            //initialize XML defined attributes
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomGroupTextView);

            //set values for pre text view

            String preText = a.getString(13);
            // getDimension returns pixels, while setTextSize(float) expects sp, so the size is
            // divided by scaledDensity: 42 px at a scale of 3 gives 14 sp.
            float preTextSize = a.getDimension(12, defaultSize);
            @ColorInt int preTextColor = a.getColor(7
                    , defaultColor);
            applyText(preTextView
                    , preText
                    , preTextSize/context.getResources().getDisplayMetrics().scaledDensity
                    , preTextColor);

            // The inflated view's own padding is the default, so any side not set in XML keeps its
            // layout value.
            int padding = preTextView.getPaddingLeft();
            int paddingTop = preTextView.getPaddingTop();
            int paddingRight = preTextView.getPaddingRight();
            int paddingBottom = preTextView.getPaddingBottom();

            // A side is overridden only when its attribute is present; the float result is
            // truncated to whole pixels.
            padding = (int)a.getDimension(9 ,padding);
            paddingTop = (int)a.getDimension(11 ,paddingTop);
            paddingRight = (int)a.getDimension(10 ,paddingRight);
            paddingBottom = (int)a.getDimension(8 ,paddingBottom);

            preTextView.setPadding(padding,paddingTop,paddingRight,paddingBottom);

            //set values for text view

            String text = a.getString(20);
            float textSize = a.getDimension(19, defaultSize);
            @ColorInt int textColor = a.getColor(14
                    , defaultColor);
            applyText(textView
                    , text
                    , textSize/context.getResources().getDisplayMetrics().scaledDensity
                    , textColor);

            padding = textView.getPaddingLeft();
            paddingTop = textView.getPaddingTop();
            paddingRight = textView.getPaddingRight();
            paddingBottom = textView.getPaddingBottom();

            padding = (int)a.getDimension(16 ,padding);
            paddingTop = (int)a.getDimension(18 ,paddingTop);
            paddingRight = (int)a.getDimension(17 ,paddingRight);
            paddingBottom = (int)a.getDimension(15 ,paddingBottom);

            textView.setPadding(padding,paddingTop,paddingRight,paddingBottom);

            //set values for post text view
            String postText = a.getString(6);
            float postTextSize = a.getDimension(5, defaultSize);
            @ColorInt int postTextColor = a.getColor(0
                    , defaultColor);
            applyText(postTextView
                    , postText
                    , postTextSize/context.getResources().getDisplayMetrics().scaledDensity
                    , postTextColor);

            padding = textView.getPaddingLeft();
            paddingTop = textView.getPaddingTop();
            paddingRight = textView.getPaddingRight();
            paddingBottom = textView.getPaddingBottom();

            padding = (int)a.getDimension(2 ,padding);
            paddingTop = (int)a.getDimension(4 ,paddingTop);
            paddingRight = (int)a.getDimension(3 ,paddingRight);
            paddingBottom = (int)a.getDimension(1 ,paddingBottom);

            postTextView.setPadding(padding,paddingTop,paddingRight,paddingBottom);

            // This must come after the last read, because a recycled TypedArray cannot be used
            // again.
            a.recycle();
        }
    }

    public final void applyText(TextView textView
            , String text
            , float size
            , @ColorInt int color) {

        // Null or empty text leaves the visibility set by the inflated layout, but size and colour
        // are still applied.
        if(!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }

        textView.setTextSize(size);
        textView.setTextColor(color);
    }

    /**
     * Unlike applyText, these setters make the view visible even when the text is empty.
     */
    public void setPostText(String text){
        postTextView.setVisibility(VISIBLE);
        postTextView.setText(text);
    }

    public void setPostTextBold(boolean isBold){
        // Replaces the whole typeface with the one AppUtils returns for the bold flag.
        postTextView.setTypeface(AppUtils.getRobotoTypeface(isBold));
    }

    /**
     * Takes a colour resource id and resolves it here, so passing a packed colour value would be
     * treated as an id.
     */
    public void setPostTextColor(@ColorRes int color){
        postTextView.setTextColor(getResources().getColor(color));
    }

    public void setPreText(String text){
        preTextView.setVisibility(VISIBLE);
        preTextView.setText(text);
    }

    public void setPreTextBold(boolean isBold){
        preTextView.setTypeface(AppUtils.getRobotoTypeface(isBold));
    }

    public void setPreTextColorRes(@ColorRes int color){
        preTextView.setTextColor(getResources().getColor(color));
    }

    public void setText(String text){
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    public void setTextBold(boolean isBold){
        textView.setTypeface(AppUtils.getRobotoTypeface(isBold));
    }

    /**
     * Takes a resource id as well, not a colour value.
     */
    public void setTextColor(@ColorRes int color){
        textView.setTextColor(getResources().getColor(color));
    }
}
