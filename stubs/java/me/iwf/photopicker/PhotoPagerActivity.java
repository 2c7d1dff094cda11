// Stand-in for PhotoPicker's preview (me.iwf.photopicker, not served by Maven Central): shows one
// photo (a local path or a URL) at a time; a tap shows the next.
package me.iwf.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        image = new ImageView(this);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current = (current + 1) % photos.size();
                show();
            }
        });
        setContentView(image);
        show();
    }

    private void show() {
        setTitle((current + 1) + "/" + photos.size());
        Glide.with(this).load(photos.get(current)).into(image);
    }
}
