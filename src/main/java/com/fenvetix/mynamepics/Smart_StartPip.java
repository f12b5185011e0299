/*
 * Wires the four buttons of activity_start, each to an OpenScreenListener holding the activity
 * class it starts. The home screen is never finished, so every opened screen sits on top of it in
 * the back stack.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: a button each for the bundled templates, the online templates, the saved pictures
 * and the gift screen.
 */
public class Smart_StartPip extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_templates).setOnClickListener(new OpenScreenListener(Smart_HNYGreetingsGridAcivity.class));
        findViewById(R.id.btn_online).setOnClickListener(new OpenScreenListener(Smart_HNYGreetingOnlineActivity.class));
        findViewById(R.id.btn_creations).setOnClickListener(new OpenScreenListener(Smart_MyCreation.class));
        findViewById(R.id.btn_gift).setOnClickListener(new OpenScreenListener(ActivityMainGift.class));
    }

    /**
     * One listener type for all buttons, so a new button needs only its id and its target class.
     */
    class OpenScreenListener implements View.OnClickListener {
        private final Class<? extends Activity> screen;

        OpenScreenListener(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Home stays alive underneath, so Back from the opened screen returns here.
            startActivity(new Intent(Smart_StartPip.this, screen));
        }
    }
}
