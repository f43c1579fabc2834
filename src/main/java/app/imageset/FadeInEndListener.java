/*
 * Middle step of the message dialog's fade chain: when the fade-in ends it starts the manager's
 * fade-out on the same dialog view and attaches a DelayedDismissListener that closes the dialog.
 */
package app.imageset;

import android.app.Dialog;
import android.view.animation.Animation;

class FadeInEndListener implements Animation.AnimationListener {
  final ImageSetManager manager;
  final Dialog dialog;

  FadeInEndListener(ImageSetManager imagesetManager, Dialog dialog) {
    manager = imagesetManager;
    this.dialog = dialog;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    manager.dialogView.startAnimation(manager.fadeOutAnimation);
    manager.fadeOutAnimation.setAnimationListener(new DelayedDismissListener(this));
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
