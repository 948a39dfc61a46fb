/*
 * Shows one pager page: an image and title picked by the page's position, either of which opens
 * the ListResycle screen when tapped. getInstance stores the position, plus one, in the arguments;
 * onCreateView reads it back, binds the views and calls selectImageID, which loads the image
 * through Glide and sets the title and MainType. Both click handlers first check connectivity
 * through Net, show its dialog when offline, and otherwise start ListResycle with the position and
 * MainType as extras.
 */
package com.cylatia.project.aklatna;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylatia.project.aklatna.detilsView.activity.ListResycle;
import com.cylatia.project.aklatna.detilsView.activity.Net;

public class ViewPagerFragment extends Fragment {
    ImageView imageView;
    TextView textView,test;
    Bitmap bitmap;
    /**
     * Holds the title text chosen in selectImageID; stays null if the position matches no case,
     * and is then sent as null.
     */
    String MainType = null;
    /**
     * One Net instance serves both click handlers.
     */
    Net net = new Net();

    public static Fragment getInstance(int positon,String styleName){
        ViewPagerFragment f = new ViewPagerFragment();
        Bundle args = new Bundle();
        // Stored 1-based so pager index 0 maps to case 1 in selectImageID; index 12 gives 13, the
        // last case.
        args.putInt("position",positon+1);
        args.putString("style",styleName);
        f.setArguments(args);
        return f;
    }
    /**
     * Only defers to the superclass; no state is restored here.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_main, container, false);
        imageView = root.findViewById(R.id.imagid);
        textView = root.findViewById(R.id.textView);
        // The font file must exist in the app's assets; it is loaded again each time the view is
        // created.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "GE_SS_Two_Medium.otf");
        textView.setTypeface(tf);
        // Requires the arguments set by getInstance; a fragment built without them has no
        // arguments to read here.
        int position = getArguments().getInt("position");
        // Must follow the findViewById calls, because selectImageID writes to textView and loads
        // into imageView.
        selectImageID(position);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNwConnected reports false, only the dialog is shown and no screen starts.
                if (!net.isNwConnected(getContext())){
                    net.ShowDialogNet(getContext());}
                else {
                Intent intent = new Intent(getContext(), ListResycle.class);
                // Extras: id is the stored 1-based position and type is the title text held in
                // MainType.
                intent.putExtra("id", getArguments().getInt("position"));
                intent.putExtra("type", MainType);
                startActivity(intent);
                System.gc();
                Runtime.getRuntime().gc();
                }
            }

        });
        // Same action as tapping the title, so either view leads to the same screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!net.isNwConnected(getContext())){
                    net.ShowDialogNet(getContext());}
                else {

                Intent intent = new Intent(getContext(), ListResycle.class);
                intent.putExtra("id", getArguments().getInt("position"));
                intent.putExtra("type", MainType);
                startActivity(intent);
                System.gc();
                Runtime.getRuntime().gc();
                }
            }
        });


        return root;
    }

    /**
     * Maps positions 1 to 13 to a drawable and title; any other value matches no case, leaving the
     * image unloaded, the title unchanged and MainType null.
     */
    public void selectImageID(int position){
        switch (position){
            case 1:
                getImage(R.drawable.egypt1);
                textView.setText("الأكلات المصريه");
                // Read back from the view so the extra sent on click equals the shown title
                // exactly.
                MainType = textView.getText().toString();
                break;
            case 2:
                getImage(R.drawable.algiria1);
                textView.setText("الأكلات الجزائريه");
                MainType = textView.getText().toString();
                break;
            case 3:
                getImage(R.drawable.iraq1);
                textView.setText("الأكلات العراقيه");
                MainType = textView.getText().toString();
                break;
            case 4:
                getImage(R.drawable.jordan1);
                textView.setText("الأكلات الاردنيه");
                MainType = textView.getText().toString();
                break;
            case 5:
                getImage(R.drawable.syria1);
                textView.setText("الأكلات السوريه");
                MainType = textView.getText().toString();
                break;
            case 6:
                getImage(R.drawable.tunisia1);
                textView.setText("الأكلات التونسيه");
                MainType = textView.getText().toString();
                break;
            case 7:
                getImage(R.drawable.sudan1);
                textView.setText("الأكلات السودانيه");
                MainType = textView.getText().toString();
                break;
            case 8:
                getImage(R.drawable.ksa1);
                textView.setText("الأكلات الخليجيه");
                MainType = textView.getText().toString();
                break;
            case 9:
                getImage(R.drawable.lebnan1);
                textView.setText("الأكلات اللبنانيه");
                MainType = textView.getText().toString();
                break;
            case 10:
                getImage(R.drawable.libia1);
                textView.setText("الأكلات الليبيه");
                MainType = textView.getText().toString();
                break;
            case 11:
                getImage(R.drawable.morroco1);
                textView.setText("الأكلات المغربيه");
                MainType = textView.getText().toString();
                break;
            case 12:
                getImage(R.drawable.pal1);
                textView.setText("الأكلات الفلسطينيه");
                MainType = textView.getText().toString();
                break;
            case 13:
                getImage(R.drawable.newfood);
                textView.setText("أكلات منوعه");
                MainType = textView.getText().toString();
                break;
        }
    }
    /**
     * Loads the drawable asynchronously into imageView, skipping Glide's memory cache but keeping
     * disk cache entries, cropping to fill the view and fading it in.
     */
    public void getImage(int id){
        Glide.with(this).load(id).centerCrop().crossFade().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }
    private static Bitmap decodeResource(Resources resources, int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        String LOG="img";
        while (options.inSampleSize <= 32) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, id, options);
                Log.d(LOG, "Decoded successfully for sampleSize " + options.inSampleSize);
                break;
            } catch (OutOfMemoryError outOfMemoryError) {
                // If an OutOfMemoryError occurred, we retry with the next inSampleSize value
                Log.e(LOG, "outOfMemoryError while reading file for sampleSize " + options.inSampleSize +" retrying with higher value");
                options.inSampleSize++;
            }
        }
        return bitmap;
    }


}
