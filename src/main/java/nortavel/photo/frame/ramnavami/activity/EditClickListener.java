/*
 * Click handler that clears EditActivity's image selection. It resets imageSelected, swaps a
 * visible opacity panel back to the navigation menu, then calls deselectAllIfAdded.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        activity.imageSelected = false;
        if (activity.opacityLayout.getVisibility() == View.VISIBLE) {
            activity.opacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        activity.deselectAllIfAdded();
    }
}
