/*
 * Re-renders emoji in an EditText after each change. It removes the EmojiSpans from start to the
 * end of the text, then scans that same tail and puts a span, sized to the font height, on each
 * emoji it finds.
 */
package com.welretro.tm.welretro.commom;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmojiFilter extends EmoticonFilter {
    private int emojiSize = -1;//-1 表示尚未取得字体高度

    @Override
    public void filter(EditText text, CharSequence sourceText, int start, int before, int count) {
        // Measured only on the first call and reused, so a later font size change is not seen.
        emojiSize = (emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(text)
                : emojiSize);
        clearSpan(text.getText(), start, sourceText.toString().length());
        Matcher matcher = EmojiDisplay.getMatcher(sourceText.toString().substring(start, sourceText.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                // Match offsets are relative to the substring, so start is added back. For
                // example, "ab😀" with start 2 gives span 2..4 and key "1f600".
                String resoureString = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
                EmojiDisplay.emojiDisplay(text.getContext(), text.getText(), resoureString, emojiSize, start + matcher.start(), start + matcher.end());
            }
        }
    }

    //把输入框中指定范围内的 EmojiSpan 都移除掉
    private void clearSpan(Spannable spannable, int start, int end) {
        // An empty range, such as start at the end of the text, has nothing to clear.
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }
}
