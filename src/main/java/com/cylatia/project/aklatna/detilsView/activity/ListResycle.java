/*
 * Shows a grid of dishes for one category, chosen by the id extra, and opens DetilsActivity for a
 * tapped dish. onCreate builds a centered custom title from the type extra and picks a resource
 * array for the id. It then builds the RecyclerViewAdapter with that array. The adapter is
 * attached at once only below Lollipop; on newer versions onEnterAnimationComplete attaches it and
 * starts the layout animation. The array id is kept in IdArray and sent on with the tapped
 * position, so the detail screen reads the same entry. A tap first checks the network, and taps on
 * even positions also show an interstitial ad.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylatia.project.aklatna.Entity.Food;
import com.cylatia.project.aklatna.R;
import com.cylatia.project.aklatna.detilsView.adapters.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListResycle extends AppCompatActivity implements RecyclerViewAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    RecyclerViewAdapter adapter;

    /**
     * Category number from the id extra. The values 1 to 13 each select one resource array in
     * onCreate.
     */
    int ID;
    /**
     * The array chosen for ID. It is sent on as idarry, so DetilsActivity reads icons from the
     * same array the grid uses.
     */
    int IdArray;
    List<Food> foodList = new ArrayList<>();
    /**
     * Category title from the type extra. It is shown in the action bar and also handed to the
     * adapter.
     */
    String MainType = null;
    Net net= new Net();

    private View content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridrecyclerview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ID = extras.getInt("id");
            MainType = extras.getString("type");

        }

        // A plain TextView replaces the default title so the text can be centered, colored, sized
        // at 20 dip and set in the bundled font.
        TextView tv = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(MainType);
        tv.setTextColor(Color.parseColor("#FFB00B"));
        tv.setGravity(Gravity.CENTER);
        Typeface tf = Typeface.createFromAsset(getAssets(), "GE_SS_Two_Medium.otf");
        tv.setTypeface(tf);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        // setDisplayOptions replaces every display option, so the home-as-up settings below have
        // to come after it or they would be cleared.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The back arrow follows the language of the system resources from the android package. en
        // picks backleft, and any other language picks back.
        PackageManager packageManager = getPackageManager();
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication("android");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert resources != null;
        String s = resources.getConfiguration().locale.getLanguage();
        if (s.equalsIgnoreCase("en")){
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backleft));
        }else {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
        }


        // initRecyclerView must run before any adapter is attached, because setRecyclerAdapter
        // uses the recyclerView field it fills.
        initRecyclerView();
        content = findViewById(R.id.content);
        // Each case gives the adapter and IdArray the same array. For example, ID 3 uses
        // R.array.iraq for both, so grid positions and detail icons line up.
        switch (ID) {
            case 1:
                adapter = new RecyclerViewAdapter(this, R.array.egypt,MainType);
                IdArray= R.array.egypt;
                break;
            case 2:
                adapter = new RecyclerViewAdapter(this, R.array.algiria,MainType);
                IdArray = R.array.algiria;
                break;
            case 3:
                adapter = new RecyclerViewAdapter(this, R.array.iraq,MainType );
                IdArray= R.array.iraq;
                break;
            case 4:
                adapter = new RecyclerViewAdapter(this, R.array.jordan,MainType);
                IdArray=R.array.jordan;
                break;
            case 5:
                adapter = new RecyclerViewAdapter(this, R.array.syria,MainType);
                IdArray=R.array.syria;
                break;
            case 6:
                adapter = new RecyclerViewAdapter(this, R.array.tunis,MainType);
                IdArray=R.array.tunis;
                break;
            case 7:
                adapter = new RecyclerViewAdapter(this, R.array.sudan,MainType);
                IdArray=R.array.sudan;
                break;
            case 8:
                adapter = new RecyclerViewAdapter(this, R.array.ksa,MainType);
                IdArray=R.array.ksa;
                break;
            case 9:
                adapter = new RecyclerViewAdapter(this, R.array.lebnan,MainType);
                IdArray=R.array.lebnan;
                break;
            case 10:
                adapter = new RecyclerViewAdapter(this, R.array.libia,MainType);
                IdArray=R.array.libia;
                break;
            case 11:
                adapter = new RecyclerViewAdapter(this, R.array.morroco,MainType);
                IdArray=R.array.morroco;
                break;
            case 12:
                adapter = new RecyclerViewAdapter(this, R.array.palestine,MainType);
                IdArray=R.array.palestine;
                break;
            case 13:
                adapter = new RecyclerViewAdapter(this, R.array.Foodvariety,MainType);
                IdArray=R.array.Foodvariety;
                break;



        }
        // onEnterAnimationComplete exists only from Lollipop on, so older versions attach the
        // adapter here instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setRecyclerAdapter(recyclerView);
        }

    }

    /**
     * Attaching the adapter only after the enter transition keeps the grid empty while the
     * transition runs. scheduleLayoutAnimation then runs any layout animation the RecyclerView has
     * on the newly bound items.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        setRecyclerAdapter(recyclerView);
        recyclerView.scheduleLayoutAnimation();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        // The column count comes from getScreenSize, so a normal phone screen gets a 2-column
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getScreenSize()));
    }

    private void setRecyclerAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        // The listener is set on whichever adapter was chosen, so taps reach onItemClick below.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, Food viewModel) {
        // getChildPosition gives the adapter position of the tapped view. DetilsActivity uses it
        // as the index into RecyclerViewAdapter.list and into the icon array.
        int itemPosition = recyclerView.getChildPosition(itemView);
        // When net.isNwConnected returns false, only net.ShowDialogNet runs and no detail screen
        // opens.
        if(!net.isNwConnected(this)) {
            net.ShowDialogNet(this);
        }else {
            Intent intent = new Intent(this, DetilsActivity.class);
            intent.putExtra("pos", itemPosition);
            intent.putExtra("idarry", IdArray);
            // Taps at positions 0, 2 and 4 request an interstitial, while 1 and 3 do not. The ad
            // shows only once it has loaded, so the detail screen starts without waiting for it.
            if (itemPosition % 2 == 0) {
                Ads.showAD();
            }
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The grid's child views are removed after the default back handling has started finishing
        // the activity.
        recyclerView.removeAllViews();

    }

    /**
     * Column count for the grid: 2 on small and normal screens, 3 on large and extra large.
     */
    public int getScreenSize() {
        // screenLayout packs several fields into one int, and the mask keeps only the size bits. A
        // large tablet therefore yields SCREENLAYOUT_SIZE_LARGE and 3 columns.
        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenType) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return 2;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 3;
            default:
                return 0;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish returns to the previous screen. The two gc calls only request a
                // collection.
                this.finish();
                System.gc();
                Runtime.getRuntime().gc();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
