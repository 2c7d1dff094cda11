// Stand-in for the emoji part of the emoticons keyboard library (com.sj.emoji, not served by
// Maven Central): the members the app calls. The emoji are the 80 of com.sj.emoji.R.mipmap, each
// image named emoji_0x<code point in hex>.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {
    private static final String PREFIX = "emoji_0x";
    /** Each emoji's text and image, in the order of R.mipmap. */
    private static final Map<String, Integer> EMOJI = new LinkedHashMap<>();
    private static final Pattern PATTERN;

    static {
        StringBuilder pattern = new StringBuilder("[");
        for (Field field : R.mipmap.class.getFields()) {
            if (field.getName().startsWith(PREFIX)) {
                String hex = field.getName().substring(PREFIX.length());
                try {
                    EMOJI.put(new String(Character.toChars(Integer.parseInt(hex, 16))), field.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                pattern.append("\\x{").append(hex).append('}');
            }
        }
        PATTERN = Pattern.compile(pattern.append(']').toString());
    }

    public static Map<String, Integer> getEmojiMap() {
        return EMOJI;
    }

    public static Matcher getMatcher(String text) {
        return PATTERN.matcher(text);
    }

    /**
     * Shows the emoji of the given code point (hex) as its image over text[start, end).
     */
    public static void emojiDisplay(Context context, Spannable spannable, String hex, int size, int start, int end) {
        Integer resource = EMOJI.get(new String(Character.toChars(Integer.parseInt(hex, 16))));
        if (resource != null) {
            spannable.setSpan(new EmojiSpan(context, resource, size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
