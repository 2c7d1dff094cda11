// Stand-in for RongCloud's IMKit (not served by any registry): the members the app calls. The
// user's conversations of the types its address names, newest first; a tap opens the chat.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the conversations again on each resume and renames the rows whenever the kit learns a
 * name, so the list changes only then, unlike RongCloud's kit, which updates it as messages
 * arrive.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;
    private List<Conversation> shown = new ArrayList<>();
    private final Runnable infoChanged = new Runnable() {
        @Override
        public void run() {
            show(shown);
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** rong://<package>/conversationlist?private=false&group=false...: the types to list. */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getItem(position);
                String title = title(conversation);
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getActivity(), conversation.getTargetId(), title);
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), title);
                }
            }
        });
        RongIM.getInstance().addInfoListener(infoChanged);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation.ConversationType> types = new ArrayList<>();
        // Every type named in the query is listed, whatever its value, so private=false still
        // lists private chats. In RongCloud's kit the value only says whether that type's
        // conversations fold into one row.
        for (String name : uri.getQueryParameterNames()) {
            types.add(Conversation.ConversationType.ofName(name));
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                show(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }

    /** The name of the conversation's other side: a group's or a user's, else its id. */
    private static String title(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            return group == null ? conversation.getTargetId() : group.getName();
        }
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return user == null ? conversation.getTargetId() : user.getName();
    }

    private void show(List<Conversation> conversations) {
        shown = conversations;
        List<String> titles = new ArrayList<>();
        for (Conversation conversation : conversations) {
            titles.add(title(conversation));
        }
        adapter.setConversations(conversations, titles);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeInfoListener(infoChanged);
    }
}
