package com.meldelia.levelup.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: an {@link AppCompatActivity}, so their fragments can reach the
 * support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
