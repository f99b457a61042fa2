/*
 * Manages a ProductInfo list, which can be added to with a completion callback, checked and
 * cleared, plus banner, loader, busy, visibility and keyed navigation controls.
 */
package app.api2;

import android.os.Bundle;

import app.model.ProductInfo;

import java.util.List;

public interface SessionManager {

    void addItem(ProductInfo productInfo, Runnable completeListener);

    List<ProductInfo> getItems();

    void updateItem(ProductInfo productInfo, boolean checked);

    void clearItems();

    void hideBanner();

    void showLoader();

    void setBusy(boolean busy);

    void setVisible(boolean visible);

    void navigate(String key, String action, boolean clear, Bundle extras, int count);

}
