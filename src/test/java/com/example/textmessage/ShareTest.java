/*
 * Tests sharing from a chat's theme page. Setup saves a three-message chat, opens it in
 * ChatScreenActivity, and keeps ThemeFragment1's view as page. share() picks a menu row and waits
 * for ShareVideoActivity to start. The screenshot test checks the saved JPEG and the WhatsApp
 * button, first with the package absent and then present. The video test checks one bitmap per
 * message, a three-frame three-second MP4 read back with a JCodec demuxer, and that the preview
 * stops once the screen is destroyed. The last test checks BitmapUtil.toBitmap on a cropped
 * picture.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.textmessage.text_messages_activity.ChatScreenActivity;
import com.example.textmessage.text_messages_activity.ShareVideoActivity;
import com.example.textmessage.text_messages_imagetovideo.BitmapUtil;
import com.example.textmessage.text_messages_fragment.ThemeFragment1;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_model.UserData;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.UserType;

import org.jcodec.common.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rect;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** A theme page's Share screenshot / Share video, on to ShareVideoActivity's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder under external storage where screenshots and videos are written.
     */
    private final File images = new File(Environment.getExternalStorageDirectory(), "Images");
    /**
     * View of ThemeFragment1, found in setup; the menu button and background are read from it.
     */
    private View page;

    /** Opens a saved three-message chat in Theme1 the way the chat list does. */
    @Before
    public void openChat() throws Exception {
        // FileProvider caches the storage root of the first test; Robolectric gives each test a new one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Storage permissions are granted so saving the screenshot and video is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserData chat = Constant.addNewChats(app);
        String[] texts = {"Hi there", "Hello, how are you?", "Fine"};
        for (int i = 0; i < texts.length; i++) {
            MessageData message = new MessageData();
            message.setMessage(texts[i]);
            // Even indices are sent and odd ones received: Hi there sent, Hello, how are you?
            // received, Fine sent.
            message.setType(i % 2 == 0 ? UserType.SEND.name() : UserType.RECEIVE.name());
            chat.getMessageDataArrayList().add(message);
        }
        ArrayList<UserData> chats = new ArrayList<>();
        chats.add(chat);
        // The chat is saved and also placed in the static fields, matching what the chat list sets
        // before opening a chat.
        Constant.saveUserData(app, chats);
        Constant.userDataArrayList = chats;
        Constant.userData = chat;
        Intent intent = new Intent(app, ChatScreenActivity.class);
        // Opens the existing chat at position 0, on tab 0.
        intent.putExtra(Constant.NEW_CHAT, false);
        intent.putExtra(Constant.CHAT_POS, 0);
        intent.putExtra(Constant.Tab_Position, 0);
        ChatScreenActivity chatScreen = Robolectric.buildActivity(ChatScreenActivity.class, intent).setup().get();
        // Keeps the last ThemeFragment1 found; page stays null if there is none.
        for (Fragment fragment : chatScreen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThemeFragment1) page = fragment.getView();
        }
    }

    /** Clicks a row of the theme page's menu and returns the ShareVideoActivity that opens. */
    private ActivityController<ShareVideoActivity> share(int menuRow) throws InterruptedException {
        page.findViewById(R.id.btnMoreOption).performClick();
        // The latest popup window is the menu the click just opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(menuRow).performClick();
        Intent next = null;
        // Polls up to 500 times with 10 ms sleeps, because the capture finishes off the main
        // thread; next stays null if nothing starts.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(ShareVideoActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity so the video test can drive its
        // lifecycle.
        return Robolectric.buildActivity(ShareVideoActivity.class, next).setup();
    }

    @Test
    public void screenshotIsSavedShownAndSharedToWhatsApp() throws Exception {
        ShareVideoActivity shareScreen = share(R.id.btnShareSS).get();
        View background = page.findViewById(R.id.background);
        File[] files = images.listFiles();
        // Exactly one file is expected, which relies on each test's fresh storage root starting
        // with an empty Images folder.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        // The first two bytes must be the JPEG start-of-image marker.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only the width and height, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        // The screenshot has the same size as the page's background view.
        assertEquals(background.getWidth(), options.outWidth);
        assertEquals(background.getHeight(), options.outHeight);
        assertEquals("Share Screenshot", ((TextView) shareScreen.findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) shareScreen.findViewById(R.id.imageView)).getDrawable());

        shareScreen.findViewById(R.id.btnShareWhatsApp).performClick();
        // Before the package is registered, the button only shows a toast.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registers an activity with a MAIN/LAUNCHER filter so the package resolves as an
        // installed app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        shareScreen.findViewById(R.id.btnShareWhatsApp).performClick();
        Intent send = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built from the provider authority, the images path and the saved file's name.
        assertEquals("content://com.example.textmessage.provider/images/" + files[0].getName(), stream.toString());
    }

    /**
     * Native graphics mode renders real pixels, so the sameAs comparisons between frames mean
     * something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoHasAFramePerMessageAndIsEncodedToMp4() throws Exception {
        ActivityController<ShareVideoActivity> controller = share(R.id.btnShareVideo);
        ShareVideoActivity shareScreen = controller.get();
        ArrayList<MessageData> messages = Constant.userData.getMessageDataArrayList();
        View background = page.findViewById(R.id.background);
        for (MessageData message : messages) {
            // Each message carries a bitmap the size of the background.
            assertEquals(background.getWidth(), message.getBitmapDrawable().getBitmap().getWidth());
            assertEquals(background.getHeight(), message.getBitmapDrawable().getBitmap().getHeight());
        }
        // Frame n shows messages 0 to n, so no two frames are alike.
        assertFalse(messages.get(0).getBitmapDrawable().getBitmap().sameAs(messages.get(1).getBitmapDrawable().getBitmap()));
        assertFalse(messages.get(1).getBitmapDrawable().getBitmap().sameAs(messages.get(2).getBitmapDrawable().getBitmap()));
        ImageView preview = shareScreen.findViewById(R.id.imageView);
        // The preview starts on the first message's frame.
        assertEquals(messages.get(0).getBitmapDrawable().getBitmap(), ((BitmapDrawable) preview.getDrawable()).getBitmap());

        shareScreen.findViewById(R.id.btnShareVideo).performClick();
        Intent send = null;
        // Encoding is slower, so this polls up to 1000 times, about ten seconds of sleeps.
        for (int i = 0; i < 1000 && send == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            send = shadowOf(shareScreen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File[] videos = images.listFiles((dir, name) -> name.endsWith(".mp4"));
        // Only .mp4 files are counted, so the share must have written exactly one video.
        assertEquals(1, videos.length);
        AbstractMP4DemuxerTrack track = new MP4Demuxer(NIOUtils.readableFileChannel(videos[0])).getVideoTrack();
        // Three frames, one per message.
        assertEquals(3, track.getFrameCount());
        // Each frame shows for a second, as the preview does.
        assertEquals(3.0, (double) track.getDuration().getNum() / track.getDuration().getDen(), 0.0);

        // Once the screen is gone, its preview stops cycling.
        controller.pause().stop().destroy();
        // The drawable shown when the screen is destroyed.
        Drawable shown = preview.getDrawable();
        // Advances the looper clock two seconds, longer than one frame, so a preview still cycling
        // would have swapped its drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Identity check: the same drawable object must still be shown.
        assertSame(shown, preview.getDrawable());
    }

    @Test
    public void croppedPictureConvertsEachRowFromItsOwnStart() {
        // Three pixels a row with two shown; pixel k is grey 40 * k.
        Picture picture = Picture.create(3, 2, ColorSpace.RGB, new Rect(0, 0, 2, 2));
        int[] plane = picture.getPlaneData(0);
        // i / 3 is the pixel index k of the three interleaved RGB ints, so pixel k holds 40 * k.
        for (int i = 0; i < plane.length; i++) plane[i] = (i / 3) * 40;
        Bitmap bitmap = BitmapUtil.toBitmap(picture);
        // Row 1 starts at pixel 3 because the stride is 3, giving 120 and then 160 at pixel 4.
        // Using the crop width 2 as the stride would start row 1 at pixel 2 and give 80.
        assertEquals(Color.rgb(120, 120, 120), bitmap.getPixel(0, 1));
        assertEquals(Color.rgb(160, 160, 160), bitmap.getPixel(1, 1));
    }
}
