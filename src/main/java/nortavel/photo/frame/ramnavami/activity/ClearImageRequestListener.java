/*
 * Glide request listener for a Fragment_comman that clears the fragment's previewImage bitmap once
 * the requested image is ready.
 */
package nortavel.photo.frame.ramnavami.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ClearImageRequestListener implements RequestListener<String, GlideDrawable>
{
    final CreationViewActivity.Fragment_comman fragment;

    ClearImageRequestListener(CreationViewActivity.Fragment_comman fragment)
    {

        this.fragment = fragment;
    }

    /**
     * Returning false leaves the failure to Glide's normal handling on the target.
     */
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
    {
        return false;
    }

    /**
     * Returning false lets Glide still put the loaded drawable on the target after previewImage is
     * cleared.
     */
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        this.fragment.previewImage.setImageBitmap(null);
        return false;
    }
}
