/*
 * Connects ChatListFragment's annotated fields to views found by id in the source view, and sends
 * clicks on six of them to onViewClicked. Each clickable view is kept in its own field so unbind
 * can remove its listener later, and unbind also nulls every bound field on the fragment. The
 * bindings hold the target until unbind, which may run only once.
 */
package com.example.textmessage.text_messages_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private ChatListFragment target;

  /**
   * Kept so unbind can clear this view's click listener; the five view fields below serve the same
   * purpose.
   */
  private View view7f090088;

  private View view7f09007b;

  private View view7f090070;

  private View view7f090073;

  private View view7f090069;

  private View view7f090071;

  @UiThread
  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    view7f090088 = view;
    // DebouncingOnClickListener lets one click through and ignores more until it re-enables itself
    // on the main thread, so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", ImageView.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click method are looked up and cast in one step.
    target.layoutEmptyMessageList = Utils.findRequiredViewAsType(source, R.id.layoutEmptyMessageList, "field 'layoutEmptyMessageList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", ImageView.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDeleteMessage, "field 'btnDeleteMessage' and method 'onViewClicked'");
    target.btnDeleteMessage = Utils.castView(view, R.id.btnDeleteMessage, "field 'btnDeleteMessage'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'deleteLayout'", FrameLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListFragment target = this.target;
    // A second unbind throws IllegalStateException because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to this view tree.
    target.btnSearch = null;
    target.btnMore = null;
    target.layoutEmptyMessageList = null;
    target.btnCreate = null;
    target.recyclerView = null;
    target.btnDeleteMessage = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.deleteLayout = null;
    target.searchView = null;

    // Each stored view loses its listener, because that listener captures target and would
    // otherwise still reach the fragment.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
