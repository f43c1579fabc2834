/*
 * Dialog button handler that starts a new SetImageTask with code "3", the wallpaper action, on its
 * manager, then cancels the dialog.
 */
package app.imageset;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final ImageSetManager manager;

  ConfirmClickListener(ImageSetManager imagesetManager) {
    manager = imagesetManager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    manager.new SetImageTask().execute("3");
    dialog.cancel();
  }
}
