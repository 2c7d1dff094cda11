// Stand-in for RongCloud's message types (not served by any registry): a text message's content.
package io.rong.message;

public class TextMessage {
    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
