/*
 * Feeds a RecyclerView with a header row followed by one row per string in items, so the adapter
 * position of a string is its array index plus one. Both row kinds share RowViewHolder, which
 * looks up child views only for normal rows. Binding styles a normal row from
 * GlobalClass.currentPosition. Every row, the header included, sends taps to the ItemClickListener
 * with its adapter position.
 */
package com.elvivio.bollywooditemsongs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;

public class SectionAdapter extends RecyclerView.Adapter {

    private String[] items;
    public ItemClickListener listener;
    Context context;

    public SectionAdapter(String[] items, ItemClickListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header; three items give four rows, at positions 0 to 3.
        return items.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the header and 1 a normal row; createRowHolder and RowViewHolder branch on these
        // same two values.
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createRowHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRowHolder builds only RowViewHolder objects.
        bindRow((RowViewHolder) holder, position);
    }

    public void bindRow(RowViewHolder holder, final int position) {

        if (holder.viewType == 1) {
            // When a row matches currentPosition, only rows 1 to 6 get the highlight colour, and a
            // match at row 7 gets no background call. Every other row gets the drawer_item_pressed
            // drawable.
            if(position==GlobalClass.currentPosition && position<8){
                if(position==7){}
                else
                    holder.layout.setBackgroundColor(Color.parseColor("#9A857B"));
            }
            else
                holder.layout.setBackgroundResource(R.drawable.drawer_item_pressed);
            holder.layout.setVisibility(View.VISIBLE);
            // Minus one skips the header: position 1 shows items[0].
            holder.rowText.setText(items[position-1]);
            // The typeface is read from assets again on every bind.
            Typeface roboto = Typeface.createFromAsset(context.getAssets(),"Roboto-Medium.ttf");
            holder.rowText.setTypeface(roboto);
            if (position == 3)
                holder.divider.setVisibility(View.VISIBLE);
            else
                holder.divider.setVisibility(View.GONE);
            holder.rowIcon.setVisibility(View.GONE);
        }
        // The click handler captures the position passed to this bind, header rows included.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public RowViewHolder createRowHolder(ViewGroup parent, int viewType) {
        RowViewHolder holder = null;
        View v = null;

        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row1, parent, false);
            holder = new RowViewHolder(v, viewType);
        } else if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            holder = new RowViewHolder(v, viewType);
        }
        return holder;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        /**
         * These stay null for a header holder, since the lookups run only for viewType 1.
         */
        RelativeLayout layout;
        TextView rowText;
        ImageView rowIcon;
        View divider;
        int viewType;

        public RowViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                layout = (RelativeLayout) itemView.findViewById(R.id.layout1);
                rowText = (TextView) itemView.findViewById(R.id.rowText);
                rowIcon = (ImageView) itemView.findViewById(R.id.rowIcon);
                divider = itemView.findViewById(R.id.line);
                this.viewType = 1;
            }
            else
                this.viewType = 0;
        }
    }
}
