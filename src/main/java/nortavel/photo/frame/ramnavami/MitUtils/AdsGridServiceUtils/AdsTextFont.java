/*
 * AppCompatTextView that replaces its typeface with a font loaded from the app's assets when it is
 * inflated from XML with attributes. The code-only constructor passes null and keeps the default
 * typeface.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AdsTextFont extends AppCompatTextView
{
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ads.common.ui.res.R.styleable.MyTextView);
            // A new Typeface is loaded from the assets for each inflated view; nothing here caches
            // it.
            Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            this.setTypeface(myFont);
            a.recycle();
        }
    }

    public AdsTextFont(final Context context) {
        super(context);
        initAttributes(null);
    }

    public AdsTextFont(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AdsTextFont(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
}
