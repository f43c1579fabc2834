/*
 * Builds an editing screen that places a photo, cut to a shape mask, in editLayout under one of 16
 * frame images shown in frameImage, and puts text and clip-art stickers in stickerLayout. The
 * photo named by the FINAL_URI extra is compressed and decoded by ImageLoadTask, and its
 * onPostExecute then adds the first layer and attaches the frame, shape and effect lists. Further
 * photos follow a chain of calls: permission request 200, gallery pick request 1, crop, then
 * request 203 in onActivityResult, which ends in addShapeView. Text and clip art come back from
 * other activities under request codes 2 and 3. Tool menus swap visibility with the navigation
 * menu, and the shape and effect tools open only while imageSelected is true.
 * ImageCache.shapeItems is a static list that the add button checks against a limit of three and
 * that onDestroy clears.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import app.imageutil.AppConfig;
import com.photo.image.editor.utils.BitmapLoader;
import app.imageutil.ImageCache;
import app.imageutil.ImageCompressor;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.MitUtils.helper.ImageHelper;
import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeItem;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeView;
import nortavel.photo.frame.ramnavami.StickUtils.ClipArt;
import nortavel.photo.frame.ramnavami.StickUtils.StickerTextView;
import nortavel.photo.frame.ramnavami.StickUtils.StickerView;

/**
 * Both inner adapters read and write this activity's fields directly, so a tap in either list
 * works on whatever addShapeView last stored in sourceBitmap and on the current shapeIndex and
 * selectedFrame.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    //STATE
    Activity activity;
    int selectedFrame = 0;     //For Frame selection default selection
    /**
     * shapeCount is increased before use, so shape views get ids 1, 2, 3 and so on. The text and
     * clip-art counters are read before they are increased, so those views get ids 0, 1, 2.
     * selectedIndex holds the tapped shape's id, or -1 after a tap on the background.
     */
    int shapeIndex = 0, shapeCount = 0, clipArtCount = 0, textCount = 0, selectedIndex = 0;
    /**
     * The three added flags are set true in their add methods and are not reset anywhere in this
     * class. deselectAllIfAdded therefore does nothing until the first photo, text or clip art is
     * added, and runs on every call after that.
     */
    boolean shapeAdded = false, clipArtAdded = false, textAdded = false, imageSelected = false;
    /**
     * sourceBitmap is the latest photo given to addShapeView and is masked again when a shape
     * thumbnail is tapped. editableBitmap is a mutable ARGB_8888 copy made once by applyEffect,
     * and previewBitmap is the last effect preview. maskedBitmap and maskBitmap are overwritten by
     * each applyShapeMask call.
     */
    Bitmap sourceBitmap, editableBitmap, previewBitmap, maskedBitmap, maskBitmap;
    Uri imageUri;
    InterstitialAd interstitialAd;
    ImageHelper imageHelper;
    int photoCount = 0;
    int sequence;

    //ELEMENTS
    LinearLayout navigationMenu, shapeMenu, frameMenu, effectMenu,
            addButton, shapeButton, frameButton, effectButton,
            opacityLayout, confirmMenuButton, stickerMenuButton, textMenuButton;
    RelativeLayout editLayout, stickerLayout;
    RecyclerView frameRecycler, shapeRecycler, effectRecycler;
    ShapeAdapter shapeAdapter;
    FrameAdapter frameAdapter;
    /**
     * Built in applyEffect and attached to effectRecycler in ImageLoadTask.onPostExecute.
     */
    com.lyrebirdstudio.lyrebirdlibrary.o effectAdapter;

    /**
     * Filled with 16 frames by loadFrames on the load task's worker thread. FrameAdapter keeps the
     * same list reference, so clearing the list in onDestroy also empties the adapter's data.
     */
    ArrayList<Bitmap> frameBitmaps;

    ShapeView shapeView;
    ClipArt clipArt;
    StickerTextView textSticker;

    ImageView frameImage, backShapeButton, backFrameButton, backEffectButton;
    SeekBar opacitySeekBar;

    /**
     * Must run right after setContentView in onCreate, because every handler below reads these
     * fields. The activity itself is the click listener for all of them, and onClick switches on
     * the view id.
     */
    private void bindViews() {

        frameImage = findViewById(R.id.imageFrame);
        editLayout = findViewById(R.id.relative_edit);
        stickerLayout = findViewById(R.id.relative_stickerview);

        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);
        effectRecycler = findViewById(R.id.recyclerViewEffect);

        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeMenu = findViewById(R.id.layout_shape);
        frameMenu = findViewById(R.id.layout_frame);
        effectMenu = findViewById(R.id.layout_effect);
        opacityLayout = findViewById(R.id.layout_opacity_shape);

        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        stickerMenuButton = findViewById(R.id.btn_stickerNAVMENU);
        textMenuButton = findViewById(R.id.btn_textNAVMENU);

        confirmMenuButton = findViewById(R.id.btn_confirmNAVMENU);

        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);
        backEffectButton = findViewById(R.id.btn_back_effect);

        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);

        //LISTENERS
        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerMenuButton.setOnClickListener(this);
        textMenuButton.setOnClickListener(this);
        confirmMenuButton.setOnClickListener(this);

        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);

        navigationMenu.setOnClickListener(this);
        shapeMenu.setOnClickListener(this);
        frameMenu.setOnClickListener(this);

        editLayout.setOnClickListener(this);

    }

    //HelperMethod To hide previously visible ShapeTools
    final void deselectAllIfAdded() {
        // Hides the borders on photos and clip art and the control items on stickers all at once,
        // so after an add or a tap no element is left looking selected.
        if (textAdded || shapeAdded || clipArtAdded) {
            hideShapeControls();
            hideClipArtControls();
            hideStickerControls();
        }

    }

    /**
     * Called once from onCreate and again from the listener's onAdFailedToLoad, so each failed
     * load immediately requests another ad.
     */
    final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Runs inside ImageLoadTask.doInBackground, so the 16 getFrame calls happen off the main
     * thread. The list is freshly created, so the size check passes each time, and indexes 0 to 15
     * match the selectedFrame values set by FrameAdapter.
     */
    private void loadFrames() {

        frameBitmaps = new ArrayList<>();

        if (frameBitmaps.size() == 0)
            for (int i = 0; i < 16; i++) {

                Bitmap frame = imageHelper.getFrame(i);
                frameBitmaps.add(frame);
            }


    }

    /**
     * Request code 1 routes the chosen image to onActivityResult, which hands it to startCrop. If
     * starting the intent throws, the exception is caught and an error toast is shown instead.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onPermissionGranted(final int requestCode) {
        // 200 is the code that requestStorage passes, so only the add button's permission request
        // leads to the gallery. A denial ends in the empty onPermissionDenied.
        if (requestCode == 200) {
            pickImage();
        }
    }

    @Override
    public void onPermissionDenied(final int requestCode) {

    }

    public void setSelectedIndex(int index) {
        // Set to a shape view's id when that view is tapped and to -1 on a background tap. Nothing
        // here checks the value.
        this.selectedIndex = index;

    }

    /**
     * Photo layers live in editLayout, while clip art and text stickers live in stickerLayout.
     * Each hide method therefore scans only its own container and skips children of other types.
     */
    public void hideShapeControls() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).hideBorder();
            }
        }
    }

    public void hideClipArtControls() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayout.getChildAt(i)).hideBorder();
            }
        }
    }

    public void hideStickerControls() {
        try {

            for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                if (stickerLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Does nothing until addShapeView has set sourceBitmap, which is why onPostExecute calls it
     * only after the first photo is added. onPostExecute attaches effectAdapter to effectRecycler
     * right after this returns, so the adapter must be assigned here first. An OutOfMemoryError in
     * this block is caught and printed, and effectAdapter keeps its earlier value.
     */
    public void applyEffect() {

        try {
            if (sourceBitmap != null) {
                if (editableBitmap == null) {
                    editableBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                if (EffectFragment.e_3 == null) {
                    EffectFragment.c();
                }


                effectAdapter = new com.lyrebirdstudio.lyrebirdlibrary.o(
                        com.lyrebirdstudio.lyrebirdlibrary.e.b_4,
                        new com.lyrebirdstudio.lyrebirdlibrary.o.a_3() {
                            @Override
                            public void b(String string) {

                            }

                            // Each effect preview is run through applyShapeMask with selectedFrame
                            // as the mask index, and the masked result is stored in the
                            // maskedBitmap field. previewBitmap holds the raw, unmasked preview.
                            @Override
                            public void c(Bitmap preview) {

                                previewBitmap = preview;

                                if (preview != null) {
                                    applyShapeMask(selectedFrame, preview);
                                }

                            }


                        },
                        R.color.colorWhite,
                        R.color.colorWhite,
                        100, false
                );

                effectAdapter.a(new com.lyrebirdstudio.lyrebirdlibrary.o.a_4() {
                    @Override
                    public void a(int position, int effectGroupType, int effectType, String effectName) {

                    }
                });
                effectAdapter.a(new EffectListener(this));


            }


        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Codes 1, 2 and 3 match pickImage, the text button and the sticker button. Code 203 is
        // checked in a separate if, not an else, and on that branch data is read before
        // resultCode.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {

                    // The picked image goes to cropping rather than straight into the layout. The
                    // cropped file comes back under request code 203 below.
                    startCrop(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Each extra falls back to 0 or false when AddtextActivity did not set it, so a
                // missing position selects the first font, pattern or shader entry.
                addTextSticker(data.getStringExtra("TEXT"),
                        data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0),
                        data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false),
                        data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false));

            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The category name and position pick a drawable from one of the AppConfig arrays.
                // An unknown name is handled inside addClipArtFromCategory.
                addClipArtFromCategory(data.getStringExtra("CATAGORY_NAME"), data.getIntExtra("SELECT_SMILEY_POSITION", 0));

            }
        }

        // crop result
        if (requestCode == 203) {
            CropImageView.a_2 result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.g();
                    // The cropped file is compressed again and its new path is parsed as a Uri for
                    // BitmapLoader. ImageLoadTask uses the same compress-then-load steps for the
                    // first photo.
                    String filePath = ImageCompressor.compressImage(getApplicationContext(), resultUri.getPath());
                    resultUri = Uri.parse(filePath);
                    Bitmap b = BitmapLoader.loadBitmap(resultUri);

                    // Each crop adds a new photo layer and a new entry in ImageCache.shapeItems,
                    // and that entry counts toward the three-item limit the add button checks.
                    addShapeView(b);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
                }

            } else if (resultCode == 204) {
                // 204 is treated as a crop error and only shows a toast. Any other result that is
                // not OK, such as a cancel, is ignored.
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_edit:
                // A tap on the empty edit area clears the selection and closes the opacity
                // controls. The navigation menu comes back only if neither the shape nor the frame
                // menu is open, so an open tool menu stays in place.
                opacityLayout.setVisibility(View.GONE);
                if (shapeMenu.getVisibility() == View.VISIBLE || frameMenu.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                deselectAllIfAdded();
                setSelectedIndex(-1);
                break;

            case R.id.btn_addNAVMENU:
                imageSelected = false;
                photoCount = 0;
                // Checks the shared cache, not the view count. Each addShapeView call adds one
                // entry, including the first photo and every shape-thumbnail tap, so after three
                // such calls this button only shows a toast.
                if (ImageCache.shapeItems.size() >= 3) {
                    ToastUtils.showToast(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    requestStorage();
                }
                break;

            case R.id.btn_shapeNAVMENU:
                // With exactly one child in editLayout the tool is refused with a toast. Otherwise
                // the tool still needs imageSelected to be true.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    // imageSelected is set to true by tapping a frame thumbnail or a photo. It is set
                    // back to false by tapping the background, by the add button, and by adding
                    // text or clip art.
                    if (imageSelected) {

                        navigationMenu.setVisibility(View.GONE);
                        shapeMenu.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_back_shape:
                // Scrolling back to the start means the list shows its first item the next time
                // the menu opens.
                shapeRecycler.scrollToPosition(0);
                shapeMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            // Unlike the shape and effect buttons, this one has no guard, and choosing a frame
            // here is one of the taps that sets imageSelected.
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_effectNAVMENU:
                // Uses the same guard as the shape button: exactly one child in editLayout, or no
                // tapped frame or photo, keeps the effect menu closed.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    if (imageSelected) {

                        navigationMenu.setVisibility(View.GONE);
                        effectMenu.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;


            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.relative_stickerview:
                hideClipArtControls();
                break;

            case R.id.btn_textNAVMENU:
                // Selection outlines are hidden before AddtextActivity opens. Its result comes
                // back under request code 2.
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();
                this.startActivityForResult(new Intent(getApplicationContext(), AddtextActivity.class), 2);
                break;

            case R.id.btn_stickerNAVMENU:
                // SmileyActivity returns a category name and a position under request code 3,
                // which addClipArtFromCategory turns into a drawable.
                startActivityForResult(new Intent(getApplicationContext(), SmileyActivity.class), 3);
                break;

            case R.id.btn_confirmNAVMENU:
                try {
                    // The dialog is not cancelable, so it closes only through YES, handled by
                    // EditSaveListener, or CANCEL, handled by EditDismissListener. The checkbox in
                    // the shared layout is hidden for this prompt.
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditActivity.this, R.style.AlertNativeStyle);
                    final View linearLayout = LayoutInflater.from(EditActivity.this).inflate(R.layout.native_dialoglayout, null);

                    final CheckBox checkBox = linearLayout.findViewById(R.id.chk_deletecreation);
                    final TextView titleText = linearLayout.findViewById(R.id.txt_titleAlert);
                    final TextView messageText = linearLayout.findViewById(R.id.txt_titleMessage);


                    titleText.setText(R.string.native_confirmationtitle);
                    messageText.setText(R.string.native_confirmmessage);
                    checkBox.setVisibility(View.GONE);

                    // One LayoutParams object is shared by all three views: full width, wrapped
                    // height, 35 pixels of left margin and 2 pixels above and below.
                    final LinearLayout.LayoutParams textLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textLParam.leftMargin = 35;
                    textLParam.topMargin = 2;
                    textLParam.bottomMargin = 2;

                    titleText.setLayoutParams(textLParam);
                    messageText.setLayoutParams(textLParam);
                    checkBox.setLayoutParams(textLParam);

                    alertDialog.setView(linearLayout);
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton("YES", new EditSaveListener(EditActivity.this));
                    alertDialog.setNegativeButton("CANCEL", new EditDismissListener(EditActivity.this));

                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit);

        bindViews();

        activity = EditActivity.this;
        // The ad object is created whatever the isAdVisible setting. Only when that setting is
        // true are a unit id and a listener set and a first request sent.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {

            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new EditAdListener(this) {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loadAd();
                }
            });
            loadAd();
        }

        imageHelper = new ImageHelper(activity);
        try {

            // The photo, the frame list and all three adapters are set up only once ImageLoadTask
            // finishes, so the tools stay empty until then.
            Intent intent = getIntent();
            if (intent != null) {
                // FINAL_URI carries the image to edit.
                imageUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                new ImageLoadTask(imageUri).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shape and frame lists scroll horizontally. The effect manager is built vertical and
        // then switched to horizontal, so all three end up with the same orientation. Their
        // adapters are attached later, in onPostExecute.
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        shapeRecycler.setLayoutManager(shapeLayoutManager);
        frameRecycler.setLayoutManager(frameLayoutManager);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(effectLayoutManager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImageCache.shapeItems is static and outlives this activity, so clearing it resets the
        // three-photo limit for the next editor session, and the bitmap fields are dropped at the
        // same time. Nothing is cleared when the list is already empty.
        if (ImageCache.shapeItems.size() != 0) {
            ImageCache.shapeItems.clear();
            frameBitmaps.clear();
            sourceBitmap = null;
            editableBitmap = null;
            imageSelected = false;
            photoCount = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            frameAdapter = new FrameAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void requestStorage() {
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Lists the shape masks from AppConfig.shapeMaskIds. Tapping one masks the current photo with
     * that mask and adds it as a new layer through addShapeView, but only while imageSelected is
     * true.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

        EditActivity activity = EditActivity.this;

        private Integer[] resourceIds;
        private Context context;

        public ShapeAdapter(Context context, Integer[] resourceIds) {

            this.context = context;
            this.resourceIds = resourceIds;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_shape_row, viewGroup, false);
            return new ShapeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, final int position) {

            // The item count comes from the mask array, but the thumbnail comes from shapeThumbIds
            // at the same position. shapeThumbIds therefore needs at least as many entries as the
            // mask array.
            Glide.with(context).load(AppConfig.shapeThumbIds[position]).crossFade().into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // shapeIndex is stored before the imageSelected check, so even an ignored tap
                    // sets the mask used by the next addShapeView call, such as a later crop
                    // result.
                    EditActivity.this.shapeIndex = position;
                    if (imageSelected) {
                        // The result of createBitmap on sourceBitmap becomes the new sourceBitmap
                        // inside addShapeView. Each tap therefore adds another layer and another
                        // cache entry rather than changing the selected one.
                        addShapeView(Bitmap.createBitmap(sourceBitmap));
                    }


                }


            });

        }

        @Override
        public int getItemCount() {
            return resourceIds.length;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ShapeViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_shape_imageview);

            }
        }
    }

    /**
     * Shows the 16 frames loaded by loadFrames. Tapping one swaps the image in frameImage and sets
     * imageSelected, which lets the shape and effect tools open.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        EditActivity activity = EditActivity.this;

        Context context;
        ArrayList<Bitmap> bitmaps;

        public FrameAdapter(Context context) {
            this.context = context;
            this.bitmaps = frameBitmaps;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_frame_row, viewGroup, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {


            // Each bind scales the stored frame to a 250 by 100 thumbnail, and showFrame keeps
            // using the full-size frames in the list.
            Bitmap frame = Bitmap.createScaledBitmap(bitmaps.get(position), 250, 100, false);

            holder.imageView.setImageBitmap(frame);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // selectedFrame is also the mask index for effect previews in applyEffect's
                    // callback, so choosing frame 3 cuts later previews with shape mask 3.
                    selectedFrame = position;
                    showFrame(position);
                    imageSelected = true;
                    photoCount++;

                }
            });


        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public FrameViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    /**
     * An error, such as an index outside the list, is caught and shown as a toast. An empty list
     * leaves the current frame image as it is.
     */
    final void showFrame(int position) {
        try {
            if (frameBitmaps.size() != 0) {
                frameImage.setImageBitmap(frameBitmaps.get(position));

            }
        } catch (Exception e) {
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }

    }

    /**
     * Masks the bitmap with the current shapeIndex, wraps the result in a new ShapeView added to
     * editLayout, and records the layer in ImageCache.shapeItems under the same id. With two
     * layers already present, the next call gets id 3. Each successful call adds a view and a
     * cache entry, and none replaces an existing one.
     */
    private void addShapeView(Bitmap bitmap) {
        hideShapeControls();
        try {


            if (editLayout.getChildCount() != 0) {
                hideShapeControls();
            }

            // Stored before masking, so later shape taps and applyEffect work from this unmasked
            // photo.
            sourceBitmap = bitmap;
            Bitmap result = applyShapeMask(this.shapeIndex, bitmap);

            this.shapeView = new ShapeView(getApplicationContext(), result, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            editLayout.addView(this.shapeView);
            this.shapeCount += 1;
            this.shapeView.setId(this.shapeCount);


            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(this.shapeView.getImageView());
            shapeItem.setId(this.shapeCount);
            shapeItem.setOriginalBitmap(bitmap);
            shapeItem.setMaskedBitmap(result);
            shapeItem.setIndex(this.shapeIndex);
            shapeItem.setSourceBitmap(sourceBitmap);

            // The cache entry keeps the original bitmap, the masked bitmap, the mask index and the
            // image view. It shares the view's id, which is the same value setSelectedIndex stores
            // when the layer is tapped.
            ImageCache.shapeItems.add(shapeItem);
            this.shapeAdded = true;
            // Runs after the new view is added, so the new layer also starts without a border.
            deselectAllIfAdded();

            this.shapeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ShapeClickListener runs first. The border is then cleared from every photo
                    // and shown again only on the tapped one, and only when editLayout has at
                    // least two children.
                    new ShapeClickListener(EditActivity.this).onClick(v);
                    hideShapeControls();
                    setSelectedIndex(v.getId());
                    if (editLayout.getChildCount() >= 2) {
                        ((ShapeView) v).showBorder();
                    }
                    opacityLayout.setVisibility(View.GONE);
                    navigationMenu.setVisibility(View.VISIBLE);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts photo to the outline of shape mask maskIndex. The mask is stretched to the photo's exact
     * size, so an 800x600 photo gets an 800x600 mask, and each of the two ARGB_8888 bitmaps takes
     * 800*600*4 = 1,920,000 bytes. The result goes into the maskedBitmap field and is returned from
     * it, so when photo is null the caller gets whatever the previous call left there.
     */
    Bitmap applyShapeMask(int maskIndex, Bitmap photo) {
        // An OutOfMemoryError partway through is caught. Depending on where it happens,
        // maskedBitmap is left as the previous result or as the new bitmap with only some drawing
        // done.
        if (photo != null) {
            try {
                int w = photo.getWidth();
                int h = photo.getHeight();

                maskedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                maskBitmap = BitmapFactory.decodeResource(getResources(), AppConfig.shapeMaskIds[maskIndex]);
                maskBitmap = Bitmap.createScaledBitmap(maskBitmap, w, h, true);

                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the photo already drawn on the canvas and multiplies its alpha by
                // the mask's alpha. Opaque mask areas show the photo, and transparent mask areas
                // become transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                canvas.drawBitmap(photo, 0, 0, null);
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);

            } catch (OutOfMemoryError ome) {
                ome.printStackTrace();
            }
        }
        return maskedBitmap;
    }

    /**
     * position indexes into the chosen category's id array. If the category name matches none of
     * "1" to "8", resourceId stays null, unboxing it throws, the catch below swallows that, and no
     * clip art is added.
     */
    private void addClipArtFromCategory(String categoryName, int position) {
        try {
            // Each array is indexed by position, so a position past the end of the chosen array
            // throws, and the catch below swallows that in the same way.
            Integer resourceId = null;

            if (categoryName.equalsIgnoreCase("1")) {
                resourceId = AppConfig.cakeSmileys[position];
            } else if (categoryName.equalsIgnoreCase("2")) {
                resourceId = AppConfig.cartoonSmileys[position];
            } else if (categoryName.equalsIgnoreCase("3")) {
                resourceId = AppConfig.comicSmileys[position];
            } else if (categoryName.equalsIgnoreCase("4")) {
                resourceId = AppConfig.emojiSmileys[position];
            } else if (categoryName.equalsIgnoreCase("5")) {
                resourceId = AppConfig.faceSmileys[position];
            } else if (categoryName.equalsIgnoreCase("6")) {
                resourceId = AppConfig.flowerSmileys[position];
            } else if (categoryName.equalsIgnoreCase("7")) {
                resourceId = AppConfig.glassSmileys[position];
            } else if (categoryName.equalsIgnoreCase("8")) {
                resourceId = AppConfig.loveSmileys[position];
            }

            Drawable d = ContextCompat.getDrawable(getApplicationContext(), resourceId);
            addClipArtDrawable(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a StickerTextView from the values AddtextActivity returned, centers it in
     * stickerLayout and sets a tap listener that shows its border. The font file is read from the
     * assets folder under style/, named by ImageCache.fontNames at typefacePosition.
     */
    private void addTextSticker(String text, int color, int typefacePosition,
                                int patternPosition, boolean patternEnabled, int shaderPosition, boolean shaderEnabled) {
        try {
            this.textSticker = new StickerTextView(this, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            this.textSticker.settext(text);
            this.textSticker.settextcolor(color);
            Typeface fonts = Typeface.createFromAsset(this.getAssets(), "style/" + ImageCache.fontNames[typefacePosition]);
            this.textSticker.settypeface(fonts);
            this.textSticker.setshader(patternPosition, patternEnabled);
            this.textSticker.setColorCombinationShaderAddText(shaderPosition, shaderEnabled);
            //keep the default size
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            stickerLayout.addView(textSticker, params);

            // Post-increment, so the first text sticker gets id 0 and the next one gets 1.
            this.textSticker.setId(this.textCount++);
            this.textAdded = true;
            // Adding text clears imageSelected, so the shape and effect tools need another frame
            // or photo tap.
            this.imageSelected = false;
            deselectAllIfAdded();

            this.textSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideStickerControls();
                    // The border is shown only when stickerLayout holds at least two children.
                    // With a single child, a tap only hides the controls.
                    if (stickerLayout.getChildCount() >= 2) {
                        ((StickerView) v).showBorder();
                    }
                    opacityLayout.setVisibility(View.GONE);
                    navigationMenu.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The crop result is read in onActivityResult under request code 203.
     */
    public void startCrop(Uri imageURI) {

        CropImage.a(imageURI).a(CropImageView.c_2.ON).e(false).d(true).a(1, 1).a(this);

    }

    /**
     * Works like addTextSticker but for a drawable. The ClipArt goes into stickerLayout with
     * default layout params, takes the next clip-art id starting at 0, and clears imageSelected.
     */
    private void addClipArtDrawable(Drawable d) {
        try {

            this.clipArt = new ClipArt(this, d, opacitySeekBar, navigationMenu, opacityLayout, shapeMenu, frameMenu, effectMenu);
            stickerLayout.addView(clipArt);

            this.imageSelected = false;
            this.clipArtAdded = true;
            this.clipArt.setId(this.clipArtCount++);

            deselectAllIfAdded();

            this.clipArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideClipArtControls();
                    if (stickerLayout.getChildCount() >= 2) {
                        ((ClipArt) v).showBorder();
                    }
                    opacityLayout.setVisibility(View.GONE);
                    navigationMenu.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the slow part of the first load off the main thread. Frames and the compressed photo
     * are read in doInBackground, and all views and adapters are set up on the main thread in
     * onPostExecute.
     */
    private class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

        private Uri sourceUri;
        ProgressDialog progressDialog;

        public ImageLoadTask(Uri source) {

            sourceUri = source;
        }


        @Override
        protected Bitmap doInBackground(Object... objects) {
            // Any exception, including a failed compress or decode, leaves result null, which
            // onPostExecute turns into an error toast. loadFrames runs first, so the frames can be
            // loaded even when the photo fails.
            Bitmap result = null;
            try {
                loadFrames();
                String filePath = ImageCompressor.compressImage(getApplicationContext(), sourceUri.getPath());
                result = BitmapLoader.loadBitmap(Uri.parse(filePath));


            } catch (Exception e) {
                e.printStackTrace();
            }


            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is shown before its cancel settings are applied. It is dismissed at the
            // end of onPostExecute whether or not loading worked.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }


        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                // Order matters here. addShapeView sets sourceBitmap, which applyEffect needs, and
                // applyEffect must assign effectAdapter before it is attached to effectRecycler.
                showFrame(selectedFrame);
                addShapeView(result);

                // The frame list is attached only when loadFrames produced frames, and the shape
                // list only when AppConfig defines masks.
                if (frameBitmaps.size() != 0) {
                    frameAdapter = new FrameAdapter(EditActivity.this);
                    frameRecycler.setAdapter(frameAdapter);

                }
                if (AppConfig.shapeMaskIds.length > 0) {
                    shapeAdapter = new ShapeAdapter(getApplicationContext(), AppConfig.shapeMaskIds);
                    shapeRecycler.setAdapter(shapeAdapter);
                }

                applyEffect();
                effectRecycler.setAdapter(effectAdapter);

            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }
}
