/*
 * Connects InputContactActivity's fields to its views. The back, add-image and save views are
 * looked up as required views and cast to their field types. Each gets a debouncing click listener
 * that forwards to onViewClicked. The two edit texts are bound as plain fields with no listener.
 * unbind clears the five activity fields and removes the three listeners through the views kept
 * here.
 */
package com.example.textmessage.text_messages_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InputContactActivity_ViewBinding implements Unbinder {
  private InputContactActivity target;

  private View btnBackView;

  private View btnAddImageView;

  private View btnSaveView;

  public InputContactActivity_ViewBinding(InputContactActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputContactActivity_ViewBinding(final InputContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddImage, "field 'btnAddImage' and method 'onViewClicked'");
    target.btnAddImage = Utils.castView(view, R.id.btnAddImage, "field 'btnAddImage'", CircleImageView.class);
    btnAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no click handler, so no view reference is kept for them.
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.etInputNumber, "field 'etInputNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputContactActivity target = this.target;
    // target is set to null before anything else is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnAddImage = null;
    target.etInputName = null;
    target.etInputNumber = null;
    target.btnSave = null;

    // Clearing the listeners drops their references to the activity held by the retained views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddImageView.setOnClickListener(null);
    btnAddImageView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
