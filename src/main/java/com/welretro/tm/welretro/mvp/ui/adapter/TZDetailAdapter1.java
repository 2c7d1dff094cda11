/*
 * Shows each image URL in a list row and sizes the row's image view to the picture's own height.
 * On each bind it submits a Glide bitmap request, waits for it on an io thread, then on the main
 * thread sets the view's height to the bitmap height and shows the bitmap. The subscription and
 * the Glide target are kept together as a tag on the image view, so the next bind of that view
 * disposes and clears them first. GlideUtil.loadImage is also called on the same view at the end
 * of each bind.
 */
package com.welretro.tm.welretro.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.my.br.com.baserecyclerview.adapter.CommonAdapter;
import app.my.br.com.baserecyclerview.adapter.base.ViewHolder;

import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.utils.GlideUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TZDetailAdapter1 extends CommonAdapter<String> {
    public TZDetailAdapter1(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convertView(final ViewHolder holder, String item, int position) {
        final FutureTarget<Bitmap> future = Glide.with(mContext).asBitmap().load(item).submit();
        final ImageView view = holder.getView(R.id.item_match_image);
        // Load the bitmap off the main thread so the image view height can match it
        Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Boolean aBoolean) throws Exception {
                // get() waits on the io thread until Glide finishes. A failed load throws here and
                // reaches onError, which does nothing, so the view's height and image stay as they
                // were.
                Bitmap bitmap=future.get();
                return Observable.just(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A rebound row drops the load of the picture it showed before and releases its
                // full-size target.
                Object old = view.getTag(R.id.item_match_image);
                if (old != null) ((Disposable) old).dispose();
                view.setTag(R.id.item_match_image, new CompositeDisposable(d, Disposables.fromAction(new Action() {
                    @Override
                    public void run() {
                        Glide.with(mContext).clear(future);
                    }
                })));
            }

            @Override
            public void onNext(Bitmap bitmap) {
                ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
                // The height is the bitmap's pixel height with no scaling for width, so a 600x900
                // bitmap makes the view 900 px tall.
                layoutParams.height=bitmap.getHeight();
                view.setLayoutParams(layoutParams);
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        GlideUtil.loadImage(mContext,item,holder.getView(R.id.item_match_image));
    }
}
