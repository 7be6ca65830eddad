package com.allatia.selectorManager.Adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that ignores swipes: tabs change only through the tab bar. */
public class ViewPagerWithoutSwipe extends ViewPager {
  public ViewPagerWithoutSwipe(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Never intercepting leaves every touch to the page's own views.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Consuming no touch means drags never scroll the pager.
    return false;
  }
}
