/*
 * Supplies one fixed row for the profile details list, with a title and subtitle from string
 * resources and its trailing arrow made visible. getView inflates or reuses a row and keeps its
 * PortNumberViewHolder in the view's tag, and bindRow fills the texts and wires the click. A click
 * records a click-stream event and then asks the ProfileFragmentProvider for a fragment with
 * addToStack false. With no provider set, a click does nothing.
 */
package com.alsabex.selfcare.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home2.AdapterItem;
import app.instrumentation.ClickStreamTracker;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class PortNumberItem extends AdapterItem {
    public PortNumberViewHolder holder;
    public ProfileFragmentProvider listener;

    public interface ProfileFragmentProvider {
        BaseFragment createFragment(boolean addToStack);
    }

    public PortNumberItem(Context context, ProfileFragmentProvider listener) {
        this.listener = listener;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            // When no view is passed in but a holder already exists, this block is skipped and the
            // earlier holder's root view is returned without binding again.
            if (holder == null) {
                convertView = inflater.inflate(R.layout.profile_user_item_layout, parent, false);
                convertView.setTag(holder = new PortNumberViewHolder(convertView));

                bindRow();
            }
        } else {
            // A recycled view must carry a PortNumberViewHolder in its tag; any other tag type
            // throws ClassCastException here.
            holder = (PortNumberViewHolder) convertView.getTag();

            bindRow();
        }
        return holder.rootView;
    }

    /**
     * Needs the holder set by getView first. It replaces any earlier click listener on the root
     * view, so rebinding a recycled row points the click at this item.
     */
    public final void bindRow() {
        holder.titleText.setText(R.string.port_number_title);
        holder.valueText.setText(R.string.port_number_subtitle);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, so a later change to the field
                // takes effect without rebinding.
                if (listener != null) {
                    ArrayList<String> binding = new ArrayList<String>();
                    binding.add("b96b7b11-e340-432f-a009-3b7c2431746a");
                    ClickStreamTracker.track(
                            "f75b7386-6943-41f8-9109-4913044e58ac",
                            ViewIdentifierType
                                    .uuid,
                            null, UserAction.click,
                            binding);
                    listener.createFragment(false);
                }
            }
        });
    }

    @Override
    public void bindData(BaseDataModel model) {

    }

    @Override
    public int getViewType() {
        return R.layout.profile_user_item_layout;
    }


    public class PortNumberViewHolder {
        public final View rootView;
        public final TextView titleText, valueText;

        public PortNumberViewHolder(View rootView) {
            this.rootView = rootView;
            titleText = (TextView) rootView.findViewById(R.id.title_text);
            valueText = (TextView) rootView.findViewById(R.id.value_text);
            ImageView action = (ImageView) rootView.findViewById(R.id.next_action);
            action.setVisibility(View.VISIBLE);
        }
    }
}
