/*
 * Draws a text sticker on a StickerView. Each setter changes the text, colour, typeface or shader
 * of one shared Paint and then invalidates. onDraw measures the text at size 100 and scales that
 * size so the line fits inside the border. Once a pattern or gradient shader is set, it stays on
 * the paint until another shader replaces it: both shader setters return early when not enabled,
 * and no setter clears the shader.
 */
package nortavel.photo.frame.ramnavami.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.imageutil.ColorPalettes;
import app.imageutil.ImageCache;

/**
 * A text item. The text is drawn on one line, centred, as large as fits the view, in a colour,
 * a pattern or a gradient, the same way AddtextActivity previews it.
 */
public class StickerTextView extends StickerView {

    /**
     * Starts empty, so onDraw draws nothing until settext is called.
     */
    private String text = "";
    private Paint textPaint;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                           LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu,
                           LinearLayout effectMenu) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
        // No text size is set here because onDraw sets it again on every draw.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void settext(String text) {
        this.text = text;
        invalidate();
    }

    public void settextcolor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void settypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * When enabled, fills the text with pattern patternPos of ImageCache.patterns, tiled. When not
     * enabled, nothing changes.
     */
    public void setshader(int patternPos, boolean enabled) {
        if (!enabled) {
            return;
        }
        try {
            // A position outside ImageCache.patterns throws; the catch only logs it, so the
            // previous shader stays on the paint.
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), ImageCache.patterns.get(patternPos).getResourceId());
            textPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When enabled, fills the text with gradient shaderPos, 0 to 13, the same gradients as
     * AddtextActivity.applyShader. When not enabled, nothing changes.
     */
    public void setColorCombinationShaderAddText(int shaderPos, boolean enabled) {
        if (!enabled) {
            return;
        }
        try {
            int[] colors = getGradientColors(shaderPos);
            // The gradient runs vertically over 0 to 150 px and mirrors beyond that, so tall text
            // sees the colours go back and forth. The 180 degree rotation about the origin
            // reverses the gradient's direction.
            Shader shader = new LinearGradient(0, 0, 0, 150, colors, null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            shader.setLocalMatrix(matrix);
            textPaint.setShader(shader);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index outside 0 to 13 gives an empty array, which the gradient constructor refuses.
     */
    private static int[] getGradientColors(int index) {
        switch (index) {
            case 0:
                return ColorPalettes.getMaterialRainbowColors();
            case 1:
                return ColorPalettes.getYellowOrangeGradient();
            case 2:
                return ColorPalettes.getRedIndigoGradient();
            case 3:
                return ColorPalettes.getDeepOrangePinkGradient();
            case 4:
                return ColorPalettes.getTealGreyGradient();
            case 5:
                return ColorPalettes.getCyanIndigoGradient();
            case 6:
                return ColorPalettes.getYellowGreenGradient();
            case 7:
                return ColorPalettes.getLightBlueGreenGradient();
            case 8:
                return ColorPalettes.getDeepOrangeBlueGreyGradient();
            case 9:
                return ColorPalettes.getDeepOrangePurpleGradient();
            case 10:
                return ColorPalettes.getTealPinkGradient();
            case 11:
                return ColorPalettes.getPurpleDeepOrangeGradient();
            case 12:
                return ColorPalettes.getTealCyanAccentGradient();
            case 13:
                return ColorPalettes.getCyanLightGreenGradient();
            default:
                return new int[0];
        }
    }

    /**
     * The text size is chosen so the whole line fits inside the border.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two border widths are kept free on each side, so the text stays clear of the border
        // drawn along the edge.
        float availableWidth = getWidth() - 4 * BORDER_WIDTH;
        float availableHeight = getHeight() - 4 * BORDER_WIDTH;
        if (text.length() == 0 || availableWidth <= 0 || availableHeight <= 0) {
            return;
        }

        // Example: at size 100 the text measures 400 wide and 120 high, and the free area is 200
        // by 100. The factors are 0.5 and about 0.83, so the size becomes 50 and the line is about
        // 200 wide and 60 high.
        textPaint.setTextSize(100f);
        float width100 = textPaint.measureText(text);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height100 = metrics.descent - metrics.ascent;
        // Text without visible width, such as spaces in some fonts, can measure 0; returning here
        // avoids dividing by zero below.
        if (width100 <= 0 || height100 <= 0) {
            return;
        }
        textPaint.setTextSize(100f * Math.min(availableWidth / width100, availableHeight / height100));

        metrics = textPaint.getFontMetrics();
        float x = (getWidth() - textPaint.measureText(text)) / 2f;
        // Ascent is negative, so subtracting the mean of ascent and descent puts the middle of the
        // text box on the view's centre line. Example: with ascent -40, descent 10 and height 100,
        // y = 50 + 15 = 65.
        float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
