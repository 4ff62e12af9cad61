/*
 * Connects HomeActivity's fields to its views. The constructor looks up each view by id under the
 * source view, which is the window's decor view by default, casts it and stores it in the
 * activity. Each of the four buttons also gets a listener that forwards taps to onViewClicked. The
 * button views are kept here as well, so unbind can remove their listeners after it has cleared
 * the activity's fields.
 */
package com.example.textmessage.text_messages_activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_view.NonSwipeableViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View btnChatListView;

  private View btnThemeView;

  private View btnPrimiumView;

  private View btnRateView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view, so the activity's content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnChatList, "field 'btnChatList' and method 'onViewClicked'");
    target.btnChatList = Utils.castView(view, R.id.btnChatList, "field 'btnChatList'", ImageView.class);
    btnChatListView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTheme, "field 'btnTheme' and method 'onViewClicked'");
    target.btnTheme = Utils.castView(view, R.id.btnTheme, "field 'btnTheme'", ImageView.class);
    btnThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrimium, "field 'btnPrimium' and method 'onViewClicked'");
    target.btnPrimium = Utils.castView(view, R.id.btnPrimium, "field 'btnPrimium'", ImageView.class);
    btnPrimiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "field 'btnRate' and method 'onViewClicked'");
    target.btnRate = Utils.castView(view, R.id.btnRate, "field 'btnRate'", ImageView.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is set to null before anything else is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnChatList = null;
    target.btnTheme = null;
    target.btnPrimium = null;
    target.btnRate = null;

    // Removing the listeners drops their references to the old activity held by the retained
    // views.
    btnChatListView.setOnClickListener(null);
    btnChatListView = null;
    btnThemeView.setOnClickListener(null);
    btnThemeView = null;
    btnPrimiumView.setOnClickListener(null);
    btnPrimiumView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
