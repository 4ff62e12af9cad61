/*
 * Shows a share screen for either a saved screenshot or a sequence of message frames, and hands
 * the chosen file to a social app or to the system share sheet. onCreate reads the operation type
 * from the launching intent. In screenshot mode it decodes the image file; otherwise it loops a
 * preview over the frames that setData stored. Each share button sends a screenshot directly. In
 * video mode it reuses opVideoPath when that names a non-empty file, and otherwise starts a
 * createVideo task. That task encodes frames to MP4 off the UI thread, records the file in
 * opVideoPath and calls the matching share helper.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_imagetovideo.BitmapUtil;
import com.example.textmessage.text_messages_imagetovideo.SequenceEncoderMp4;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.OperationType;
import com.example.textmessage.text_messages_util.ShareType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareVideoActivity extends BaseActivity {

    private static final String TAG = "ShareVideoActivity";
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btnShareVideo)
    LinearLayout btnShareVideo;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnshareFacebook)
    LinearLayout btnshareFacebook;
    @BindView(R.id.btnShareWhatsApp)
    LinearLayout btnShareWhatsApp;
    @BindView(R.id.btnshareInstagram)
    LinearLayout btnshareInstagram;
    @BindView(R.id.btnShareTwitter)
    LinearLayout btnShareTwitter;
    /**
     * Index of the next preview frame to show. onCreate shows frame 0 and moves this to 1 before
     * the loop starts.
     */
    public int currentPos;
    /**
     * Holds the name of an OperationType constant taken from the intent extra. onCreate and every
     * click handler compare it as a string.
     */
    String operationType;
    String screenshotPath;
    /**
     * This list is static, so every instance shares it. It must be filled through setData before
     * the activity is started in video mode.
     */
    public static ArrayList<MessageData> messageDataArrayList = new ArrayList<>();
    /**
     * Last file handed to a share helper. In video mode it caches the encoded MP4, so later taps
     * on any button share the same file instead of encoding again.
     */
    File opVideoPath = new File("");
    // The preview's frame posts go through this handler, so onDestroy can drop the pending one.
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        ButterKnife.bind(this);
        // The TYPE extra must be present, because equals is called directly on the returned value.
        operationType = getIntent().getStringExtra(OperationType.TYPE.name());
        if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
            txtTitle.setText("Share Screenshot");
            screenshotPath = getIntent().getStringExtra(OperationType.SCREEN_SHOT_PATH.name());
            // decodeFile returns null when the path cannot be decoded, which leaves the image view
            // empty instead of failing.
            Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
            imageView.setImageBitmap(bitmap);
        } else {
            txtTitle.setText("Share Video");
            // Requires at least one frame in the static list. The first frame is shown at once,
            // and currentPos then points at the frame the loop shows one second later.
            imageView.setImageDrawable(messageDataArrayList.get(currentPos).getBitmapDrawable());
            currentPos++;
            showShow();
        }
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // Ads load only when Constant.isConnected reports a connection. Otherwise the container is
        // set to GONE so it takes no space.
        if (!Constant.isConnected(this)) {
            adsLayout.setVisibility(View.GONE);
        } else {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, this);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        btnshareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same pattern repeats in every share button. A screenshot is shared as an
                // image at once. Video mode reuses a finished MP4, or encodes one from the frames
                // in Constant.userData rather than from the static preview list.
                if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
                    opVideoPath = new File(screenshotPath);
                    shareImageToFacebook(ShareVideoActivity.this, opVideoPath.getPath());
                } else {
                    // A file that is missing or has zero length fails this check. So after a
                    // failed encode, the next tap builds the video again instead of sharing
                    // nothing.
                    if (opVideoPath.length() > 0 && opVideoPath.exists()) {
                        shareVideoToFacebook(ShareVideoActivity.this, opVideoPath.getPath());
                    } else {
                        // The task shares the new video itself when it finishes, so the user does
                        // not need to tap a second time.
                        new createVideo(ShareVideoActivity.this, Constant.userData.getMessageDataArrayList(), ShareType.FACEBOOK.name()).execute();
                    }

                }
            }
        });
        btnShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
                    opVideoPath = new File(screenshotPath);
                    shareImageToWhatsaApp(ShareVideoActivity.this, opVideoPath.getPath());
                } else {
                    if (opVideoPath.length() > 0 && opVideoPath.exists()) {
                        shareVideoToWhatsApp(ShareVideoActivity.this, opVideoPath.getPath());
                    } else {
                        new createVideo(ShareVideoActivity.this, Constant.userData.getMessageDataArrayList(), ShareType.WHATSAPP.name()).execute();
                    }
                }


            }
        });
        btnshareInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
                    opVideoPath = new File(screenshotPath);
                    shareImageToInstagram(ShareVideoActivity.this, opVideoPath.getPath());
                } else {
                    if (opVideoPath.length() > 0 && opVideoPath.exists()) {
                        shareVideoToInstagram(ShareVideoActivity.this, opVideoPath.getPath());
                    } else {
                        new createVideo(ShareVideoActivity.this, Constant.userData.getMessageDataArrayList(), ShareType.INSTAGRAM.name()).execute();
                    }
                }

            }
        });
        btnShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
                    opVideoPath = new File(screenshotPath);
                    shareImageToTwitter(ShareVideoActivity.this, opVideoPath.getPath());
                } else {
                    if (opVideoPath.length() > 0 && opVideoPath.exists()) {
                        shareVideoToTwitter(ShareVideoActivity.this, opVideoPath.getPath());
                    } else {
                        new createVideo(ShareVideoActivity.this, Constant.userData.getMessageDataArrayList(), ShareType.TWITTER.name()).execute();
                    }
                }

            }
        });
        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A screenshot also goes through shareVideo here. Its wildcard type accepts image
                // files as well as video.
                if (operationType.equals(OperationType.SCREEN_SHOT.name())) {
                    opVideoPath = new File(screenshotPath);
                    shareVideo(opVideoPath);
                } else {
                    if (opVideoPath.length() > 0 && opVideoPath.exists()) {
                        shareVideo(opVideoPath);
                    } else {
                        new createVideo(ShareVideoActivity.this, Constant.userData.getMessageDataArrayList(), ShareType.SHARE.name()).execute();
                    }
                }
            }
        });
    }

    public static void setData(ArrayList<MessageData> messageList) {
        // Copies into a new list, so later changes to the caller's list do not alter the preview.
        // The MessageData elements themselves are still shared.
        messageDataArrayList = new ArrayList<>(messageList);
    }

    // Cycles the preview through the message frames, one per second, wrapping around at the end.
    public void showShow() {
        try {
            // Example with three frames: onCreate shows frame 0 and sets currentPos to 1. Frames 1
            // and 2 then appear one second apart. When currentPos reaches 3, the else branch
            // resets it to 0 and frame 0 is scheduled one second later, so the loop never ends on
            // its own.
            if (currentPos < messageDataArrayList.size()) {
                // Each step posts one delayed runnable that schedules the next step. This keeps
                // the chain going until onDestroy removes the pending post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(messageDataArrayList.get(currentPos).getBitmapDrawable());
                        currentPos++;
                        showShow();
                    }
                }, 1000);
            } else {
                currentPos = 0;
                showShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareVideo(File file) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for this app. The file must also sit under one of that provider's configured
        // paths, or getUriForFile throws. There is no try block here, so that exception reaches
        // the click handler or onPostExecute.
        Uri fileUri = FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard type with no target package lets the system offer any app that accepts
        // ACTION_SEND.
        intent.setType("*/*");
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(intent);
    }

    /**
     * The image and video helpers for Facebook, WhatsApp and Instagram share one shape. A null
     * launch intent for the package counts as not installed and shows a toast. Otherwise an
     * ACTION_SEND limited to that package carries the content URI, and any exception while
     * building or starting it is only printed.
     */
    public static void shareImageToFacebook(Activity activity, String imagePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setPackage("com.facebook.katana");
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.facebook.katana");
        if (isInstall != null) {
            try {
                File mFile = new File(imagePath);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                share.putExtra(Intent.EXTRA_STREAM, photoUri);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser wraps an intent whose package is already fixed above, so it can only
                // list that package's matching activities.
                activity.startActivity(Intent.createChooser(share, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }

    }

    public static void shareImageToWhatsaApp(Activity activity, String imagePath) {
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.whatsapp");
        if (isInstall != null) {
            try {
                File mFile = new File(imagePath);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                Intent waIntent = new Intent();
                waIntent.setAction(Intent.ACTION_SEND);
                waIntent.setType("image/*");
                waIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                waIntent.setPackage("com.whatsapp");
                activity.startActivity(waIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }

    }

    public static void shareImageToInstagram(Activity activity, String imagePath) {
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.instagram.android");
        if (isInstall != null) {
            try {
                File mFile = new File(imagePath);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                Intent instaIntent = new Intent(Intent.ACTION_SEND);
                instaIntent.setType("image/*");
                instaIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                instaIntent.setPackage("com.instagram.android");
                activity.startActivity(instaIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Twitter is targeted by component rather than by package. The send intent is matched against
     * every activity that accepts it, and the first one whose class name contains "twitter"
     * receives it. If none matches, the loop ends without starting anything or showing a message.
     */
    public void shareImageToTwitter(Activity activity, String imagePath) {
        try {
            PackageManager pm = activity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.twitter.android");
            if (intent != null) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    File mFile = new File(imagePath);
                    Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    shareIntent.setType("image/*");
                    // MATCH_DEFAULT_ONLY keeps only activities that accept the default category,
                    // which startActivity needs for an implicit send.
                    final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (final ResolveInfo info : matches) {
                        if (info.activityInfo.name.contains("twitter")) {
                            shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            activity.startActivity(shareIntent);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "Twitter not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareVideoToInstagram(Activity activity, String path) {
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.instagram.android");
        if (isInstall != null) {
            try {
                File mFile = new File(path);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                Intent instaIntent = new Intent();
                instaIntent.setAction(Intent.ACTION_SEND);
                instaIntent.setType("video/mp4");
                instaIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                instaIntent.setPackage("com.instagram.android");
                // setFlags replaces any flags already on the intent, leaving only
                // FLAG_ACTIVITY_NEW_TASK.
                instaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(instaIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }


    }

    public static void shareVideoToFacebook(Activity activity, String path) {
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.facebook.katana");
        if (isInstall != null) {
            try {
                File mFile = new File(path);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, photoUri);
                share.setType("video/mp4");
                share.setPackage("com.facebook.katana");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }


    }

    public static void shareVideoToWhatsApp(Activity activity, String path) {
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.whatsapp");
        if (isInstall != null) {
            try {
                File mFile = new File(path);
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
                Intent waIntent = new Intent();
                waIntent.setAction(Intent.ACTION_SEND);
                waIntent.setType("video/mp4");
                waIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                waIntent.setPackage("com.whatsapp");
                waIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(waIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Unlike the helpers above, the content URI is built before the install check and nothing runs
     * inside a try block. A FileProvider failure or a failed start therefore propagates to the
     * caller.
     */
    public static void shareVideoToTwitter(Activity activity, String imagePath) {

        File mFile = new File(imagePath);
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
        PackageManager pm = activity.getPackageManager();
        Intent isInstall = pm.getLaunchIntentForPackage("com.twitter.android");
        if (isInstall != null) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
            shareIntent.setType("video/mp4");

            final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // Uses the same first-match rule on the activity class name as shareImageToTwitter.
            // When no activity matches, nothing is started.
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.name.contains("twitter")) {
                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(shareIntent);
                    break;
                }
            }

        } else {
            Toast.makeText(activity, "Twitter not installed", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Encodes a list of message frames into one MP4 in the background, then shares it with the app
     * named by a ShareType name. As an inner class it writes its result into the activity's
     * opVideoPath.
     */
    public class createVideo extends AsyncTask<Void, String, Void> {
        File outputFile;
        Activity activity;
        ArrayList<MessageData> messageDataArrayList;
        private String app;
        public int bitmap_width = 720;
        public int bitmap_hight = 1280;

        public createVideo(Activity ctx, ArrayList<MessageData> messageDataArrayList, String app) {
            // The file name includes the current time in milliseconds, so each run writes a new
            // file in Constant's temp folder rather than overwriting the last video.
            this.outputFile = new File(Constant.getTempFolder(ctx) + File.separator + "VIDEO_" + System.currentTimeMillis() + ".mp4");
            activity = ctx;
            this.app = app;
            this.messageDataArrayList = messageDataArrayList;
            // The first frame's bitmap size replaces the 720 by 1280 defaults. This means the list
            // must be non-empty, or construction fails.
            bitmap_width = messageDataArrayList.get(0).getBitmapDrawable().getBitmap().getWidth();
            bitmap_hight = messageDataArrayList.get(0).getBitmapDrawable().getBitmap().getHeight();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before encoding starts. onPostExecute dismisses the dialog
            // whether encoding succeeded or failed.
            Constant.showProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SequenceEncoderMp4 enc = new SequenceEncoderMp4(outputFile);
                // Frames are encoded in list order, and each bitmap is converted by
                // BitmapUtil.fromBitmap before it goes to the encoder.
                for (int i = 0; i < messageDataArrayList.size(); i++) {
                    enc.encodeNativeFrame(BitmapUtil.fromBitmap(messageDataArrayList.get(i).getBitmapDrawable().getBitmap()));
                    Log.e(TAG, "images  " + i);
                }
                // finish runs only after the last frame has been encoded. An IOException in the
                // loop skips it and goes to the catch below.
                enc.finish();
                Log.e(TAG, "complate");
            } catch (IOException e) {
                Log.e(TAG, "IOException " + e.toString());
                // Deleting the partial output makes onPostExecute see a missing file and show the
                // failure toast instead of sharing it.
                outputFile.delete();
            }
            return null;
        }



        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is parsed as a frame index and turned into display text by
            // Constant.getProgress, with the frame count as the total. A non-numeric value throws
            // NumberFormatException.
            Constant.progress.setText(""+Constant.getProgress(messageDataArrayList.size(), Integer.parseInt(values[0])));
            Log.e(TAG, "onProgressUpdate: " + Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The file is stored even on failure. A missing file fails the length and exists check
            // in the click handlers, so the next tap encodes again.
            opVideoPath = new File(outputFile.getPath());
            Constant.dismissDialog();
            if (!opVideoPath.exists()) {
                Toast.makeText(activity, "Video not created", Toast.LENGTH_SHORT).show();
                return;
            }
            // The app string must equal one of these ShareType names. Any other value leaves the
            // video created and cached but not shared.
            if (app.equals(ShareType.FACEBOOK.name())) {
                shareVideoToFacebook(activity, opVideoPath.getPath());
            } else if (app.equals(ShareType.WHATSAPP.name())) {
                shareVideoToWhatsApp(activity, opVideoPath.getPath());
            } else if (app.equals(ShareType.INSTAGRAM.name())) {
                shareVideoToInstagram(activity, opVideoPath.getPath());
            } else if (app.equals(ShareType.TWITTER.name())) {
                shareVideoToTwitter(activity, opVideoPath.getPath());
            } else if (app.equals(ShareType.SHARE.name())) {
                shareVideo(opVideoPath);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The close button routes through here as well. Both paths pass the static preview list to
        // Constant.clearCache before the normal back handling runs.
        Constant.clearCache(messageDataArrayList);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler. This stops the
        // preview loop from touching views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
