/*
 * Builds a question pop showing the given message, with both buttons reporting to one listener,
 * which tells them apart by view id.
 */
package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * Asks a yes-or-no question: pop_message_btn_left confirms and pop_message_btn_right cancels,
 * both reported to the given listener.
 */
public class MessagePop extends BasePop {

    public MessagePop(Context context, String message, View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_message, null);
        ((TextView) mMenuView.findViewById(R.id.pop_message_text)).setText(message);
        // Neither button dismisses the pop in this class.
        mMenuView.findViewById(R.id.pop_message_btn_left).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_message_btn_right).setOnClickListener(mListener);
        this.setContentView(mMenuView);
    }
}
