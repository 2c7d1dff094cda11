// Stand-in for the emoticons keyboard library (sj.keyboard, not served by Maven Central): the
// members the app calls.
package sj.keyboard.adpater;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * The sets of emoticons a keyboard shows, a page each.
 */
public class PageSetAdapter {

    /** One page: each emoticon's text and icon, and who hears the taps. */
    public static class PageSet {
        public final List<String> emoticons;
        public final List<Integer> icons;
        public final EmoticonClickListener<String> listener;

        PageSet(List<String> emoticons, List<Integer> icons, EmoticonClickListener<String> listener) {
            this.emoticons = emoticons;
            this.icons = icons;
            this.listener = listener;
        }
    }

    private final List<PageSet> pageSets = new ArrayList<>();

    public void add(List<String> emoticons, List<Integer> icons, EmoticonClickListener<String> listener) {
        pageSets.add(new PageSet(emoticons, icons, listener));
    }

    public List<PageSet> getPageSets() {
        return pageSets;
    }
}
