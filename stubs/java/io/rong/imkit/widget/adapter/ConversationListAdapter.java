// Stand-in for RongCloud's IMKit (not served by any registry): the members the app calls. The
// rows of the conversation list: the other side's name and the last message.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private List<Conversation> conversations = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /** Shows these conversations under these titles. */
    public void setConversations(List<Conversation> conversations, List<String> titles) {
        this.conversations = conversations;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(titles.get(position) + "\n" + conversations.get(position).getLatestText());
        return row;
    }
}
