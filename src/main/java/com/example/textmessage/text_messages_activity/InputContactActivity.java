/*
 * Edits the shared Constant.userData entry: its name, number and profile picture. onCreate reads
 * the CHAT_POS extra, fills the fields from userData and loads a native ad only when
 * Constant.isConnected is true. The add-image button opens the gallery picker once
 * Constant.checkPermission passes, and onActivityResult turns the chosen image into a file path
 * and previews it. Save writes the non-blank fields and any picked path into userData, stamps the
 * date, stores it through Constant.addData and returns RESULT_OK. Back returns RESULT_CANCELED
 * without saving.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_util.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

public class InputContactActivity extends BaseActivity {
    private static final String TAG = "InputContactActivity";
    /**
     * Filled from the CHAT_POS extra, and 0 when that extra is absent.
     */
    private int chatPos;
    private String picturePath = null;
    /**
     * Becomes true only after a successful pick result. save checks it together with picturePath.
     */
    private boolean pickimage;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btnAddImage)
    CircleImageView btnAddImage;
    @BindView(R.id.etInputName)
    EditText etInputName;
    @BindView(R.id.etInputNumber)
    EditText etInputNumber;
    @BindView(R.id.btnSave)
    ImageView btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputcontactactivity);
        ButterKnife.bind(this);
        chatPos = getIntent().getIntExtra(Constant.CHAT_POS, 0);
        setData();
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        if (Constant.isConnected(this)) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, this);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    public void setData() {
        if (Constant.userData != null) {
            etInputName.setText(Constant.userData.getName());
            etInputNumber.setText(Constant.userData.getNumber());
            // The profile is a file path decoded directly. decodeFile returns null if it cannot
            // decode the file, which leaves the image view empty.
            if (Constant.userData.getProfile() != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(Constant.userData.getProfile());
                btnAddImage.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick({R.id.btnAddImage, R.id.btnSave, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btnAddImage:
                // If the permission check fails, the picker is not opened from this tap.
                if (Constant.checkPermission(this)) {
                    getimage();
                }
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    private void save() {
        // Both the flag and a path are needed, so a pick that gave no path keeps the old profile.
        if (pickimage && picturePath != null && Constant.userData != null) {
            Constant.userData.setProfile(picturePath);
        }
        // The trim only affects this check, and the saved text keeps its spaces. For example, "
        // Ann " is stored as "  Ann ". A blank field leaves the previous value in place.
        if (etInputName.getText().toString().trim().length() > 0 && Constant.userData != null) {
            Constant.userData.setName(etInputName.getText().toString());
        }
        if (etInputNumber.getText().toString().trim().length() > 0 && Constant.userData != null) {
            Constant.userData.setNumber(etInputNumber.getText().toString());
        }
        // Formatting and parsing with the same default date-time format drops any part of the
        // current time that the format does not print, such as milliseconds.
        String dateTime = DateFormat.getDateTimeInstance().format(new Date());
        Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
        Constant.userData.setDate(date);

        // addData receives the same userData object that was just changed.
        Constant.addData(this, Constant.userData);

        // The result intent carries no extras, so the caller only learns that the result was OK.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    public void getimage() {
        // The request code PICK_IMAGE must match the check in onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for PICK_IMAGE with data is handled. The file path comes from the
        // DATA column of the first row.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Queries just the DATA column of the returned content URI.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // If there is no first row or no such column, picturePath keeps its earlier value,
                // which may still be null.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }

            // Decodes whatever picturePath now holds for the preview. The flag below is set even
            // when no new path was found.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            btnAddImage.setImageBitmap(bitmap);

            pickimage = true;

        }
    }

    @Override
    public void onBackPressed() {
        // Back always cancels and finishes, so unsaved edits are discarded.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }


}
