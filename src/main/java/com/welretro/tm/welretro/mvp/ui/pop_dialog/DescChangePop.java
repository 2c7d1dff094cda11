package com.welretro.tm.welretro.mvp.ui.pop_dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.base.BasePop;

/**
 * Asks for one line of text under a title: pop_desc_btn_left confirms and pop_desc_btn_right
 * cancels, both reported to the given listener, which reads the text through getTextPwd.
 */
public class DescChangePop extends BasePop {
    private final EditText edit;

    public DescChangePop(Context context, String title, String hint, View.OnClickListener mListener) {
        super(context);
        mMenuView = inflater.inflate(R.layout.pop_desc_change, null);
        ((TextView) mMenuView.findViewById(R.id.pop_desc_title)).setText(title);
        edit = mMenuView.findViewById(R.id.pop_desc_edit);
        edit.setHint(hint);
        mMenuView.findViewById(R.id.pop_desc_btn_left).setOnClickListener(mListener);
        mMenuView.findViewById(R.id.pop_desc_btn_right).setOnClickListener(mListener);
        this.setContentView(mMenuView);
    }

    public String getTextPwd() {
        return edit.getText().toString();
    }
}
