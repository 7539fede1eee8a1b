/*
 * ButterKnife binding for HomeFragment. The constructor looks up each required view by id, writes
 * it into the fragment's fields, and attaches a click listener to the FAQ button. unbind reverses
 * all of this and can run only once per instance.
 */
package garbedor.whatsappupdate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garbedor.whatsappupdate.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View viewBtnFaq;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIndicatorTab = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicatorTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'mLayoutAdmob'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_faq, "method 'onClickBtnFaq'");
    // The button is kept so unbind can detach its listener later.
    viewBtnFaq = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // reset, so a rapid double tap opens the FAQ only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFaq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicatorTab = null;
    target.mViewPager = null;
    target.mLayoutAdmob = null;

    viewBtnFaq.setOnClickListener(null);
    viewBtnFaq = null;

    this.target = null;
  }
}
