/*
 * Declares callbacks for a whole data map, a single key and value change, an int status, a reload
 * request and an ApiResult paired with FaqDetails. DataListenerAdapter is concrete with empty
 * bodies, so it can be instantiated directly or subclassed selectively.
 */
package app.dashboard.callback;

import account.FaqDetails;
import transport.error.ApiResult;

import java.util.Map;

public interface DataListener {
    void onDataUpdated(Map<String, Object> data);
    void onValueChanged(String key, Object value);
    void onStateChanged(int status);
    void onReload();
    void onResultReceived(ApiResult apiResult, FaqDetails faqDetails);
    class DataListenerAdapter implements DataListener{
        @Override
        public void onDataUpdated(Map<String, Object> data) {}
        @Override
        public void onValueChanged(String key, Object value) {}
        @Override
        public void onStateChanged(int status) {}
        @Override
        public void onReload() {}
        @Override
        public void onResultReceived(ApiResult apiResult, FaqDetails faqDetails) {}
    }
}
