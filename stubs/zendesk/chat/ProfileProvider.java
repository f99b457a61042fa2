// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here; keeps the visitor's details.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public class ProfileProvider {
    private VisitorInfo visitorInfo;
    private String visitorNote;

    ProfileProvider() {
    }

    /**
     * Only stores it; the SDK also sends it to the chat service.
     */
    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) callback.onSuccess(null);
    }

    public void setVisitorNote(String note, ZendeskCallback<Void> callback) {
        this.visitorNote = note;
        if (callback != null) callback.onSuccess(null);
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public String getVisitorNote() {
        return visitorNote;
    }
}
