/*
 * Lists group members with avatar and display name. When the viewer is the master, each member
 * whose level is not 1 gets a visible call icon. Tapping that icon passes the row position to the
 * remove listener, which is called without a null check.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.bean.GroupUserBean;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.List;

/**
 *   群名片
 */

public class GroupCardAdapter extends CommonAdapter<GroupUserBean.ListBean> {
    private removeListner removeListner;
    /**
     * Taken from the constructor's isgroup argument; only the value 1 enables the call icons.
     */
    private int isMaster;

    public void setRemoveListner(GroupCardAdapter.removeListner removeListner) {
        this.removeListner = removeListner;
    }

    public GroupCardAdapter(Context context, int layoutId, List<GroupUserBean.ListBean> datas, int isgroup) {
        super(context, layoutId, datas);
        isMaster=isgroup;
    }

    @Override
    protected void convertView(ViewHolder holder, GroupUserBean.ListBean o, final int position) {

        holder.getView(R.id.item_friend_desc).setVisibility(View.GONE);
        //call图标控制显示隐藏
        if (isMaster==1){
            if (o.getLevel()==1){
                holder.getView(R.id.item_friend_call).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.item_friend_call).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_friend_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeListner.onclick(position);
                    }
                });
            }
        }else {
            holder.getView(R.id.item_friend_call).setVisibility(View.GONE);
        }

        // The avatar value is a path appended to the server address.
        GlideUtil.loadCircleImage(mContext, mContext.getString(R.string.api_base_url) + o.getAvatar(), holder.getView(R.id.item_friend_head));
        String userName = o.getNickname();
        // A non-empty remark is shown in place of the nickname.
        if (!TextUtils.isEmpty(o.getRemark())){
            userName= o.getRemark();
        }
        holder.setText(R.id.item_friend_name, userName);

    }
/**
 * Implemented by the screen to act on the member at the tapped position.
 */
public interface removeListner{
        void onclick(int postion);
}
}
