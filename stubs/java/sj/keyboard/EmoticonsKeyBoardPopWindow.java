// Stand-in for the emoticons keyboard library (sj.keyboard, not served by Maven Central): the
// members the app calls. A bottom popup with a grid of the adapter's emoticons and a delete key.
package sj.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import sj.keyboard.adpater.PageSetAdapter;

public class EmoticonsKeyBoardPopWindow extends PopupWindow {
    private static final int COLUMNS = 8;
    private final Context context;

    public EmoticonsKeyBoardPopWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (240 * context.getResources().getDisplayMetrics().density));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setAdapter(PageSetAdapter adapter) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        // All page sets go into one scrolling grid, each set ending in its own delete key, where
        // the library pages through the sets with a toolbar to switch between them.
        for (final PageSetAdapter.PageSet pageSet : adapter.getPageSets()) {
            for (int i = 0; i < pageSet.emoticons.size(); i++) {
                final String emoticon = pageSet.emoticons.get(i);
                ImageView icon = new ImageView(context);
                icon.setImageResource(pageSet.icons.get(i));
                icon.setContentDescription(emoticon);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageSet.listener.onEmoticonClick(emoticon, false);
                    }
                });
                grid.addView(icon, new ViewGroup.LayoutParams(size, size));
            }
            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageSet.listener.onEmoticonClick(null, true);
                }
            });
            grid.addView(delete, new ViewGroup.LayoutParams(size, size));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        setContentView(scroll);
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
