package com.solnera.gosolo.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common superclass of the app's screens. It overrides nothing, so each screen's own lifecycle
 * overrides keep the access the framework gives them.
 */
public class BaseActivity extends AppCompatActivity {
}
