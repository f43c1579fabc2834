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
        AddtextActivity.access$1000(this.activity, this.activity.previewTextView.getText().toString());
        this.activity.previewTextView.setText(this.activity.currentText);
        // textureIndex must be a valid index into ImageCache.textureList.
        Bitmap textureBmp = BitmapFactory.decodeResource(this.activity.getResources(), ImageCache.textureList.get(this.textureIndex).getResId());
        // REPEAT in both directions tiles the texture, so text of any size is filled.
        BitmapShader shader = new BitmapShader(textureBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.activity.previewTextView.getPaint().setShader(shader);
        this.activity.selectedTextureIndex = this.textureIndex;
        // Texture and color are exclusive: applying a texture always clears colorApplied.
        this.activity.textureApplied = true;
        this.activity.colorApplied = false;
    }
}
