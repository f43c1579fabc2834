package nortavel.photo.frame.ramnavami.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import nortavel.photo.frame.ramnavami.StickUtils.ItemTouchHandler;

/**
 * One photo in the editor. The masked photo is the BACKGROUND of the inner ImageView, so the
 * effect and shape listeners can swap it and set its alpha. The view can be dragged; a touch
 * selects it (the opacity panel opens, bound to this photo), and a touch that does not move is a
 * click.
 */
public class ShapeView extends FrameLayout {

    private ImageView imageView;
    private ItemTouchHandler touchHandler;

    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                     LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                     LinearLayout effectMenu) {
        super(context);
        imageView = new ImageView(context);
        imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The bar sets the alpha of the photo's background, as the effect and shape listeners do.
        touchHandler = new ItemTouchHandler(this, new ItemTouchHandler.Opacity() {
            @Override
            public int get() {
                return imageView.getBackground().getAlpha();
            }

            @Override
            public void set(int alpha) {
                imageView.getBackground().setAlpha(alpha);
                imageView.invalidate();
            }
        }, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
    }

    /**
     * The view whose background is the shown photo.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public void showBorder() {
        touchHandler.setBorderVisible(true);
    }

    public void hideBorder() {
        touchHandler.setBorderVisible(false);
    }

    /**
     * Without a fixed size, the photo is scaled, keeping its aspect ratio, to fit the space the
     * parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable photo = imageView.getBackground();
        int photoWidth = photo != null ? photo.getIntrinsicWidth() : 0;
        int photoHeight = photo != null ? photo.getIntrinsicHeight() : 0;
        boolean fixedSize = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        if (fixedSize || photoWidth <= 0 || photoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? photoWidth : MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? photoHeight : MeasureSpec.getSize(heightMeasureSpec);
        float scale = Math.min((float) maxWidth / photoWidth, (float) maxHeight / photoHeight);
        int width = Math.max(1, Math.round(photoWidth * scale));
        int height = Math.max(1, Math.round(photoHeight * scale));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        touchHandler.drawBorder(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHandler.onTouchEvent(event);
    }
}
