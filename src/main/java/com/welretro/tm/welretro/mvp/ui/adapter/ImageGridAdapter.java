/*
 * Serves a BaseAdapter from a list of picture paths: getCount adds one trailing cell while fewer
 * than MAX_IMAGES are held, getView loads picture cells through GlideUtil and turns the trailing
 * one into the add button, and a delete tap is passed by position to the DelItemImage callback.
 * The owner swaps the list with setImages and must refresh the adapter itself, as no notify call
 * is made here.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of a post being written: each picture with its delete mark, then, below nine
 * pictures, one cell to add more.
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * Reaching this count removes the add cell.
     */
    public static final int MAX_IMAGES = 9;
    private final Context context;
    /**
     * Starts empty, so before setImages only the add cell shows; setImages stores the caller's
     * list itself, so later changes to it appear on the next refresh.
     */
    private List<String> images = new ArrayList<>();
    private DelItemImage delItemImage;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setDelItemImage(DelItemImage delItemImage) {
        this.delItemImage = delItemImage;
    }

    @Override
    public int getCount() {
        // With 3 pictures this gives 4 cells, the last one adding; with 9 it gives 9 and no add
        // cell.
        return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, hence null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so both branches below set the image and the delete mark's
        // visibility every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_photo, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.item_choose_photo);
        View del = convertView.findViewById(R.id.item_choose_photo_del);
        if (position < images.size()) {
            GlideUtil.loadImage(context, images.get(position), image);
            del.setVisibility(View.VISIBLE);
            // The final position makes the listener delete the cell it was bound with; a recycled
            // cell gets a new listener on rebind.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // delItemImage must be set before the first delete tap.
                    delItemImage.delClick(position);
                }
            });
        } else {
            image.setImageResource(R.mipmap.ic_add_photo);
            del.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface DelItemImage {
        void delClick(int positon);
    }
}
