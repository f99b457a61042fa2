/*
 * Declares click and list-change callbacks for ProductInfo items, and the concrete
 * ItemListenerAdapter ignores both, so subclasses override only what they handle.
 */
package app.dashboard.callback;

import app.model.ProductInfo;

import java.util.List;

public interface ItemListener {
    void onItemClicked(ProductInfo model);
    void onItemsChanged(List<ProductInfo> models);
    class ItemListenerAdapter implements ItemListener{
        @Override
        public void onItemClicked(ProductInfo model){}
        @Override
        public void onItemsChanged(List<ProductInfo> models){}
    }
}
