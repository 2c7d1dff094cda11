// Stand-in for RongCloud's IMLib models (not served by any registry): the members the app calls.
package io.rong.imlib.model;

import org.json.JSONObject;

/**
 * One conversation of the user's: its type, the other side (a user or a group) and its last
 * message.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static ConversationType ofName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(name);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final String latestText;
    private final long sentTime;

    /** From the server's JSON: type, targetId, content, sentTime. */
    public Conversation(JSONObject json) {
        conversationType = ConversationType.ofName(json.optString("type"));
        targetId = json.optString("targetId");
        latestText = json.optString("content");
        sentTime = json.optLong("sentTime");
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getLatestText() {
        return latestText;
    }

    public long getSentTime() {
        return sentTime;
    }
}
