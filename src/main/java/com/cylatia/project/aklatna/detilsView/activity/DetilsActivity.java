/*
 * Shows one dish that was chosen from the grid. The position and a resource array id arrive as
 * extras. The dish name is read from RecyclerViewAdapter.list at that position, the image from the
 * array, and the preparation text and quantities from the database by name. A text view and a
 * rounded image button both open a quantities dialog, and the onTE and onIc flags they share stop
 * a second tap from opening a second dialog. Two banner ads load when the screen is created, and
 * the home button finishes the activity.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cylatia.project.aklatna.Database.DatabaseAccess;
import com.cylatia.project.aklatna.Entity.Food;
import com.cylatia.project.aklatna.R;
import com.cylatia.project.aklatna.detilsView.adapters.RecyclerViewAdapter;
import com.cylatia.project.aklatna.detilsView.views.Image;

public class DetilsActivity extends AppCompatActivity {
    /**
     * Index of the chosen item. The same index selects both the entry in RecyclerViewAdapter.list
     * and the icon in the IdArray array, so name and picture match only when both are in the same
     * order.
     */
    private int Position;
    /**
     * Resource id of a typed array of dish images, passed in as idarry. onCreate reads it with
     * obtainTypedArray.
     */
    private int IdArray;
    /**
     * Quantities text of the dish. onCreate fills it from the database, and dialog shows it.
     */
    public String quntity="";
    /**
     * onTE and onIc record which view opened the quantities dialog. While either is set, a tap on
     * the other view opens nothing until closing the dialog clears both.
     */
    boolean onTE = false;
    boolean onIc = false;
    ImageView imageclike;
    int idCountTextView = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView image = findViewById(R.id.mainimage);
        TextView textView = findViewById(R.id.textname);
        TextView textWaq = findViewById(R.id.textway);
        TextView titel = findViewById(R.id.titel);
        imageclike = findViewById(R.id.btn);
        TextView textConstant = findViewById(R.id.textCons);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);


        setSupportActionBar(toolbar);
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "stc.otf");
        textView.setTypeface(tf);
        textWaq.setTypeface(tf);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "GE_SS_Two_Medium.otf");
        titel.setTypeface(tf2);
        textConstant.setTypeface(tf2);

        ActionBar actionBar = getSupportActionBar();

        assert actionBar != null;
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The back arrow follows the language of the system resources, read from the android
        // package rather than from this app. en picks backleft, and any other language picks back.
        PackageManager packageManager = getPackageManager();
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication("android");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert (resources != null);
        String s = resources.getConfiguration().locale.getLanguage();

        if (s.equalsIgnoreCase("en")){
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backleft));
        }else {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
        }
        // ListResycle.onItemClick puts pos and idarry: pos is the grid position of the tapped item
        // and idarry is the array the grid was built from.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Position = extras.getInt("pos");
            IdArray = extras.getInt("idarry");
        }
        // The name is read from the static RecyclerViewAdapter.list rather than passed in. That
        // list must still hold what the grid showed when this activity starts.
        String name = RecyclerViewAdapter.list.get(Position).getNameFood();

        // The name is wrapped in a font tag so the collapsing toolbar draws the title in that
        // color.
        mCollapsingToolbarLayout.setTitle(Html.fromHtml("<font  color='#f39c12'>" + name + " </font>"));

        // Item i's image is resource id i of the array. For pos 3 the fourth id is loaded, and an
        // index with no resource yields 0. The TypedArray is recycled at once because only the id
        // is needed.
        TypedArray icons = getResources().obtainTypedArray(IdArray);
        int id = icons.getResourceId(Position, 0);
        icons.recycle();

        // Glide skips its memory cache for this image but stores both source and decoded versions
        // on disk.
        Glide.with(this).load(id).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        textView.setText(name);
        // The database is open only for this single lookup. The Food found by name supplies both
        // the preparation text and the quantities.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        Food food = databaseAccess.getFood(name);
        databaseAccess.close();
        textWaq.setText(food.getWayofWorking());
        quntity =food.getQunity();
        // The button image is decoded from a mipmap and passed through
        // Image.getRoundedCornerBitmap with 90 before it is displayed.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.be);
        Bitmap newBitmap = Image.getRoundedCornerBitmap(bitmap, 90);
        imageclike.setImageBitmap(newBitmap);
        textConstant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the check, so a later tap on imageclike finds it set and
                // opens nothing.
                onTE = true;
                if (!onIc) {
                    dialog();
                }


            }
        });
        imageclike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the text listener. It marks imageclike as the opener, then opens
                // the dialog only if the text view has not already done so.
                onIc = true;
                if (!onTE) {
                    dialog();
                }
            }
        });

    }


    /**
     * Shows quntity in a dialog with no title. The cancel button, the back key or a tap outside
     * resets onTE and onIc, so the dialog can be opened again from either view.
     */
    public void dialog() {

        // A new Dialog is built on every call. Only the callers' flags keep two dialogs from being
        // shown together.
        final Dialog dialog = new Dialog(DetilsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quantities);
        TextView text = dialog.findViewById(R.id.text);
        ImageButton imageButton = dialog.findViewById(R.id.cancle);
        Typeface tf = Typeface.createFromAsset(getAssets(), "stc.otf");
        text.setTypeface(tf);
        text.setText(quntity);
        // The cancel listener runs for the back key and for outside taps, but not for dismiss().
        // That is why the button handler below clears the flags itself.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onIc = false;
                onTE = false;
            }
        });
        dialog.show();
        // The button listener is attached after show(); it only has to exist before the user can
        // tap it.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onIc = false;
                onTE = false;
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish returns to the activity below. The two gc calls only request a collection
                // and do not force one.
                this.finish();
                System.gc();
                Runtime.getRuntime().gc();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
