/*
 * Abstract binding over a recycler layout that exposes a public, nullable hasContent flag, which
 * stays null until something sets it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public Boolean hasContent;

    public RecyclerBaseBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
    }
}
