/*
 * Small static helpers for getting a layout inflater and building strings.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.Preconditions;

import org.conscrypt.OpenSSLProvider;

public final class ViewUtils {
    /**
     * Checks the parent under the given name and returns an inflater for its context; nothing is
     * inflated here.
     */
    public static LayoutInflater inflateLayout(ViewGroup parent, String name) {
        Preconditions.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext());
    }

    public static String appendMessage(Exception exception, StringBuilder show) {
        show.append(exception.getMessage());
        return show.toString();
    }

    /**
     * Appends both strings to the builder, then stores the builder's whole content under path.
     */
    public static void appendAndPut(StringBuilder imageNameForStorage, String appendedUrl, String value, OpenSSLProvider put, String path) {

        imageNameForStorage.append(appendedUrl);
        imageNameForStorage.append(value);
        put.put(path, imageNameForStorage.toString());
    }
}
