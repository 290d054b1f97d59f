/*
 * Supplies ListView rows for every title in GlobalClass.songTitles, recycling inflated rows
 * through a ViewHolder stored in the view's tag. Each bind sets the title and attaches two click
 * handlers. A title tap opens SampleActivity with the row index as a string extra "pos" and counts
 * the tap in GlobalClass.clickCount. An icon tap opens a plain-text share chooser when a network
 * is connected, throttled through lastShareTime, and a failure or lack of connection ends in a
 * toast.
 */
package com.elvivio.bollywooditemsongs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivio.bollywooditemsongs.Activites.SampleActivity;
import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;

public class SongAdapter extends BaseAdapter {

    /**
     * Holds the elapsedRealtime of the last accepted share tap; because it starts at 0, the first
     * tap passes.
     */
    public long lastShareTime = 0;

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network gives false, as does one that is not both connected and available.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
            return true;
        else
            return false;
    }

    private Context context;

    public SongAdapter(Context context) {

        this.context = context;
    }

    private class ViewHolder {

        TextView title;
        ImageView icon;
    }

    @Override
    public int getCount() {
        return GlobalClass.songTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return GlobalClass.songTitles[position];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation and view lookup happen only for a new row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row still shows the title of its previous position.
        holder.title.setText(GlobalClass.songTitles[position]);
        convertView.setBackgroundColor(Color.parseColor("#FEFFFF"));

        holder.title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GlobalClass.clickCount++;
                Intent sampleActivity = new Intent(context, SampleActivity.class);
                sampleActivity.putExtra("pos", "" + position);
                context.startActivity(sampleActivity);
            }
        });

        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    try{
                        // ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - lastShareTime < 1000) {
                            return;
                        }
                        // Only accepted taps update this: taps at 5000 and 5600 ms allow just the
                        // first, and one at 6100 ms passes because 6100 - 5000 is 1100.
                        lastShareTime = SystemClock.elapsedRealtime();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Item Songs");
                        share.putExtra(Intent.EXTRA_TEXT,"I just found this beautiful App \"Item Songs \" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.example.videoapp");
                        context.startActivity(Intent.createChooser(share,"Share via"));
                        // Any exception from starting the chooser or from this call, for example a
                        // null GlobalClass.adapter, is caught below and shown as the connection
                        // toast.
                        GlobalClass.adapter.notifyDataSetChanged();
                    }catch(Exception e){
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        return convertView;
    }
}
