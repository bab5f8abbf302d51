package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity: the engine is not here, so the game screen is
 * a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
