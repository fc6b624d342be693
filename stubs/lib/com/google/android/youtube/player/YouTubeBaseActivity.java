package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's base activity, which hosts YouTubePlayerViews; the
 * stand-in view needs nothing from it.
 */
public class YouTubeBaseActivity extends Activity {
}
