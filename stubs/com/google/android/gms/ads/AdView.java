// Stand-in for Google Mobile Ads' AdView: a banner view that layouts can inflate from XML.
// It draws nothing, measures 0x0 under wrap_content, and never loads an ad: loadAd only records
// the request and never calls the listener back (callers reload on failure, so a synchronous
// failure would recurse).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** With no ad loaded the banner takes no room unless the layout gives it an exact size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** Records the request; no ad is fetched, so the banner stays empty. */
    public void loadAd(AdRequest request) {
        this.lastRequest = request;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** The request given to the last loadAd call, or null when none was made. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
