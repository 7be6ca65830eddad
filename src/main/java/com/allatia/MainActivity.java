package com.allatia;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

/**
 * The React activity. It keeps the intent it was started or re-started with, so that ShareManager
 * can hand images shared into the app to JavaScript once it asks for them.
 */
public class MainActivity extends ReactActivity {
  /**
   * Static so ShareManager can read it without holding the activity; it always holds the latest
   * intent, replaced on every onNewIntent.
   */
  public static Intent sharedAssetsIntent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Stored before super.onCreate, so it is already set while the React side starts up.
    sharedAssetsIntent = getIntent();
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onNewIntent(Intent intent) {
    sharedAssetsIntent = intent;
    // setIntent keeps getIntent in step with the stored intent after a re-start.
    setIntent(intent);
    super.onNewIntent(intent);
  }
}
