/*
 * Dialog button handler that only cancels the dialog it was pressed in, starting no image action.
 */
package app.imageset;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final ImageSetManager manager;

  CancelClickListener(ImageSetManager imagesetManager) {
    manager = imagesetManager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
