// Stand-in for the Lyrebird effects library's EffectFragment: the 34 colour effects named in e.b_4.
// c() builds one 4x5 colour matrix per effect into e_3; a(index, bitmap) redraws a mutable bitmap
// in place through android.graphics.ColorMatrix / ColorMatrixColorFilter on a Canvas.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public final class EffectFragment {

    /** One 4x5 colour matrix (row-major, 20 floats, offsets on the 0..255 scale) per effect; null until c() runs. */
    public static float[][] e_3;

    // Luminance weights used by the grey, saturation and hue matrices.
    private static final float LR = 0.213f, LG = 0.715f, LB = 0.072f;

    private EffectFragment() {
    }

    /** Fills e_3 with the matrices of effects 0..33, in the order of e.b_4. */
    public static synchronized void c() {
        float[][] m = new float[e.b_4.length][];
        m[0] = identity();                                               // None
        m[1] = saturation(0f);                                           // Mono
        m[2] = new float[]{0.393f, 0.769f, 0.189f, 0, 0,                 // Sepia
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0};
        m[3] = new float[]{-1, 0, 0, 0, 255,                             // Negative
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0};
        m[4] = saturation(1.8f);                                         // Vivid
        m[5] = saturation(0.45f);                                        // Muted
        m[6] = brightness(45f);                                          // Bright
        m[7] = brightness(-45f);                                         // Dark
        m[8] = contrast(1.5f);                                           // Punch
        m[9] = contrast(0.6f);                                           // Soft
        m[10] = scale(1.15f, 1.0f, 0.8f);                                // Warm
        m[11] = scale(0.8f, 1.0f, 1.15f);                                // Cool
        m[12] = hue(30f);
        m[13] = hue(60f);
        m[14] = hue(90f);
        m[15] = hue(180f);
        m[16] = hue(270f);
        m[17] = channels(2, 1, 0);                                       // Swap RB
        m[18] = channels(1, 2, 0);                                       // Shift GBR
        m[19] = channels(2, 0, 1);                                       // Shift BRG
        m[20] = channels(0, 0, 0);                                       // Red Mono
        m[21] = channels(1, 1, 1);                                       // Green Mono
        m[22] = channels(2, 2, 2);                                       // Blue Mono
        m[23] = concat(tint(0.55f, 0.8f, 1.2f, 0, 10, 40), saturation(0f));   // Cyanotype
        m[24] = concat(tint(0.6f, 1.15f, 0.7f, 0, 20, 0), saturation(0.3f));  // Emerald
        m[25] = scale(1.15f, 0.75f, 1.15f);                              // Magenta
        m[26] = concat(brightness(30f), concat(contrast(0.7f), saturation(0.7f)));  // Fade
        m[27] = concat(scale(1.08f, 1.0f, 0.88f), concat(brightness(12f), contrast(1.2f))); // Polaroid
        m[28] = concat(tint(0.2f, 1.4f, 0.2f, 0, 25, 0), saturation(0f)); // Night Vision
        m[29] = concat(tint(1.05f, 0.55f, 1.25f, 30, 0, 40), concat(contrast(1.2f), saturation(0f))); // Violet Duo
        m[30] = concat(contrast(0.75f), m[2]);                           // Old Film
        m[31] = concat(contrast(1.3f), saturation(0.3f));                // Bleach
        m[32] = concat(contrast(1.35f), saturation(1.35f));              // Lomo
        m[33] = concat(contrast(1.6f), saturation(0f));                  // Noir
        e_3 = m;
    }

    /**
     * Applies effect index (0..33) to bitmap in place. The bitmap must be mutable; index 0 and an
     * index outside the table leave it unchanged.
     */
    public static void a(int index, Bitmap bitmap) {
        if (bitmap == null || !bitmap.isMutable() || bitmap.isRecycled()) {
            return;
        }
        if (e_3 == null) {
            c();
        }
        if (index <= 0 || index >= e_3.length) {
            return;
        }
        Bitmap original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (original == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(e_3[index])));
        canvas.drawBitmap(original, 0f, 0f, paint);
        original.recycle();
    }

    // ---- 4x5 matrix helpers (rows R, G, B, A; columns r, g, b, a, offset) ----

    private static float[] identity() {
        return scale(1f, 1f, 1f);
    }

    private static float[] scale(float r, float g, float b) {
        return tint(r, g, b, 0, 0, 0);
    }

    /** Multiplies each channel and then adds an offset to it. */
    private static float[] tint(float r, float g, float b, float or, float og, float ob) {
        return new float[]{r, 0, 0, 0, or,
                0, g, 0, 0, og,
                0, 0, b, 0, ob,
                0, 0, 0, 1, 0};
    }

    private static float[] brightness(float offset) {
        return tint(1f, 1f, 1f, offset, offset, offset);
    }

    /** Scales each channel around mid grey (128). */
    private static float[] contrast(float c) {
        float o = 128f * (1f - c);
        return tint(c, c, c, o, o, o);
    }

    /** s = 0 gives grey, 1 leaves the colours, above 1 strengthens them. */
    private static float[] saturation(float s) {
        float i = 1f - s;
        return new float[]{LR * i + s, LG * i, LB * i, 0, 0,
                LR * i, LG * i + s, LB * i, 0, 0,
                LR * i, LG * i, LB * i + s, 0, 0,
                0, 0, 0, 1, 0};
    }

    /** Rotates the hue by degrees while keeping the luminance. */
    private static float[] hue(float degrees) {
        double rad = Math.toRadians(degrees);
        float cs = (float) Math.cos(rad), sn = (float) Math.sin(rad);
        return new float[]{
                LR + cs * (1 - LR) - sn * LR, LG - cs * LG - sn * LG, LB - cs * LB + sn * (1 - LB), 0, 0,
                LR - cs * LR + sn * 0.143f, LG + cs * (1 - LG) + sn * 0.140f, LB - cs * LB - sn * 0.283f, 0, 0,
                LR - cs * LR - sn * (1 - LR), LG - cs * LG + sn * LG, LB + cs * (1 - LB) + sn * LB, 0, 0,
                0, 0, 0, 1, 0};
    }

    /** Output red, green and blue taken from the input channels r, g, b (0 = red, 1 = green, 2 = blue). */
    private static float[] channels(int r, int g, int b) {
        float[] m = new float[20];
        m[r] = 1;
        m[5 + g] = 1;
        m[10 + b] = 1;
        m[18] = 1;
        return m;
    }

    /** The matrix that applies second after first. */
    private static float[] concat(float[] second, float[] first) {
        float[] out = new float[20];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 5; col++) {
                float v = 0;
                for (int k = 0; k < 4; k++) {
                    v += second[row * 5 + k] * first[k * 5 + col];
                }
                if (col == 4) {
                    v += second[row * 5 + 4];
                }
                out[row * 5 + col] = v;
            }
        }
        return out;
    }
}
