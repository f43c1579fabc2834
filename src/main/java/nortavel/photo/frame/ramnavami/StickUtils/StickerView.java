package nortavel.photo.frame.ramnavami.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Base of the items laid over the photos (text and clip art). It can be dragged; a touch selects
 * it (the opacity panel opens, bound to this item's alpha), and a touch that does not move is a
 * click. Subclasses draw their content in onDraw; the border is drawn over it.
 */
public abstract class StickerView extends View {

    static final int BORDER_WIDTH = ItemTouchHandler.BORDER_WIDTH;

    private ItemTouchHandler touchHandler;

    public StickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                       LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                       LinearLayout effectMenu) {
        super(context);
        touchHandler = new ItemTouchHandler(this, new ItemTouchHandler.Opacity() {
            @Override
            public int get() {
                return Math.round(getAlpha() * 255);
            }

            @Override
            public void set(int alpha) {
                setAlpha(alpha / 255f);
            }
        }, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
    }

    /**
     * Hides the border.
     */
    public void setControlItemsHidden() {
        touchHandler.setBorderVisible(false);
    }

    public void showBorder() {
        touchHandler.setBorderVisible(true);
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
