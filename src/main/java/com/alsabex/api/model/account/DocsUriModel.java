package com.alsabex.api.model.account;

import android.net.Uri;

/**
 * One port-in document picked for upload: the form key it fills, the picked file's name and its
 * content uri.
 */
public class DocsUriModel {
    public final String key;
    public final String fileName;
    public final Uri value;

    public DocsUriModel(String key, String fileName, Uri value) {
        this.key = key;
        this.fileName = fileName;
        this.value = value;
    }
}
