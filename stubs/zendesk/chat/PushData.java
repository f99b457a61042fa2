// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

public class PushData {
    public enum Type {
        MESSAGE, END
    }

    private final Type type;
    private final String author;
    private final String message;
    private final long timestamp;

    public PushData(Type type, String author, String message, long timestamp) {
        this.type = type;
        this.author = author;
        this.message = message;
        this.timestamp = timestamp;
    }

    public Type getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
