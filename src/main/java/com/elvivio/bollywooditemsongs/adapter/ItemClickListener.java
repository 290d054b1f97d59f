/*
 * Callback receiving the tapped row view and its adapter position.
 */
package com.elvivio.bollywooditemsongs.adapter;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int position);

}
