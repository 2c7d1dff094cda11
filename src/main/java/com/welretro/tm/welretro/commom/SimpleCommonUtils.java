package com.welretro.tm.welretro.commom;

import android.content.Context;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplay;

import java.util.ArrayList;
import java.util.Map;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Wires the emoji keyboard to an edit field.
 */
public class SimpleCommonUtils {

    /** Shows the emoji typed into the field as images. */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        editText.addEmoticonFilter(new EmojiFilter());
    }

    /** Inserts a tapped emoji at the cursor; the delete key deletes before it. */
    public static EmoticonClickListener<String> getCommonEmoticonClickListener(final EditText editText) {
        return new EmoticonClickListener<String>() {
            @Override
            public void onEmoticonClick(String emoticon, boolean isDelBtn) {
                if (isDelBtn) {
                    EmoticonsKeyboardUtils.delClick(editText);
                } else {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().replace(start, Math.max(editText.getSelectionEnd(), 0), emoticon);
                }
            }
        };
    }

    /** Adds the page of all emoji to the keyboard. */
    public static void addEmojiPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener<String> listener) {
        Map<String, Integer> emoji = EmojiDisplay.getEmojiMap();
        pageSetAdapter.add(new ArrayList<>(emoji.keySet()), new ArrayList<>(emoji.values()), listener);
    }
}
