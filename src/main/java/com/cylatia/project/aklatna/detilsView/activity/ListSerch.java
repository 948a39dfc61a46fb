/*
 * Loads dishes with DatabaseAccess.getSerch, attaches an icon resource id to each by index, and
 * hands the list to SerchAdapter. The adapter's filter method runs with the search box text once
 * at start and again on every edit.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.cylatia.project.aklatna.Database.DatabaseAccess;
import com.cylatia.project.aklatna.Entity.Food;
import com.cylatia.project.aklatna.R;
import com.cylatia.project.aklatna.detilsView.adapters.SerchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searchable list of every dish. The query passed in as se is placed in the search box and
 * filters the list.
 */
public class ListSerch extends AppCompatActivity {

    ListView listviwe;
    EditText editText;
    SerchAdapter adapter;
    List<Food> list;
    /**
     * Query from the se extra. It stays null when the intent carries no extras, and setText then
     * leaves the box empty.
     */
    String textSerch;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_serch);

        listviwe = findViewById(R.id.listView);
        editText = findViewById(R.id.text_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        list = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            textSerch = extras.getString("se");


        }
        editText.setText(textSerch);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The back arrow follows the system language from the android package's resources: en
        // picks backleft, and anything else picks back.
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
        // The title is a fixed string inside a font tag, colored like the titles on the detail
        // screens.
        actionBar.setTitle( Html.fromHtml("<font  color='#f39c12'>"+"بحث"+" </font>"));

        list.clear();

        // The database is open only for the query. getSerch returns a new list that replaces the
        // empty one created above.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        list = databaseAccess.getSerch();
        databaseAccess.close();

        // Icon i is set on the i-th Food returned, so the query order and the order of
        // R.array.icons must match. The list also needs at least as many entries as the array has
        // icons.
        TypedArray icons = getResources().obtainTypedArray(R.array.icons);

        for (int i = 0; i < icons.length(); i++) {
            list.get(i).setIdImage(icons.getResourceId(i, 0));
        }
        icons.recycle();


        adapter= new SerchAdapter(this,list);
        listviwe.setAdapter(adapter);
        // This first filter uses the box text as given, while the watcher lowercases with the
        // default locale before filtering.
        adapter.filter(editText.getText().toString());
        // All three callbacks filter with the box's current text. beforeTextChanged still sees the
        // text before the edit, so each change filters once with the old text and twice with the
        // new, and the last call decides what is shown.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the search screen and returns to whatever activity opened it.
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
