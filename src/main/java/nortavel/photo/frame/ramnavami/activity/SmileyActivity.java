/*
 * Lets the user pick one smiley image from eight categories shown in a grid and sends it back to
 * the caller. Category buttons swap in a new SmileyAdapter over an AppConfig array and reset the
 * selection. SmileyItemClickListener records the tapped position, which getView uses to highlight
 * that cell. The done menu item returns the category id and position with RESULT_OK, or shows a
 * message if nothing was picked. A banner ad request is made only when a network is connected.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import app.imageutil.AppConfig;
import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.R;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Shared with SmileyItemClickListener, which marks the tapped item as checked on it.
     */
    GridView gridView;
    Activity activity;
    /**
     * Set by SmileyItemClickListener and cleared on every category switch; the done item will not
     * finish while it is false.
     */
    boolean smileySelected=false;
    /**
     * Position within the current category's array. At -1 no cell matches in getView, so every
     * cell draws transparent.
     */
    int selectedPosition=-1;
    AdView adView;
    Toolbar toolbar;
    SmileyActivity.SmileyAdapter adapter;
    /**
     * Category code from "1" to "8", one per button, returned under CATAGORY_NAME.
     */
    String categoryId="";
    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * return null before it. Every category button reports to this activity's onClick.
     */
    private void initViews()
    {
        adView=findViewById(R.id.banner_adView);
        toolbar = findViewById(R.id.smiley_toolbar);
        gridView=findViewById(R.id.gridview_smiley);
        cakeButton = findViewById(R.id.btn_cakeSMILEY);
        cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        comicButton = findViewById(R.id.btn_comicSMILEY);
        emojiButton = findViewById(R.id.btn_emojiSMILEY);
        faceButton = findViewById(R.id.btn_faceSMILEY);
        flowerButton = findViewById(R.id.btn_flowerSMILEY);
        glassButton = findViewById(R.id.btn_glassSMILEY);
        loveButton = findViewById(R.id.btn_loveSMILEY);

        cakeButton.setOnClickListener(this);
        cartoonButton.setOnClickListener(this);
        comicButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        flowerButton.setOnClickListener(this);
        glassButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
    }

    ImageView cakeButton;
    ImageView cartoonButton;
    ImageView comicButton;
    ImageView emojiButton;
    ImageView faceButton;
    ImageView flowerButton;
    ImageView glassButton;
    ImageView loveButton;

    /**
     * Returns true only when an active network is connected or connecting. getActiveNetworkInfo
     * returns null when there is no default network, which gives false.
     */
    public boolean isNetworkAvailable() {
        boolean connection=false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo!=null && activeNetworkInfo.isConnectedOrConnecting()){
            connection=true;
        }
        return connection;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Each button resets the selection before swapping adapters, so a position picked in one
     * category cannot be returned with another category's id. A new adapter is built on every
     * click, while the adapter field keeps only the one from onCreate.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cakeSMILEY:

                categoryId="1";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.cakeSmileys));

                break;
            case R.id.btn_cartoonSMILEY:

                categoryId="2";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.cartoonSmileys));
                break;
            case R.id.btn_comicSMILEY:

                categoryId="3";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.comicSmileys));
                break;
            case R.id.btn_emojiSMILEY:

                categoryId="4";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.emojiSmileys));
                break;
            case R.id.btn_faceSMILEY:

                categoryId="5";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.faceSmileys));
                break;
            case R.id.btn_flowerSMILEY:

                categoryId="6";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.flowerSmileys));
                break;
            case R.id.btn_glassSMILEY:

                categoryId="7";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.glassSmileys));
                break;
            case R.id.btn_loveSMILEY:

                categoryId="8";
                selectedPosition=-1;
                smileySelected=false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(),AppConfig.loveSmileys));
                break;
        }
    }
    /**
     * The fullscreen flags are set before setContentView, and initViews runs right after it so the
     * view fields exist before they are used.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        initViews();
        this.activity=this;

        // Offline, no ad request is made, but the listener is attached either way.
        if (isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdStatusListener(this));
        setSupportActionBar(this.toolbar);
        // getSupportActionBar can return null, so the up arrow, title and navigation icon are set
        // only when an action bar exists.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD SMILEY");
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            this.toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        }
        // Starts on category "1" with the cake array, the same state the cake button produces, and
        // with no position selected.
        categoryId="1";
        this.adapter = new SmileyAdapter(getApplicationContext(),AppConfig.cakeSmileys);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new SmileyItemClickListener(this));

    }
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.smiley_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * The done item returns only after a tap has set smileySelected. Any other item falls through
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.smiley_done:

                if(smileySelected)
                {
                    Intent intent=new Intent();
                    intent.putExtra("CATAGORY_NAME",categoryId);
                    intent.putExtra("SELECT_SMILEY_POSITION",selectedPosition);
                    // The extras carry the category id "1" to "8" and the position within that
                    // category's array.
                    setResult(RESULT_OK, intent);
                    finish();

                }
                else
                {
                    MessageUtils.showMessage(getApplicationContext(),"Select Atleast 1 Smiley");
                }


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * As an inner class it reads the activity's current selectedPosition each time a cell is
     * bound. getItem and getItemId carry no data.
     */
    public class SmileyAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private Context context;
        ImageView imageView;
        Integer[] smileyIds;

        SmileyAdapter(Context context,Integer[] smileyIds) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileyIds=smileyIds;

        }

        public int getCount() {
            return this.smileyIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled views may still carry the highlight of an earlier position, so both branches
         * set the background and selected state explicitly.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The constructor already sets inflater, so this lookup runs only if it was cleared
            // afterwards.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_smiley_row, null);
            }
           if(selectedPosition!=position)
           {
               convertView.setBackgroundColor(Color.TRANSPARENT);
               convertView.setSelected(false);
           }
           else
           {
               convertView.setBackgroundResource(R.drawable.smiley_selector);
               convertView.setSelected(true);
           }
            // The field is overwritten on every call and refers only to the cell bound last.
            this.imageView = convertView.findViewById(R.id.img_gridsmiley);
           // The image is decoded from resources on every bind, with 160 by 160 passed as the
           // requested size; nothing is cached here.
           Bitmap bitmap= ImageCache.decodeBitmapFromResource(SmileyActivity.this.getResources(), this.smileyIds[position],160, 160);
            this.imageView.setImageBitmap(bitmap);

            return convertView;
        }
    }
}
