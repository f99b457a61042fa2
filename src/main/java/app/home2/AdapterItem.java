/*
 * Base type for list entries: each builds its own view, reports a view type and binds a data
 * model, with optional recycle and data hooks.
 */
package app.home2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.data.model.BaseDataModel;

public abstract class AdapterItem {

    public interface AdapterItemMarker {

    }

    public abstract int getViewType();

    public abstract View getView(View convertView, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindData(BaseDataModel model);

    public void onRecycle() {
    }

    public Object getData() {
        return null;
    }
}
