/*
 * Feeds a RecyclerView grid with one cuisine's dishes, read from DatabaseAccess when the adapter
 * is built, binds each dish's picture and name, and passes taps on as the tapped Food. Because the
 * list is static, every new adapter replaces it, so readers of RecyclerViewAdapter.list see the
 * cuisine of the adapter built last.
 */
package com.cylatia.project.aklatna.detilsView.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatia.project.aklatna.Database.DatabaseAccess;
import com.cylatia.project.aklatna.Entity.Food;
import com.cylatia.project.aklatna.R;

import java.util.List;

/**
 * Grid of one cuisine's dishes. The list is static because DetilsActivity reads the tapped dish
 * from it by position.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    public static List<Food> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Opens the database, reads once and closes it again, all on the calling thread; the list is
     * never reloaded, so a different cuisine needs a new adapter.
     */
    public RecyclerViewAdapter(Context context, int arrayId, String type) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        list = databaseAccess.getNameFoods(type, arrayId);
        databaseAccess.close();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food, parent, false);
        // One listener, this adapter, serves every row; rows are told apart by the Food stored in
        // their tag when they are bound.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Food food = list.get(position);
        holder.image.setImageResource(food.getIdImage());
        holder.name.setText(food.getNameFood());
        // The tag is set again on every bind because recycled row views move to other positions;
        // onClick reads it, so a stale tag would report the wrong dish.
        holder.itemView.setTag(food);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (Food) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, Food viewModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
