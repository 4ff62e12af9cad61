/*
 * Turns a user's saved messages into per-message snapshot images, and also saves one on-screen
 * layout as a JPEG, then hands either result to ShareVideoActivity through
 * AdsCallMethod.loadSequnceAd. setup must run first: it inflates the chosen theme's layout off
 * screen, fills in the name and number, wires a RecyclerView to a MessageDataAdapter and starts a
 * background task. That task loops capture and captureFrame, which call each other. Each round
 * adds the next message from Constant.userData to the adapter, draws the whole layout to a bitmap
 * and stores it on that message. The fields pos, arrayList, dataAdapter and relativeLayout carry
 * this loop's state between calls.
 */
package com.example.textmessage.text_messages_util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.ShareVideoActivity;
import com.example.textmessage.text_messages_adapter.MessageDataAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_listeners.AdapterCallback;
import com.example.textmessage.text_messages_model.MessageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RenderLayout implements AdapterCallback {
    private static final String TAG = "RenderLayout";

    /**
     * Messages rendered so far, growing by one per frame so each snapshot shows the conversation
     * up to that message; setup replaces it with an empty list.
     */
    public ArrayList<MessageData> arrayList = new ArrayList<>();
    public MessageDataAdapter dataAdapter;

    public int bitmap_width = 720;
    public int bitmap_hight = 1280;
    public File file;

    public View view;
    public RelativeLayout relativeLayout;
    /**
     * Index into Constant.userData's message list of the next message to render; setup resets it
     * to 0 and captureFrame advances it.
     */
    public int pos;

    /**
     * theme must equal one of the ThemeType names, since each name picks its own layout resource
     * to inflate.
     */
    public void setup(Activity activity, String theme) {
        pos = 0;
        Constant.deleteTempData(activity.getApplicationContext());
        arrayList = new ArrayList<>();
        dataAdapter = new MessageDataAdapter(activity, this, theme);

        if (theme.equals(ThemeType.Theme1.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity1, null);
        } else if (theme.equals(ThemeType.Theme2.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity2, null);
        } else if (theme.equals(ThemeType.Theme3.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity3, null);
        } else if (theme.equals(ThemeType.Theme4.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity4, null);
        } else if (theme.equals(ThemeType.Theme5.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity5, null);
        } else if (theme.equals(ThemeType.Theme6.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity6, null);
        } else if (theme.equals(ThemeType.Theme7.name())) {
            view = activity.getLayoutInflater().inflate(R.layout.addmessageactivity7, null);
        }
        // Every theme layout must define the background, txtName, txtNumber and recyclerView ids,
        // because the same lookups run whichever layout was inflated.
        relativeLayout = view.findViewById(R.id.background);
        TextView textViewName = view.findViewById(R.id.txtName);
        TextView textViewNumber = view.findViewById(R.id.txtNumber);
        textViewName.setText(Constant.userData.getName());
        textViewNumber.setText(Constant.userData.getNumber());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(dataAdapter);

        // The progress dialog shown by this task stays up until capture runs out of messages and
        // calls Constant.dismissDialog.
        new createImage(activity).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class createImage extends AsyncTask<Void, String, Void> {

        Activity context;

        public createImage(Activity activity) {
            context = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constant.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The whole frame loop runs inside this one call, so doInBackground returns only after
            // the last frame and the hand-off to ShareVideoActivity.
            capture(context);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e(TAG, "onPostExecute:1 ");
        }
    }


    /**
     * Example with three messages: pos 0 adds message 0 and captureFrame snapshots it; pos 1 adds
     * message 1 and snapshots messages 0 to 1; pos 2 does the same for 0 to 2. At pos 3 the size
     * check fails and the else branch finishes.
     */
    public void capture(Activity activity) {

        if (pos < Constant.userData.getMessageDataArrayList().size()) {

            arrayList.add(Constant.userData.getMessageDataArrayList().get(pos));
            dataAdapter.addData(arrayList);
            captureFrame(activity);
        } else {
            Constant.dismissDialog();
            // The callback starts any non-null intent it is given, on the activity passed with it.
            new AdsCallMethod(new AdsCallMethod.AdsCallMethodCallbackListener() {
                @Override
                public void showComplate(Intent intent, Activity context) {
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
            // By this point each message in the list carries its snapshot drawable, and the intent
            // marks the operation as VIDEO_RECORD.
            ShareVideoActivity.setData(Constant.userData.getMessageDataArrayList());
            Intent intent = new Intent(activity, ShareVideoActivity.class);
            intent.putExtra(OperationType.TYPE.name(), OperationType.VIDEO_RECORD.name());
            AdsCallMethod.loadSequnceAd(activity, intent);
        }
    }


    public void captureFrame(Activity activity) {

        // Create an image from the layout and store it on the current message
        Log.e(TAG, "captureFrame: " + pos);
        relativeLayout.setDrawingCacheEnabled(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The inflated view has no parent, so it has no size until measured and laid out here at
        // exactly the display's pixel size; without this the drawing cache would be empty.
        relativeLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());
        relativeLayout.buildDrawingCache(true);
        // The cache bitmap is copied because destroyDrawingCache below frees the cache, while the
        // copy lives on in the message's drawable.
        Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
        Constant.userData.getMessageDataArrayList().get(pos).setBitmapDrawable(bmpDrawable);
        relativeLayout.destroyDrawingCache();
        // pos moves on before capture is called again, or the same message would be added and
        // snapshotted forever.
        pos += 1;

        Log.e(TAG, "captureFrame: done");

        capture(activity);
    }

    public void captureScreenshot(Activity context, RelativeLayout layout) {
        new takeScreenshot(context, layout).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class takeScreenshot extends AsyncTask<Void, String, Void> {

        Activity context;
        public File opFile;
        RelativeLayout layout;

        public takeScreenshot(Activity activity, RelativeLayout layout) {
            context = activity;
            this.layout = layout;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constant.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // layout must already be laid out on screen: its current width and height size the
            // bitmap, and a zero size makes createBitmap throw.
            final Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = layout.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            layout.draw(canvas);
            // The file goes in the temp folder, named with a "SCR__" prefix and the current time
            // in milliseconds, so each capture gets a new name.
            opFile = new File(Constant.getTempFolder(context) + File.separator + "SCR__" + System.currentTimeMillis() + ".jpeg");
            try (FileOutputStream fileOutputStream = new FileOutputStream(opFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                // A half-written file is removed so the exists check in onPostExecute skips the
                // hand-off.
                opFile.delete();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Constant.dismissDialog();
            // opFile is set before the write, so this check only passes when the JPEG was written
            // without an IOException.
            if (opFile != null && opFile.exists()) {
                new AdsCallMethod(new AdsCallMethod.AdsCallMethodCallbackListener() {
                    @Override
                    public void showComplate(Intent intent, Activity context) {
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
                Intent intent = new Intent(context, ShareVideoActivity.class);
                intent.putExtra(OperationType.SCREEN_SHOT_PATH.name(), opFile.getPath());
                intent.putExtra(OperationType.TYPE.name(), OperationType.SCREEN_SHOT.name());
                AdsCallMethod.loadSequnceAd(context, intent);
            }
        }
    }

    /**
     * These adapter callbacks do nothing here, since this class only renders messages and takes no
     * clicks.
     */
    @Override
    public void clickEvent(int position, String dialogType) {

    }

    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {

    }

    @Override
    public void refreshViewPager() {

    }
}
