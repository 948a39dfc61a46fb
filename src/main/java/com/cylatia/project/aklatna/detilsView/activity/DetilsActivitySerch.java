/*
 * Shows a dish opened from search. Unlike DetilsActivity, it reads nothing from a database or a
 * shared list: the image resource id, name, quantities and preparation text all come straight from
 * the extras. The layout, fonts, back arrow choice and quantities dialog work as in
 * DetilsActivity. The same pair of flags stops a second tap from opening another dialog, and the
 * home button finishes the activity.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

import com.cylatia.project.aklatna.R;
import com.cylatia.project.aklatna.detilsView.views.Image;

public class DetilsActivitySerch extends AppCompatActivity {


     /**
      * Name, quantities and preparation text, taken from the n, q and w extras. Each one stays
      * null when the intent carries no extras.
      */
     private String nameF;
     private  String qun;
     private String way;
    boolean onTE = false;
    boolean onIc = false;
    ImageView imageclike;
     /**
      * Drawable resource id from the image extra. It is set directly on the main image, without
      * Glide.
      */
     private  int idImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView image = findViewById(R.id.mainimage);
        TextView textView = findViewById(R.id.textname);
        TextView textWaq = findViewById(R.id.textway);
        imageclike = findViewById(R.id.btn);
        TextView titel = findViewById(R.id.titel);
        final TextView Qun = findViewById(R.id.textCons);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The back arrow follows the system language read from the android package's resources. en
        // picks backleft, and anything else picks back.
        PackageManager packageManager = getPackageManager();
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication("android");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String s = null;
        if (resources != null) {
            s = resources.getConfiguration().locale.getLanguage();
        }
        assert s != null;
        if (s.equalsIgnoreCase("en")){
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backleft));
        }else {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
        }

        // The keys image, n, q and w carry the whole dish, so this screen needs no database lookup
        // and no list index.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            idImage = extras.getInt("image");
            nameF = extras.getString("n");
            qun = extras.getString("q");
            way = extras.getString("w");
        }


        // nameF goes into the collapsing title inside a font tag so the title is drawn in that
        // color.
        mCollapsingToolbarLayout.setTitle(Html.fromHtml("<font  color='#f39c12'>" + nameF + " </font>"));
        Typeface tf = Typeface.createFromAsset(getAssets(), "stc.otf");
        textView.setTypeface(tf);
        textWaq.setTypeface(tf);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "GE_SS_Two_Medium.otf");
        titel.setTypeface(tf2);
        Qun.setTypeface(tf2);
        // The image is loaded with setImageResource, so it is decoded on the main thread with no
        // Glide cache, unlike DetilsActivity.
        image.setImageResource(idImage);
        textView.setText(nameF);
        textWaq.setText(way);

        // The button bitmap is passed to Image.getRoundedCornerBitmap with 100, where
        // DetilsActivity passes 90.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.be);
        Bitmap newBitmap = Image.getRoundedCornerBitmap(bitmap,100);
        imageclike.setImageBitmap(newBitmap);

        // Same rule as DetilsActivity: while either flag is set, the other view's tap is ignored
        // until closing the dialog clears both.
        Qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the check, so a later tap on imageclike finds it set.
                onTE=true;
                if(!onIc){
                dialog();
                }
            }
        });
        imageclike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the Qun listener. It opens the dialog only when the text view has
                // not already opened one.
                onIc = true;
                if(!onTE){
                dialog();
                }
            }
        });

    }


    /**
     * Shows qun in a dialog with no title. Closing it with the cancel button, the back key or a
     * tap outside lets both views open the dialog again.
     */
    public void dialog() {

        // A fresh Dialog is built on each call; only the caller flags prevent duplicates.
        final Dialog dialog = new Dialog(DetilsActivitySerch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quantities);
        TextView text = dialog.findViewById(R.id.text);
        ImageButton imageButton = dialog.findViewById(R.id.cancle);
        Typeface tf = Typeface.createFromAsset(getAssets(), "stc.otf");
        text.setTypeface(tf);
        text.setText(qun);
        // Cancel covers the back key and outside taps but not dismiss(), so the button handler
        // clears the flags separately.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onIc = false;
                onTE = false;
            }
        });
        dialog.show();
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
                // Home only finishes here; unlike DetilsActivity, it requests no garbage
                // collection.
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
