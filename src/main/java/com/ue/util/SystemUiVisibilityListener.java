/*
 * Keeps the decor view's system UI flags at 7686: whenever they change to any other value, this
 * listener sets them back.
 */
package com.ue.util;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

  final _WelcomeActivity activity;
  final View view;

  SystemUiVisibilityListener(_WelcomeActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onSystemUiVisibilityChange(int flags) {
    if (flags != 7686) {
      view.setSystemUiVisibility(7686);
    }
  }

}
