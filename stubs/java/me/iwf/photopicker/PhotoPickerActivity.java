// Stand-in for PhotoPicker (me.iwf.photopicker, not served by Maven Central): a plain list of the
// device's images; ticked ones, and preselected files that the list does not hold, go back under
// PhotoPicker.KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (showGif || !"image/gif".equals(cursor.getString(1))) {
                    paths.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
        // The images appear as rows of file paths with check boxes, in a plain vertical list,
        // where the library's picker shows a grid of thumbnails.
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        final ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        for (int i = 0; i < paths.size(); i++) {
            list.setItemChecked(i, selected != null && selected.contains(paths.get(i)));
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                for (int i = 0; selected != null && i < selected.size(); i++) {
                    if (!paths.contains(selected.get(i))) {
                        chosen.add(selected.get(i));
                    }
                }
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                // The limit is checked only when the done button is tapped, so more rows than
                // maxCount can be ticked; the library's picker refuses the extra tick as it is
                // made.
                if (chosen.size() > maxCount) {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
