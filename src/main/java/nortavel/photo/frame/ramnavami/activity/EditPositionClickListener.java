package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

/**
 * selectedFrame is written before showFrame runs, so the activity already holds the new position
 * during that call.
 */
class EditPositionClickListener implements View.OnClickListener {
    final int position;
    final EditActivity.FrameAdapter adapter;

    EditPositionClickListener(EditActivity.FrameAdapter frameAdapter, int position) {
        this.adapter = frameAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.selectedFrame = position;
        this.adapter.activity.showFrame(position);
    }
}
