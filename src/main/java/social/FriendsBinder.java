/*
 * Builds one display name per friend and writes them into the view in list order; each call
 * replaces both the view's text and its visibility and keeps no state.
 */
package social;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsabex.api.model.ContactFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the friends who liked an article: their names, comma separated, or nothing (view gone)
 * when no friend liked it.
 */
public final class FriendsBinder {

    private FriendsBinder() {
    }

    public static void bind(Context context, TextView view, List<ContactFriend> friends) {
        List<String> names = new ArrayList<>();
        if (friends != null) {
            for (ContactFriend friend : friends) {
                String name = friend.getFirstName();
                // The last name stands in only when the first name is null or empty.
                if (TextUtils.isEmpty(name)) {
                    name = friend.getLastName();
                }
                // Friends with neither name are skipped, so a list of only nameless friends hides
                // the view just as a null list does.
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
        }
        if (names.isEmpty()) {
            view.setText(null);
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(TextUtils.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
