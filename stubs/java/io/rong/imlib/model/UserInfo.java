// Stand-in for RongCloud's IMLib models (not served by any registry): the members the app calls.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A user's id, name and avatar, as the chat screens show them.
 */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
