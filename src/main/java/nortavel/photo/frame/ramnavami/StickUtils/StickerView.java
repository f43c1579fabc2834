package nortavel.photo.frame.ramnavami.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Base of the items laid over the photos (text and clip art). It can be dragged; a touch selects
 * it (the opacity panel opens, bound to this item's alpha), and a touch that does not move is a
 * click. Subclasses draw their content in onDraw; the border is drawn over it.
 */
public abstract class StickerView extends View {

    static final int BORDER_WIDTH = 4;

    private SeekBar opacitySeekBar;
    private LinearLayout opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu;

    private boolean borderVisible = false;
    private Paint borderPaint;

    private float downRawX, downRawY, startX, startY;
    private boolean moved;
    private int touchSlop;

    public StickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                       LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                       LinearLayout effectMenu) {
        super(context);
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

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Hides the border.
     */
    public void setControlItemsHidden() {
        borderVisible = false;
        invalidate();
    }

    public void showBorder() {
        borderVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            float half = BORDER_WIDTH / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    /**
     * Down selects this item, move drags it, and up without a move performs a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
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
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Shows the opacity panel in place of the menus and binds the bar (0 to 255) to this item's
     * alpha. The old listener is removed first, so setting the progress does not change the item
     * selected before.
     */
    private void select() {
        opacityLayout.setVisibility(VISIBLE);
        navigationMenu.setVisibility(GONE);
        shapeMenu.setVisibility(GONE);
        frameMenu.setVisibility(GONE);
        effectMenu.setVisibility(GONE);

        opacitySeekBar.setOnSeekBarChangeListener(null);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(Math.round(getAlpha() * 255));
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setAlpha(progress / 255f);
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
