/*
 * Abstract binding that exposes a single RecyclerView as a public final field. inflate builds the
 * fragment_sphere_countries layout through DataBindingUtil and returns the binding created for it,
 * with the list reachable as recyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewBaseBinding(Object component, View root, int index, @NonNull RecyclerView recyclerView) {

        super(component, root, index);
        this.recyclerView = recyclerView;

    }

    public static final int defaultIndex = 0;

    public static RecyclerViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_countries, root, attachToRoot);
    }
}
