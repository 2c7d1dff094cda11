// Stand-in for the emoticons keyboard library (sj.keyboard, not served by Maven Central): the
// members the app calls.
package sj.keyboard.interfaces;

import android.widget.EditText;

/**
 * Runs on each text change of an EmoticonsEditText, to show emoticons in the changed text.
 */
public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
