// Stand-in for the baserecyclerview library (not served by any registry): the members the app calls.
package app.my.br.com.baserecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import java.util.List;

/**
 * An adapter whose rows all use one layout; subclasses fill a row in convertView.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convertView(holder, mDatas.get(position), position);
    }

    protected abstract void convertView(ViewHolder holder, T t, int position);
}
