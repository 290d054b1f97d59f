/*
 * Shows the static about_us layout. When its view is built it sets GlobalClass currentPosition and
 * currentScreen to 3 and refreshes the drawer adapter if one exists. MainActivity checks
 * currentScreen so it does not stack a second copy.
 */
package com.elvivio.bollywooditemsongs.Activites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;

public class AboutUsFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.about_us, container, false);
    GlobalClass.currentPosition = 3;
    if (GlobalClass.adapter != null)
      GlobalClass.adapter.notifyDataSetChanged();
    GlobalClass.currentScreen = 3;
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
}
