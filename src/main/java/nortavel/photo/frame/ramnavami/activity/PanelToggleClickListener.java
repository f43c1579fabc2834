/*
 * Click handler that clears the activity's image selection, swaps the opacity panel back to the
 * navigation menu, then calls deselectAllIfAdded.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {

    final EditActivity activity;

    PanelToggleClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.imageSelected = false;
        // Panels change only when opacity is visible; otherwise the menu's visibility is left
        // untouched.
        if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
            this.activity.opacityLayout.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        this.activity.deselectAllIfAdded();
    }
}
