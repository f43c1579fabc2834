/*
 * Shows a toast for a string resource on the manager's activity; ImageSetManager posts it through
 * runOnUiThread so background code can report an error.
 */
package app.imageset;

import com.standlib.imagetasklib.bitmaputils.ToastUtils;

class ShowToastRunnable implements Runnable {
  final ImageSetManager manager;
  final int messageResId;

  ShowToastRunnable(ImageSetManager imagesetManager, int messageResId) {
    manager = imagesetManager;
    this.messageResId = messageResId;
  }

  @Override
  public void run() {
    ToastUtils.showToast(manager.activity, messageResId);
  }
}
