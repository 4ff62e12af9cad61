/*
 * Base for full-screen activities with no title bar, and home of an exit dialog whose buttons
 * close the app, keep it open, or open the rating flow.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_util.Constant;

public class BaseActivity extends AppCompatActivity {

    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both calls come ahead
        // of super.onCreate and any subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    public void exitApp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it, and the transparent background lets the
        // exit_app layout's own shape show through.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);

        TextView rate = dialog.findViewById(R.id.btnRate);
        TextView closeApp = dialog.findViewById(R.id.closeApp);
        ImageView buttonContinue = dialog.findViewById(R.id.btnContinue);


        closeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishes the activity returned by HomeActivity.getHomeActivity as well as this
                // one, so closing from a screen other than home removes both from the back stack.
                HomeActivity.getHomeActivity().finish();
                finish();
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, and then this activity's own package name goes to
                // Constant.rateApp.
                Constant.rateApp(BaseActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

}
