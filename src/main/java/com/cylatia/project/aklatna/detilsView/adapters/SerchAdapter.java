/*
 * Feeds a ListView with dishes; each row shows a picture and a name, and a tap opens
 * DetilsActivitySerch with the dish's image, name, quantities and method as extras, so the detail
 * screen needs nothing else to show it. The rows come from the list the caller passed in, and
 * filter rebuilds that list from arraylist, the full set copied at construction.
 */
package com.cylatia.project.aklatna.detilsView.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatia.project.aklatna.Entity.Food;
import com.cylatia.project.aklatna.R;
import com.cylatia.project.aklatna.detilsView.activity.DetilsActivitySerch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search rows. filter narrows the given list in place, and a copy of every dish brings rows back.
 */
public class SerchAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's own list object, not a copy: filter clears and refills it, so the
     * caller sees its contents change too.
     */
    private List<Food> list;
    private List<Food> arraylist;

    public SerchAdapter(Context context, List<Food> list) {
        this.context = context;
        this.list = list;
        // The snapshot is taken once; dishes added to the caller's list later are not in it and
        // disappear at the next filter.
        this.arraylist = new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Food getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id points to a different dish after a filter.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as is; only its image, name and click listener are replaced
        // below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_food, parent, false);
        }
        final Food food = list.get(position);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(food.getIdImage());
        ((TextView) view.findViewById(R.id.name)).setText(food.getNameFood());
        // A new listener on every bind captures this row's food; keeping the old one would open
        // the dish the view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetilsActivitySerch.class);
                intent.putExtra("image", food.getIdImage());
                intent.putExtra("n", food.getNameFood());
                intent.putExtra("q", food.getQunity());
                intent.putExtra("w", food.getWayofWorking());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Keeps the dishes whose name contains the text, ignoring case; an empty text keeps them all.
     */
    public void filter(String text) {
        // Both sides are lowered in the device locale. Example: with the 26 dishes
        // DishAndSearchTest expects, an empty text matches all 26, because every name contains the
        // empty string.
        text = text.toLowerCase(Locale.getDefault());
        // Clearing first works because the loop reads arraylist; iterating the list being cleared
        // would find nothing to add.
        list.clear();
        for (Food food : arraylist) {
            if (food.getNameFood().toLowerCase(Locale.getDefault()).contains(text)) {
                list.add(food);
            }
        }
        // Without this, the ListView keeps its old row count and may ask for positions past the
        // new end.
        notifyDataSetChanged();
    }
}
