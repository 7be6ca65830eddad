package com.allatia.selectorManager.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allatia.selectorManager.Fragments.TabFragmentNumOne;
import com.allatia.selectorManager.Fragments.TabFragmentNumThree;

/** The photo book selector's two tabs: selected, all files. */
public class PhotoBookPagerAdapter extends PagerAdapter {
  /**
   * The tab count is passed on unchanged, so PagerAdapter's getCount still sets how many pages
   * exist.
   */
  public PhotoBookPagerAdapter(FragmentManager fm, int tabCount) {
    super(fm, tabCount);
  }

  @Override
  public Fragment getItem(int position) {
    // Every position but 0 maps to the all-files tab, so with a count of 2, page 1 is that tab.
    return position == 0 ? new TabFragmentNumOne() : new TabFragmentNumThree();
  }
}
