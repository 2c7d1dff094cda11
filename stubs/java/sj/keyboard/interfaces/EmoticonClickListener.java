// Stand-in for the emoticons keyboard library (sj.keyboard, not served by Maven Central): the
// members the app calls.
package sj.keyboard.interfaces;

/**
 * Told of each tap on an emoticon, or on the delete key (isDelBtn, with a null emoticon).
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T emoticon, boolean isDelBtn);
}
