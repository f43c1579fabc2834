package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class ConfirmTextListener implements DialogInterface.OnClickListener
{
    final AddtextActivity activity;

    ConfirmTextListener(AddtextActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        String text = this.activity.edtText.getText().toString();
        // Empty input reopens the dialog and sets an error on its new field, so defaultText
        // never becomes "". Whitespace-only text is accepted.
        if (text.equals(""))
        {
            this.activity.showAddTextDialog();
            this.activity.edtText.setError("* Text Required");
        }
        else
        {
            this.activity.previewText.setText(text);
            this.activity.defaultText = text;
        }
    }
}
