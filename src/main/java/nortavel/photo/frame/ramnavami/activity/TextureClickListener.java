/*
 * Applies one texture to AddtextActivity's preview text. It decodes the pattern drawable, tiles it
 * with a BitmapShader on the text paint, and records the pattern index and flags.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import app.imageutil.ImageCache;

class TextureClickListener implements View.OnClickListener
{
    final int textureIndex;
    final AddtextActivity activity;

    TextureClickListener(AddtextActivity activity, int textureIndex)
    {
        this.activity = activity;
        this.textureIndex = textureIndex;
    }

    public void onClick(View view)
    {
        // The current preview text goes to setPreviewText first, then the preview is reset to
        // defaultText before the shader is applied.
        this.activity.setPreviewText(this.activity.previewText.getText().toString());
        this.activity.previewText.setText(this.activity.defaultText);
        // textureIndex must be a valid index into ImageCache.patterns.
        Bitmap textureBmp = BitmapFactory.decodeResource(this.activity.getResources(), ImageCache.patterns.get(this.textureIndex).getResourceId());
        // REPEAT on both axes tiles the texture, so text larger than the image is still filled.
        BitmapShader shader = new BitmapShader(textureBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.activity.previewText.getPaint().setShader(shader);
        this.activity.patternIndex = this.textureIndex;
        // Texture and color are exclusive: applying a texture always clears shaderEnabled.
        this.activity.patternEnabled = true;
        this.activity.shaderEnabled = false;
    }
}
