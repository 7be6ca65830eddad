package com.allatia.selectorManager.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allatia.selectorManager.Fragments.TabFragmentNumOne;
import com.allatia.selectorManager.Fragments.TabFragmentNumThree;
import com.allatia.selectorManager.Fragments.TabFragmentNumTwo;

/** The selector's three tabs: selected, recent or suggestions, all files. */
public class PagerAdapter extends FragmentStatePagerAdapter {
  private final int tabCount;

  public PagerAdapter(FragmentManager fm, int tabCount) {
    // The one-argument constructor keeps setUserVisibleHint calls, which the tabs reload on.
    super(fm);
    this.tabCount = tabCount;
  }

  @Override
  public Fragment getItem(int position) {
    // Every position past 1 gets the third tab, so a tabCount above 3 would repeat it.
    switch (position) {
      case 0:
        return new TabFragmentNumOne();
      case 1:
        return new TabFragmentNumTwo();
      default:
        return new TabFragmentNumThree();
    }
  }

  @Override
  public int getCount() {
    // The pager asks getItem only for positions below this count, so it decides how many tabs
    // exist.
    return tabCount;
  }
}
