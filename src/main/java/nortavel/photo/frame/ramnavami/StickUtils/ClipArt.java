package nortavel.photo.frame.ramnavami.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A clip art item: one drawable, shown whole. Note the order of the menus in the constructor:
 * the navigation menu comes before the opacity panel.
 */
public class ClipArt extends StickerView {

    /**
     * Size used when the drawable has no size of its own.
     */
    private static final int DEFAULT_SIZE = 200;

    private Drawable drawable;

    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navigationMenu,
                   LinearLayout opacityLayout, LinearLayout shapeMenu, LinearLayout frameMenu,
                   LinearLayout effectMenu) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
        this.drawable = drawable;
    }

    public void hideBorder() {
        setControlItemsHidden();
    }

    /**
     * Without a fixed size the item takes the drawable's size, scaled down (keeping its aspect
     * ratio) to at most half the space the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int drawableWidth = drawable != null ? drawable.getIntrinsicWidth() : -1;
        int drawableHeight = drawable != null ? drawable.getIntrinsicHeight() : -1;
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            drawableWidth = DEFAULT_SIZE;
            drawableHeight = DEFAULT_SIZE;
        }

        float scale = 1f;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            scale = Math.min(scale, MeasureSpec.getSize(widthMeasureSpec) / 2f / drawableWidth);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            scale = Math.min(scale, MeasureSpec.getSize(heightMeasureSpec) / 2f / drawableHeight);
        }
        int width = Math.max(1, Math.round(drawableWidth * scale));
        int height = Math.max(1, Math.round(drawableHeight * scale));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.setBounds(BORDER_WIDTH, BORDER_WIDTH, getWidth() - BORDER_WIDTH, getHeight() - BORDER_WIDTH);
            drawable.draw(canvas);
        }
    }
}
