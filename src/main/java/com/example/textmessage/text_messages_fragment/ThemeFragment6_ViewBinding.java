/*
 * Wires the sixteen view fields of a ThemeFragment6 to widgets found by id under a root view, and
 * later clears them. The constructor looks up each widget once and assigns it into the fragment,
 * so those fields are usable right after construction; unbind is then called once to drop the
 * references so the fragment no longer holds the view tree.
 */
package com.example.textmessage.text_messages_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class ThemeFragment6_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as already
     * cleared.
     */
    private ThemeFragment6 target;

    /**
     * The source view must contain every id looked up below; each lookup throws, with the quoted
     * field description in its message, if the view is absent or is not of the requested class.
     */
    public ThemeFragment6_ViewBinding(ThemeFragment6 target, View source) {
        this.target = target;

        // Lookups run in this order, so a failure partway leaves the earlier fields assigned and
        // the later ones untouched.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
        target.inputNameLayout = Utils.findRequiredViewAsType(source, R.id.inputNameLayout, "field 'inputNameLayout'", LinearLayout.class);
        target.btnVoiceCall = Utils.findRequiredViewAsType(source, R.id.btnVoiceCall, "field 'btnVoiceCall'", ImageView.class);
        target.btnMoreOption = Utils.findRequiredViewAsType(source, R.id.btnMoreOption, "field 'btnMoreOption'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAttach = Utils.findRequiredViewAsType(source, R.id.btnAttach, "field 'btnAttach'", ImageView.class);
        target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
        target.btnImage = Utils.findRequiredViewAsType(source, R.id.btnImage, "field 'btnImage'", ImageView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        target.btnSendOption = Utils.findRequiredViewAsType(source, R.id.btnSendOption, "field 'btnSendOption'", ImageView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", ImageView.class);
        target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", ImageView.class);
        target.sendOptionLayout = Utils.findRequiredViewAsType(source, R.id.sendOptionLayout, "field 'sendOptionLayout'", LinearLayout.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThemeFragment6 target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance reference is cleared first; the fields are then reset through the local
        // copy taken above.
        this.target = null;

        // Every field assigned in the constructor is reset here, so adding a binding means adding
        // it in both places.
        target.txtName = null;
        target.txtNumber = null;
        target.inputNameLayout = null;
        target.btnVoiceCall = null;
        target.btnMoreOption = null;
        target.recyclerView = null;
        target.btnAttach = null;
        target.btnCamera = null;
        target.btnImage = null;
        target.etMessage = null;
        target.btnSendOption = null;
        target.btnSend = null;
        target.btnReceive = null;
        target.sendOptionLayout = null;
        target.background = null;
        target.btnBack = null;
    }
}
