/*
 * Runnable, posted from the customize plan fragment, that pushes a newly loaded customization
 * model into the fragment's card container.
 */
package app.adapters;

import android.app.Activity;

import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.ui.customization.CustomizeCardContainer;

public class CustomizeCardRunnable implements Runnable {

    public final CustomizePlanFragment fragment;
    public final CustomizeDataModel model;

    public CustomizeCardRunnable(CustomizePlanFragment f, CustomizeDataModel m) {
        fragment = f;
        model = m;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // Does nothing when the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            CustomizeCardContainer container = fragment.cardContainer;
            // The first run creates the container and attaches it to the list view, and later runs
            // rebind the existing container to the new model instead of rebuilding it.
            if (container != null) {
                container.bindModel(model);
            } else {
                (fragment.cardContainer = new CustomizeCardContainer(activity, model, fragment, fragment.cardListener, 0))
                        .attachToListView(fragment.homeViews.listView);
            }
        }
    }
}
