// Stand-in for the Zendesk SDK error (com.zendesk.service): not served here.
package com.zendesk.service;

public interface ErrorResponse {
    boolean isNetworkError();

    String getReason();

    int getStatus();
}
