package nortavel.photo.frame.ramnavami.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * One photo in the editor. The masked photo is the BACKGROUND of the inner ImageView, so the
 * effect and shape listeners can swap it and set its alpha. The view can be dragged; a touch
 * selects it (the opacity panel opens, bound to this photo), and a touch that does not move is a
 * click.
 */
public class ShapeView extends FrameLayout {

    private static final int BORDER_WIDTH = 4;

    private ImageView imageView;
    private SeekBar opacitySeekBar;
    private LinearLayout opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu;

    private boolean borderVisible = false;
    private Paint borderPaint;

    private float downRawX, downRawY, startX, startY;
    private boolean moved;
    private int touchSlop;

    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                     LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                     LinearLayout effectMenu) {
        super(context);
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;

        imageView = new ImageView(context);
        imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
        borderPaint.setColor(Color.WHITE);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view whose background is the shown photo.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public void showBorder() {
        borderVisible = true;
        invalidate();
    }

    public void hideBorder() {
        borderVisible = false;
        invalidate();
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
        if (borderVisible) {
            float half = BORDER_WIDTH / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    /**
     * Down selects this photo, move drags it, and up without a move performs a click.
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
     * Shows the opacity panel in place of the menus and binds the bar (0 to 255) to the alpha of
     * this photo. The old listener is removed first, so setting the progress does not change the
     * photo selected before.
     */
    private void select() {
        opacityLayout.setVisibility(VISIBLE);
        navigationMenu.setVisibility(GONE);
        shapeMenu.setVisibility(GONE);
        frameMenu.setVisibility(GONE);
        effectMenu.setVisibility(GONE);

        opacitySeekBar.setOnSeekBarChangeListener(null);
        opacitySeekBar.setMax(255);
        Drawable photo = imageView.getBackground();
        opacitySeekBar.setProgress(photo != null ? photo.getAlpha() : 255);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Drawable background = imageView.getBackground();
                if (background != null) {
                    background.setAlpha(progress);
                    imageView.invalidate();
                }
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
