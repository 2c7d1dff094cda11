// Stand-in for the emoticons keyboard library (sj.keyboard, not served by Maven Central): the
// members the app calls.
package sj.keyboard.utils;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class EmoticonsKeyboardUtils {

    /** The height of a line of the view's text, so an emoticon fits in it. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    /** Deletes before the cursor, as the delete key does. */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
