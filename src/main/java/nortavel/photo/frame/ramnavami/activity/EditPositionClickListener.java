package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

/**
 * spareIndex is written before showFrame runs, so the activity already holds the new position
 * during that call.
 */
class EditPositionClickListener implements View.OnClickListener {
    final int position;
    final EditActivity.FrameAdapter adapter;

    EditPositionClickListener(EditActivity.FrameAdapter frameAdapter, int i) {
        this.adapter = frameAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        EditActivity editActivity = this.adapter.activity;
        int spareIndex = position;
        editActivity.selectedFrame = spareIndex;
        this.adapter.activity.showFrame(spareIndex);
    }
}
