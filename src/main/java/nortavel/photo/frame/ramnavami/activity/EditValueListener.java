/*
 * Stores each value reported through ValueChangedListener in the owning activity's sequence field,
 * overwriting the previous value on every change.
 */
package nortavel.photo.frame.ramnavami.activity;

import com.lyrebirdstudio.lyrebirdlibrary.listener.ValueChangedListener;

class EditValueListener implements ValueChangedListener {

    final EditActivity activity;

    @Override
    public void onValueChanged(int value) {
        this.activity.sequence = value;
    }

    EditValueListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
