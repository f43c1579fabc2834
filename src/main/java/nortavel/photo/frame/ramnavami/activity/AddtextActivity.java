/*
 * Lets the user compose a line of text, style it with a font, a solid color, a vertical gradient
 * or a pattern, preview it in previewText, and return the choices to the calling activity as
 * result extras. onCreate binds the views and requests a banner ad when a network is up. It then
 * builds the font, color and pattern strips from ImageCache and ColorPalettes. Fixed buttons route
 * through onClick, while generated thumbnails and dialog buttons get small listener objects
 * holding this activity and an index. The done item sends back textColor, typefaceIndex,
 * patternIndex, shaderIndex and the two enabled flags.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.imageutil.ColorPalettes;
import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.ShapeUtils.PatternItem;

public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    AdView adView;
    Toolbar toolbar;
    LinearLayout colorPalette, multicolorPalette;
    ImageView backColorPaletteButton, backMulticolorPaletteButton, multicolorSelectButton;
    /**
     * Gradient buttons. onClick maps each one to a fixed shader index from 0 to 13, in the order
     * they are declared here.
     */
    ImageView rainbowColorButton, yellowOrangeButton, redBlueButton, orangePinkButton, tealGreyButton, cyanBlueButton, yellowGreenButton, ltBlueGreenButton, dpOrangeBlueGreyButton, dpOrangePurpleButton, tealPinkButton, purpleOrangeButton, tealLightBlueButton, cyanLightGreenButton;
    ImageView addNewTextButton, setStyleButton, setColorButton, setPatternButton;
    TextView previewText;
    Activity activity;
    HorizontalScrollView patternScroll, colorScroll, styleScroll;
    EditText edtText;
    /**
     * textColor starts as black. typefaceIndex and patternIndex start at 0, which matches the
     * first font that onCreate applies to the preview.
     */
    int textColor = Color.BLACK, typefaceIndex, patternIndex;
    String defaultText = "hello";
    /**
     * Gates applyShader. It is set by each gradient button and cleared by applyTextColor, and its
     * value is returned as TEXT_SHADER_ENABLED.
     */
    boolean shaderEnabled = false;
    /**
     * Cleared by applyTextColor and returned as TEXT_PATTERN_ENABLED alongside patternIndex.
     */
    boolean patternEnabled = false;
    /**
     * Selects the gradient in applyShader, from 0 to 13. It keeps its last value after
     * applyTextColor, so the receiver must check shaderEnabled rather than this index to know
     * whether a gradient is in use.
     */
    int shaderIndex = 0;

    /**
     * Switches the preview to a solid color. A Paint shader takes precedence over the paint color
     * when drawing, so setTextColor alone would stay invisible while a gradient or pattern is set.
     * For that reason the shader is removed and both flags are cleared first. For example, after
     * the rainbow button, choosing red leaves shaderEnabled false, textColor red and shaderIndex
     * still 0.
     */
    final void applyTextColor(int selected_color) {
        try {
            // Both branches store the color. Only the first one also resets the shader and the
            // flags, which are already off in the second case.
            if (shaderEnabled || patternEnabled) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(selected_color);
                textColor = selected_color;
                shaderEnabled = false;
                patternEnabled = false;
                return;
            }
            previewText.setTextColor(selected_color);
            textColor = selected_color;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the static ImageCache.patterns list with 52 drawables, pattern1 through pattern52. The
     * list index becomes the pattern position passed to TextureClickListener.
     */
    private void addPatternItems() {
        try {
            // The emptiness check stops a recreated activity from appending a second set of 52,
            // because the list is static and outlives this instance.
            if (ImageCache.patterns.isEmpty()) {
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern1));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern2));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern3));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern4));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern5));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern6));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern7));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern8));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern9));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern10));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern11));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern12));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern13));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern14));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern15));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern16));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern17));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern18));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern19));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern20));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern21));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern22));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern23));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern24));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern25));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern26));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern27));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern28));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern29));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern30));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern31));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern32));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern33));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern34));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern35));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern36));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern37));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern38));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern39));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern40));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern41));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern42));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern43));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern44));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern45));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern46));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern47));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern48));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern49));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern50));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern51));
                ImageCache.patterns.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one thumbnail per entry in ImageCache.patterns, so it must run after addPatternItems
     * or the strip is empty. Cells are 100 by 100 raw pixels, not dp, and 90 and 90 are passed to
     * decodeBitmapFromResource. Each listener gets the list index i.
     */
    private void loadPatternViews() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < ImageCache.patterns.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is decoded synchronously on the calling thread while onCreate
                // runs.
                imageView.setImageBitmap(ImageCache.decodeBitmapFromResource(getResources(), ImageCache.patterns.get(i).getResourceId(), 90, 90));
                layout.addView(imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                imageView.setOnClickListener(new TextureClickListener(this, i));
            }
            // A HorizontalScrollView accepts only one direct child, which is why all thumbnails
            // sit in one row layout. If anything in the loop throws, this line is skipped and the
            // strip stays empty.
            patternScroll.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a dialog with a text field. The field is stored in edtText on every call,
     * so the field always refers to the field of the most recently opened dialog.
     */
    final void showAddTextDialog() {
        try {
            AlertDialog.Builder builder;
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with a null parent, because the dialog, not this activity's layout, becomes
            // its container.
            View dialoguelayout = inflater.inflate(R.layout.addtext_edittext, null);
            builder = new AlertDialog.Builder(AddtextActivity.this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(dialoguelayout);
            edtText = dialoguelayout.findViewById(R.id.edt_addtext);
            edtText.requestFocus();
            edtText.setHint("Enter Text");
            edtText.setTextColor(Color.parseColor("#4d6571"));

            // OK and CANCEL are handled by separate listener objects that receive this activity,
            // so they can reach edtText and setPreviewText.
            builder.setPositiveButton("OK", new ConfirmTextListener(this));
            builder.setNegativeButton("CANCEL", new AddtextDismissListener(this));

            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one "Style" sample per entry in ImageCache.fontNames. Each sample is drawn in its own
     * font loaded from the assets style folder, and the click listener receives index i.
     */
    private void addStyleViews() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            for (int i = 0; i < ImageCache.fontNames.length; i++) {
                TextView styleView = new TextView(this);
                layout.addView(styleView);
                styleView.setText("Style");
                styleView.setTextColor(Color.BLACK);
                styleView.setTextSize(24);
                styleView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + ImageCache.fontNames[i]));
                styleView.setPadding(20, 8, 20, 8);
                // The background is applied to the whole row rather than to each sample.
                layout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                styleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                styleView.setOnClickListener(new FontClickListener(this, i));
            }
            styleScroll.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Nearly
     * every other method dereferences these fields. This activity becomes the click handler for
     * the fourteen gradient buttons and the seven panel and control buttons.
     */
    private void bindViews() {
        adView = findViewById(R.id.banner_adView);

        toolbar = findViewById(R.id.addtext_toolbar);

        colorPalette = findViewById(R.id.layout_colorplatteADDTEXT);
        multicolorPalette = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPaletteButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMulticolorPaletteButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multicolorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        rainbowColorButton.setOnClickListener(this);
        yellowOrangeButton.setOnClickListener(this);
        redBlueButton.setOnClickListener(this);
        orangePinkButton.setOnClickListener(this);
        tealGreyButton.setOnClickListener(this);
        cyanBlueButton.setOnClickListener(this);
        yellowGreenButton.setOnClickListener(this);
        ltBlueGreenButton.setOnClickListener(this);
        dpOrangeBlueGreyButton.setOnClickListener(this);
        dpOrangePurpleButton.setOnClickListener(this);
        tealPinkButton.setOnClickListener(this);
        purpleOrangeButton.setOnClickListener(this);
        tealLightBlueButton.setOnClickListener(this);
        cyanLightGreenButton.setOnClickListener(this);

        addNewTextButton = findViewById(R.id.btn_addnewtext);
        setStyleButton = findViewById(R.id.btn_setstyletext);
        setColorButton = findViewById(R.id.btn_setcolortext);
        setPatternButton = findViewById(R.id.btn_setpatterntext);
        previewText = findViewById(R.id.txt_previewtext);
        patternScroll = findViewById(R.id.hscrollview_pattern);
        colorScroll = findViewById(R.id.hscrollview_color);
        styleScroll = findViewById(R.id.hscrollview_style);

        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPaletteButton.setOnClickListener(this);
        backMulticolorPaletteButton.setOnClickListener(this);
        multicolorSelectButton.setOnClickListener(this);
    }

    /**
     * Adds one swatch per material palette color. The swatch image is tinted with a MULTIPLY
     * filter, so its visible color comes from the palette entry. The color int is kept as the view
     * tag, and TagClickListener receives the activity.
     */
    private void addColorViews() {
        try {
            // With an empty palette, nothing is attached and the color strip stays empty.
            if (!ColorPalettes.getMaterialPalette().isEmpty()) {
                LinearLayout palette = new LinearLayout(this);
                palette.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < ColorPalettes.getMaterialPalette().size(); i++) {
                    ImageView color = new ImageView(this);
                    // Ids run 0, 1, 2 and so on by palette position. Tag and id both identify the
                    // swatch, but only the tag carries the color.
                    color.setId(i);
                    color.setTag(ColorPalettes.getMaterialPalette().get(i));
                    color.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    color.setImageResource(R.drawable.img_color);
                    color.setColorFilter(new PorterDuffColorFilter(ColorPalettes.getMaterialPalette().get(i), PorterDuff.Mode.MULTIPLY));
                    palette.addView(color);
                    color.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    color.setOnClickListener(new TagClickListener(this));
                }
                colorScroll.addView(palette);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a gradient to the preview text, but only while shaderEnabled is true, so callers set
     * the flag before calling. Indexes 0 to 13 each choose one ColorPalettes gradient. Any other
     * index leaves colorArray empty, and LinearGradient then throws IllegalArgumentException,
     * because it needs at least two colors. The catch swallows that, and the preview keeps its
     * previous paint.
     */
    public void applyShader(int index) {
        int[] colorArray = new int[0];
        Shader shader = null;
        try {
            if (shaderEnabled) {
                if (index == 0) {
                    colorArray = ColorPalettes.getMaterialRainbowColors();
                } else if (index == 1) {
                    colorArray = ColorPalettes.getYellowOrangeGradient();
                } else if (index == 2) {
                    colorArray = ColorPalettes.getRedIndigoGradient();
                } else if (index == 3) {
                    colorArray = ColorPalettes.getDeepOrangePinkGradient();
                } else if (index == 4) {
                    colorArray = ColorPalettes.getTealGreyGradient();
                } else if (index == 5) {
                    colorArray = ColorPalettes.getCyanIndigoGradient();
                } else if (index == 6) {
                    colorArray = ColorPalettes.getYellowGreenGradient();
                } else if (index == 7) {
                    colorArray = ColorPalettes.getLightBlueGreenGradient();
                } else if (index == 8) {
                    colorArray = ColorPalettes.getDeepOrangeBlueGreyGradient();
                } else if (index == 9) {
                    colorArray = ColorPalettes.getDeepOrangePurpleGradient();
                } else if (index == 10) {
                    colorArray = ColorPalettes.getTealPinkGradient();
                } else if (index == 11) {
                    colorArray = ColorPalettes.getPurpleDeepOrangeGradient();
                } else if (index == 12) {
                    colorArray = ColorPalettes.getTealCyanAccentGradient();
                } else if (index == 13) {
                    colorArray = ColorPalettes.getCyanLightGreenGradient();
                }

                // Runs vertically from y 0 to y 150 in pixels. MIRROR reflects it beyond that
                // span, so taller text sweeps back and forth. For example, y 225 gets the same
                // color as y 75, because the pattern repeats every 300 pixels.
                shader = new LinearGradient(0, 0, 0, 150, colorArray, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);
                // The view is switched to a software layer drawn with its own paint before the
                // shader is set on that paint.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                // Re-setting the current text requests a redraw. Assigning a shader directly to
                // the paint does not invalidate the view by itself, and the redraw happens after
                // this method returns, so it already uses the shader set on the next line.
                setPreviewText(previewText.getText().toString());
                previewText.getPaint().setShader(shader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network, such as in airplane mode. It returns true
     * only when the active network is connected or still connecting. onCreate uses it to decide
     * whether to request an ad.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED and none of the style
     * extras.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles three groups of buttons. The add button opens the text dialog. Back and multicolor
     * buttons move between the solid and gradient palettes. Each gradient button sets
     * shaderEnabled and shaderIndex before calling applyShader, since applyShader checks the flag.
     * The three panel toggles hide every other panel first, so after any toggle at most one of
     * style, solid color, gradient or pattern is showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            // Back from the solid palette closes the color panel entirely instead of returning to
            // another panel.
            case R.id.btn_backcolorplatterADDTEXT:
                colorPalette.setVisibility(View.GONE);
                break;
            // Back from the gradient palette returns to the solid palette, and only while the
            // gradient palette is visible.
            case R.id.btn_backmulticolorplatterADDTEXT:
                if (multicolorPalette.getVisibility() == View.VISIBLE) {
                    multicolorPalette.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the gradient palette only from the solid palette. Pressed in any other state,
            // it does nothing.
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (colorPalette.getVisibility() == View.VISIBLE) {
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.VISIBLE);
                }
                break;
            // The index set here is both the gradient drawn now and the TEXT_SHADER_POS returned
            // on done. For example, rainbow gives 0 and cyan to light green gives 13.
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 0;
                applyShader(0);
                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 1;
                applyShader(1);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 2;
                applyShader(2);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 3;
                applyShader(3);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 4;
                applyShader(4);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 5;
                applyShader(5);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 6;
                applyShader(6);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 7;
                applyShader(7);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 8;
                applyShader(8);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 9;
                applyShader(9);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 10;
                applyShader(10);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 11;
                applyShader(11);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 12;
                applyShader(12);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 13;
                applyShader(13);
                break;
            case R.id.btn_setstyletext:
                if (styleScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.VISIBLE);
                } else {
                    styleScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setcolortext:
                // The color panel counts as open when either palette is showing. A second press
                // closes both palettes.
                if (colorPalette.getVisibility() == View.GONE && multicolorPalette.getVisibility() == View.GONE) {
                    colorPalette.setVisibility(View.VISIBLE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                } else {
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setpatterntext:
                if (patternScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.VISIBLE);
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                } else {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multicolorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. Fullscreen flags are set before the content view. setContentView comes
     * before bindViews. addPatternItems fills the list before loadPatternViews iterates it. The
     * preview is given fontNames[0], matching the initial typefaceIndex of 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        bindViews();

        activity = this;
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // The ad listener is attached even when no ad was requested.
        adView.setAdListener(new AddtextAdListener(this));
        addStyleViews();
        addColorViews();

        addPatternItems();
        loadPatternViews();

        setSupportActionBar(toolbar);
        // The toolbar's navigation icon and its click handler are installed only when the support
        // action bar was actually set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD TEXT");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new AddtextCloseListener(this));
        }
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + ImageCache.fontNames[0]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addtext_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Done packs the preview text and every style field into the result intent and finishes the
     * activity with RESULT_OK. The flags are sent alongside the indexes, so a receiver can tell
     * whether a solid color, gradient or pattern was chosen. Any other item, including the up
     * arrow, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addtext_done:
                Intent intent = new Intent();
                intent.putExtra("TEXT", previewText.getText().toString());
                intent.putExtra("TEXT_COLOR", textColor);
                intent.putExtra("TEXT_TYPEFACE_POS", typefaceIndex);
                intent.putExtra("TEXT_PATTERN_POS", patternIndex);
                intent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                intent.putExtra("TEXT_SHADER_POS", shaderIndex);
                intent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A non-empty string replaces the preview text. An empty string keeps the current preview by
     * setting it again, so a preview showing "Ram" still shows "Ram". A null argument throws at
     * equals, and the catch swallows that, leaving the preview unchanged.
     */
    void setPreviewText(String text) {
        try {
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                String addText = previewText.getText().toString();
                previewText.setText(addText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
