/*
 * Loads the native MakSekure library when the class initializes; its native KetchAdsService
 * supplies the base URL that the ad classes append endpoints to.
 */
package nortavel.photo.frame.ramnavami.MitUtils;

import android.content.Context;

public class LoadMakSekure
{
    Context context;

    static {
        System.loadLibrary("MakSekure");
    }

    public native String xsdjzfrop();
    public native String KetchAdsService();

    public LoadMakSekure(Context context){
        this.context = context;
    }
}
