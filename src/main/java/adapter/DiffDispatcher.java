package adapter;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import list.adapter.BaseItemAdapter;

/**
 * Hands the adapter an unmodifiable copy of the new list, then dispatches the precomputed diff to
 * it, so the adapter animates the changes instead of redrawing every row.
 */
public final class DiffDispatcher implements Consumer {
    public final BaseItemAdapter adapter;
    public final DiffUtil.DiffResult diffResult;
    public final List newList;

    public DiffDispatcher(BaseItemAdapter adapter, DiffUtil.DiffResult diffResult, List newList) {
        this.adapter = adapter;
        this.diffResult = diffResult;
        this.newList = newList;
    }

    @Override
    public final void accept(Object item) {
        adapter.setItems(Collections.unmodifiableList(new ArrayList<>(newList)));
        diffResult.dispatchUpdatesTo(adapter);
    }
}
