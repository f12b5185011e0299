/*
 * Starts Smart_StartPip and finishes at once, so Back from the home screen leaves the app instead
 * of returning here.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry: opens the home screen and leaves.
 */
public class SplashScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Smart_StartPip.class));
        finish();
    }
}
