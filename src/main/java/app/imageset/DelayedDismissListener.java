/*
 * Fade-out listener for the message dialog: when the fade-out ends it posts a
 * DismissDialogRunnable that runs 10 ms later.
 */
package app.imageset;

import android.os.Handler;
import android.view.animation.Animation;

class DelayedDismissListener implements Animation.AnimationListener {
  final FadeInEndListener owner;

  DelayedDismissListener(FadeInEndListener fadeInEndListener) {
    owner = fadeInEndListener;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // new Handler() binds to the calling thread's looper, here the UI thread that delivers
    // animation callbacks.
    new Handler().postDelayed(new DismissDialogRunnable(this), 10);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
