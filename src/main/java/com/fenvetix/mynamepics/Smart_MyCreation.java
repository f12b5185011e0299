/*
 * Shows the saved JPEGs as a three-column grid, newest first. It lists the names ending ".jpg" in
 * the app_name folder of external storage and sorts them in reverse. ThumbnailAdapter then reads
 * each one through a FileInputStream on that same folder.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved pictures: the JPEGs in the app_name folder of external storage, newest first.
 */
public class Smart_MyCreation extends Activity {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // folder is final so that the anonymous adapter below can open each name relative to it.
        final File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        String[] pictures = folder.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case-sensitive, so a file ending ".JPG" is left out.
                return name.endsWith(".jpg");
            }
        });
        // File.list returns null when the folder doesn't exist or can't be read, as before
        // anything is saved; an empty array gives an empty grid.
        if (pictures == null) {
            pictures = new String[0];
        }
        // Saved names carry their time (ImageyyyyMMdd_HH_mm_ss.jpg), so reverse order is newest first.
        Arrays.sort(pictures, Collections.reverseOrder());
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new ThumbnailAdapter(this, pictures) {
            @Override
            InputStream open(String name) throws IOException {
                return new FileInputStream(new File(folder, name));
            }
        });
        setContentView(gridView);
    }
}
