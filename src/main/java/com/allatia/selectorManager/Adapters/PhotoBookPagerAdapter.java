package com.allatia.selectorManager.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allatia.selectorManager.Fragments.TabFragmentNumOne;
import com.allatia.selectorManager.Fragments.TabFragmentNumThree;

/** The photo book selector's two tabs: selected, all files. */
public class PhotoBookPagerAdapter extends FragmentStatePagerAdapter {
  private final int tabCount;

  public PhotoBookPagerAdapter(FragmentManager fm, int tabCount) {
    // The one-argument constructor keeps setUserVisibleHint calls, which the tabs reload on.
    super(fm);
    this.tabCount = tabCount;
  }

  @Override
  public Fragment getItem(int position) {
    return position == 0 ? new TabFragmentNumOne() : new TabFragmentNumThree();
  }

  @Override
  public int getCount() {
    return tabCount;
  }
}
