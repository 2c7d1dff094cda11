// Stand-in for the emoji part of the emoticons keyboard library (com.sj.emoji, not served by
// Maven Central): the members the app calls. An emoji's image in text, at the text's size.
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Context context, int resourceId, int size) {
        super(sized(context.getResources().getDrawable(resourceId), size), ImageSpan.ALIGN_BOTTOM);
    }

    private static Drawable sized(Drawable drawable, int size) {
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
