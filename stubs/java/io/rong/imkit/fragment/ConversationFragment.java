// Stand-in for RongCloud's IMKit (not served by any registry): the chat screen's message list
// and input, for the conversation its activity's address names
// (rong://<package>/conversation/<type>?targetId=..). Names come from the kit's user info. A tap
// on a message is a message click; a long press stands for a tap on its sender's portrait.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the message list and input bar in code, reloads the conversation's whole history from the
 * server on each resume, and redraws the rows when the kit learns a name. A message that someone
 * else sends shows only after the next resume, unlike RongCloud's kit, whose chat screen adds
 * incoming messages as they arrive.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<Message> adapter;
    private final Runnable infoChanged = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        type = Conversation.ConversationType.ofName(getActivity().getIntent().getData().getLastPathSegment());
        targetId = getActivity().getIntent().getData().getQueryParameter("targetId");
        adapter = new ArrayAdapter<Message>(context, 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                Message message = getItem(position);
                UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
                row.setText((sender == null ? message.getSenderUserId() : sender.getName()) + "：" + message.getContent().getContent());
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(context, view, messages.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                Message message = messages.get(position);
                return listener != null && listener.onUserPortraitClick(context, type,
                        RongIM.getInstance().getUserInfo(message.getSenderUserId()), targetId);
            }
        });
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                RongIMClient.getInstance().sendMessage(type, targetId, text, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // A sent message joins the list only once the server has stored it, and a
                        // failed send leaves the text in the input with no notice. RongCloud's kit
                        // instead shows the message at once, marked as sending or failed.
                        input.setText("");
                        messages.add(message);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        RongIM.getInstance().addInfoListener(infoChanged);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().getMessages(type, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> history) {
                messages.clear();
                messages.addAll(history);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeInfoListener(infoChanged);
    }
}
