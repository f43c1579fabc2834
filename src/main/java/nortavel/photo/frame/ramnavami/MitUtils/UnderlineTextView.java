/*
 * TextView that switches to a font from the app's assets and underlines its whole current text
 * when it is inflated from XML with attributes. The code-only constructor passes null, so it gets
 * neither the font nor the underline.
 */
package nortavel.photo.frame.ramnavami.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import ads.common.ui.res.R;

public class UnderlineTextView extends TextView {
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(myFont);
            // Only the text present at inflation is underlined; a later plain setText replaces the
            // spanned text and drops the underline.
            applyUnderline();
            a.recycle();
        }
    }

    public UnderlineTextView(final Context context) {
        super(context);
        initAttributes(null);
    }

    public UnderlineTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public UnderlineTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    /**
     * Wraps the current text in a SpannableString with one UnderlineSpan from 0 to its length; for
     * empty text the span covers nothing.
     */
    private void applyUnderline() {
        SpannableString content = new SpannableString(getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }
}
