/*
 * Builds and shows a two-button update dialog from an inflated layout. Constructing a Builder
 * creates the Dialog and binds the title, message and both button views right away. Every setter
 * therefore writes straight into live views and can be called in any order, before or after
 * show(). Each button setter wraps the caller's listener so the dialog is dismissed before that
 * listener runs. create() returns the same Dialog the setters changed rather than building a new
 * one.
 */
package com.welretro.tm.welretro.commom;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welretro.tm.welretro.R;

/**
 * 更新apk的dialog
 */
public class UpApkDialog {


    /**
     * Owns the one Dialog for this builder; every setter returns this for chaining.
     */
    public static class Builder {
        private Context mContext;
        private Dialog mDialog;
        private ViewHolder mViewHolder;
        private View mView;

        public Builder(Context context) {
            mContext = context;
            // Must run in the constructor, because every setter dereferences mViewHolder and
            // mDialog.
            initView();
        }

        private void initView() {
            mDialog = new Dialog(mContext, R.style.EasyListDialogStyle);
            // Inflated with no parent view; setContentView below attaches it to the dialog.
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
            mViewHolder = new ViewHolder(mView);
            mDialog.setContentView(mView);
        }

        /**
         * 设置Title标题
         */
        public Builder setTitle(CharSequence text) {
            mViewHolder.tvTitle.setText(text);
            return this;
        }

        /**
         * The int is a color resource id resolved through ContextCompat, not a color value; the
         * res argument of the other setters works the same way.
         */
        public Builder setTitle(CharSequence text, int res) {

            mViewHolder.tvTitle.setText(text);
            mViewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, res));
            return this;
        }

        /**
         * resId is a string resource id handed to TextView.setText(int).
         */
        public Builder setTitle(int resId) {
            mViewHolder.tvTitle.setText(resId);
            return this;
        }

        public Builder setTitle(int resId, int res) {
            mViewHolder.tvTitle.setText(resId);
            mViewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, res));
            return this;
        }

        /**
         * 设置内容信息
         */
        public Builder setMessage(CharSequence text) {
            mViewHolder.tvMessage.setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text, int res) {

            mViewHolder.tvMessage.setText(text);
            mViewHolder.tvMessage.setTextColor(ContextCompat.getColor(mContext, res));
            return this;
        }

        public Builder setMessage(int resId) {
            mViewHolder.tvMessage.setText(resId);
            return this;
        }

        public Builder setMessage(int resId, int res) {
            mViewHolder.tvMessage.setText(resId);
            mViewHolder.tvMessage.setTextColor(ContextCompat.getColor(mContext, res));
            return this;
        }

        /**
         * 设置右边按钮
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener listener) {
            // Forces the right button visible; the three-argument overload below leaves its
            // visibility as it is.
            mViewHolder.tvPositiveButton.setVisibility(View.VISIBLE);
            mViewHolder.tvPositiveButton.setText(text);
            mViewHolder.tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss runs before the listener, so a listener that reopens or replaces
                    // the dialog acts on one that is already closed. A null listener just closes
                    // the dialog.
                    mDialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final View.OnClickListener listener, int res) {
            mViewHolder.tvPositiveButton.setText(text);
            mViewHolder.tvPositiveButton.setTextColor(ContextCompat.getColor(mContext, res));
            mViewHolder.tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }

        /**
         * 设置左边按钮
         */
        public Builder setNegativeButton(final View.OnClickListener listener) {
            // Only the click handling changes; the left button keeps the text and visibility from
            // the layout.
            mViewHolder.tvleftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }

        /**
         * 设置是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        /**
         * 设置点击对话框外部是否消失
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /**
         * Returns the dialog built in the constructor; calling it twice yields the same instance.
         */
        public Dialog create() {
            return mDialog;
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * Looks up the four views by id once, when the builder is constructed.
         */
        class ViewHolder {
            TextView tvMessage;
            TextView tvTitle;
            TextView tvPositiveButton;
            TextView tvleftButton;

            public ViewHolder(View view) {
                tvMessage = view.findViewById(R.id.dialog_message);
                tvPositiveButton = view.findViewById(R.id.dialog_update_up);
                tvleftButton = view.findViewById(R.id.dialog_update_cancel);
                tvTitle = view.findViewById(R.id.dialog_title);
            }
        }
    }
}
