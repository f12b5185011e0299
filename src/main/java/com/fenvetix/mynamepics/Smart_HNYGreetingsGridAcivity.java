/*
 * Lists the images in the assets Magazine folder and shows them as a three-column grid of
 * thumbnails, which ThumbnailAdapter reads through its open hook from the assets. A tap starts
 * Smart_HNYGreetingPhotoActivity with the tapped position as the "position" extra, so the grid's
 * order must match the editor's own indexing of templates.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bundled templates, the images under assets Magazine/ in the order the assets list them; a tap
 * opens the editor on that position, the same index as FontStyles.styles.
 */
public class Smart_HNYGreetingsGridAcivity extends Activity {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] templates;
        try {
            // The names come back in whatever order the asset manager lists them, and that order
            // becomes the positions.
            templates = getAssets().list("Magazine");
        } catch (IOException e) {
            // A folder that can't be listed gives an empty grid instead of a failing screen.
            templates = new String[0];
        }
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new ThumbnailAdapter(this, templates) {
            @Override
            InputStream open(String name) throws IOException {
                return getAssets().open("Magazine/" + name);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the cell's index in the listed names, so the fourth thumbnail sends
                // 3.
                startActivity(new Intent(Smart_HNYGreetingsGridAcivity.this, Smart_HNYGreetingPhotoActivity.class)
                        .putExtra("position", position));
            }
        });
        setContentView(gridView);
    }
}
