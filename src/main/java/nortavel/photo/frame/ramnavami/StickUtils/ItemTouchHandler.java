package nortavel.photo.frame.ramnavami.StickUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The touch and border handling that the editor's photos (ShapeView) and stickers share: a touch
 * selects the item (the opacity panel opens in place of the menus, bound to the item's opacity),
 * a move drags it, and a touch that does not move is a click.
 */
public class ItemTouchHandler {

    public static final int BORDER_WIDTH = 4;

    /**
     * What the opacity bar reads and sets, 0 to 255.
     */
    public interface Opacity {
        int get();

        void set(int alpha);
    }

    private final View item;
    private final Opacity opacity;
    private final SeekBar opacitySeekBar;
    private final LinearLayout opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu;
    private final Paint borderPaint;
    private final int touchSlop;

    private boolean borderVisible = false;
    private float downRawX, downRawY, startX, startY;
    private boolean moved;

    public ItemTouchHandler(View item, Opacity opacity, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                            LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                            LinearLayout effectMenu) {
        this.item = item;
        this.opacity = opacity;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
        borderPaint.setColor(Color.WHITE);

        touchSlop = ViewConfiguration.get(item.getContext()).getScaledTouchSlop();
    }

    public void setBorderVisible(boolean visible) {
        borderVisible = visible;
        item.invalidate();
    }

    /**
     * Draws the border over the item when it is shown.
     */
    public void drawBorder(Canvas canvas) {
        if (borderVisible) {
            float half = BORDER_WIDTH / 2f;
            canvas.drawRect(half, half, item.getWidth() - half, item.getHeight() - half, borderPaint);
        }
    }

    /**
     * Down selects the item, move drags it, and up without a move performs a click.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = item.getX();
                startY = item.getY();
                moved = false;
                select();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    item.setX(startX + dx);
                    item.setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    item.performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Shows the opacity panel in place of the menus and binds the bar (0 to 255) to this item.
     * The old listener is removed first, so setting the progress does not change the item
     * selected before.
     */
    private void select() {
        opacityLayout.setVisibility(View.VISIBLE);
        navigationMenu.setVisibility(View.GONE);
        shapeMenu.setVisibility(View.GONE);
        frameMenu.setVisibility(View.GONE);
        effectMenu.setVisibility(View.GONE);

        opacitySeekBar.setOnSeekBarChangeListener(null);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(opacity.get());
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacity.set(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
