package com.welretro.tm.welretro.utils;

import com.welretro.tm.welretro.bean.FriendBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Files friends under the first letter of their shown name (the remark, else the nickname): a
 * Chinese character by its pinyin initial, anything else that is no letter under "#".
 */
public class SortHelper {
    private static final String OTHER = "#";

    private static String shownName(FriendBean.ListBean friend) {
        String remark = friend.getRemark();
        return remark == null || remark.isEmpty() ? friend.getNickname() : remark;
    }

    private static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return OTHER;
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        String letter = String.valueOf(first).toUpperCase(Locale.ROOT);
        return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : OTHER;
    }

    /**
     * Sorts by letter, "#" last, and by shown name within a letter.
     */
    public void sortLetter1(List<FriendBean.ListBean> friends) {
        Collections.sort(friends, new Comparator<FriendBean.ListBean>() {
            @Override
            public int compare(FriendBean.ListBean a, FriendBean.ListBean b) {
                String letterA = letterOf(shownName(a));
                String letterB = letterOf(shownName(b));
                if (!letterA.equals(letterB)) {
                    return letterA.equals(OTHER) ? 1 : letterB.equals(OTHER) ? -1 : letterA.compareTo(letterB);
                }
                return shownName(a).compareTo(shownName(b));
            }
        });
    }

    /**
     * The letter of each friend, in list order.
     */
    public List<String> getTags1(List<FriendBean.ListBean> friends) {
        List<String> tags = new ArrayList<>();
        for (FriendBean.ListBean friend : friends) {
            tags.add(letterOf(shownName(friend)));
        }
        return tags;
    }
}
