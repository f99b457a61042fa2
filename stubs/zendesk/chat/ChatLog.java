// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here.
package zendesk.chat;

public abstract class ChatLog {
    public enum Type {
        MESSAGE, ATTACHMENT_MESSAGE, MEMBER_JOIN, MEMBER_LEAVE, OPTIONS_MESSAGE, CHAT_COMMENT, CHAT_RATING,
        CHAT_RATING_REQUEST
    }

    private final String id;
    private final long createdTimestamp;
    private final String nick;
    private final String displayName;
    private final ChatParticipant chatParticipant;
    private final Type type;

    ChatLog(String id, long createdTimestamp, String nick, String displayName, ChatParticipant chatParticipant, Type type) {
        this.id = id;
        this.createdTimestamp = createdTimestamp;
        this.nick = nick;
        this.displayName = displayName;
        this.chatParticipant = chatParticipant;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getNick() {
        return nick;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ChatParticipant getChatParticipant() {
        return chatParticipant;
    }

    public Type getType() {
        return type;
    }

    /**
     * Message is the only subclass in this stub, so the other Type values have no class to carry
     * them.
     */
    public static class Message extends ChatLog {
        private final String message;

        public Message(String id, long createdTimestamp, String nick, String displayName, ChatParticipant chatParticipant, String message) {
            super(id, createdTimestamp, nick, displayName, chatParticipant, Type.MESSAGE);
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
