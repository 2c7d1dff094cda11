// Stand-in for RongCloud's IMLib models (not served by any registry): the members the app calls.
// Every message here is a text message.
package io.rong.imlib.model;

import io.rong.message.TextMessage;

import org.json.JSONObject;

public class Message {
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final long sentTime;
    private final TextMessage content;

    /** From the server's JSON: messageId, type, targetId, senderUserId, sentTime, content. */
    public Message(JSONObject json) {
        messageId = json.optInt("messageId");
        conversationType = Conversation.ConversationType.ofName(json.optString("type"));
        targetId = json.optString("targetId");
        senderUserId = json.optString("senderUserId");
        sentTime = json.optLong("sentTime");
        content = new TextMessage(json.optString("content"));
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** The type name of the content: text messages are "RC:TxtMsg". */
    public String getObjectName() {
        return "RC:TxtMsg";
    }

    public TextMessage getContent() {
        return content;
    }
}
