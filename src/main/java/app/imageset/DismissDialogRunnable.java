/*
 * Last step of the dialog's fade chain: dismisses the owner's dialog, checking isShowing first
 * because a touch outside may already have closed it.
 */
package app.imageset;

class DismissDialogRunnable implements Runnable {
  final DelayedDismissListener listener;

  DismissDialogRunnable(DelayedDismissListener delayedDismissListener) {
    listener = delayedDismissListener;
  }

  @Override
  public void run() {
    FadeInEndListener fadeInEndListener = listener.owner;
    if (fadeInEndListener.dialog.isShowing()) {
      fadeInEndListener.dialog.dismiss();
    }
  }
}
