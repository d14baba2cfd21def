/*
 * Shared steps for composite-item tests. They write small picture and video files and register the
 * video's frame and metadata with Robolectric's media retriever shadow. They tap the views that
 * open the picker and answer the picker's result request with a LocalMedia. They lay screens out
 * at a fixed size, then catch the publish intent and save on AlbumOnlineSetActivity. Tests call
 * tap, pick, layOut and publish in that order: pick needs a result request left by the tapped
 * view, and publish needs the screen to have started AlbumOnlineSetActivity. Every wait runs the
 * main looper so work posted there can progress.
 */
package com.xiaomi.mitv.phone.tvassistant.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import java.util.List;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Picked files, the picker's answer, and the publish screen of a composite item. */
final class Composites {
    private Composites() {
    }

    /** Waits up to 20 s (the review poll runs every 5 s), running the main looper. */
    static void awaitLong(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock 10 ms and sleeps 10 ms of real time, so
        // background threads progress while posted main-thread tasks come due. The final assert
        // fails the test if the condition still does not hold after the last round.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes eight fixed bytes to dir/name, replacing any existing file, so the picked path exists
     * with nonzero length. Nothing here registers the file with the media retriever.
     */
    static File picture(File dir, String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5});
        return f;
    }

    /** A video file whose first frame, size and length the media retriever reports. */
    static File video(File dir, String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The shadow keys frames and metadata by this absolute path, the same one pick() later
        // puts in LocalMedia, so the screen's retriever finds them under it.
        String path = f.getAbsolutePath();
        // the shadow answers getFrameAtTime() with the frame at time 1
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // 15000 ms long, 1920x1080, no rotation; VideoBackgroundItemTest later expects the 1920
        // back as video_width in the uploaded media's ext.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return f;
    }

    /** Taps a view that opens the picker (which ignores a second opening within 800 ms). */
    static void tap(View v) throws InterruptedException {
        // 850 ms of real sleep clears the picker's 800 ms window with 50 ms to spare. Idling for 1
        // s then runs pending main-looper work before the click.
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Answers the picker the screen opened last with the file. */
    static void pick(Activity screen, File file) {
        // Takes the next pending result request from the screen's shadow and consumes it, so the
        // next pick sees the following request. The assert fails if the tap opened nothing for a
        // result.
        ShadowActivity s = shadowOf(screen);
        ShadowActivity.IntentForResult asked = s.getNextStartedActivityForResult();
        assertNotNull(asked);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        // A single-item list whose path and real path are both the absolute path registered with
        // the shadow. receiveResult then delivers RESULT_OK with the request code matched from
        // asked.intent, and idle() runs what the screen posts in response.
        Intent answer = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        s.receiveResult(asked.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the screen's views as a 1080x1920 window would. */
    static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // posted work (the screens size their canvas after layout) gets a laid-out tree each round
        for (int i = 0; i < 3; i++) {
            // EXACTLY specs force the decor view to 1080x1920 whatever its content asks for. The
            // following 20 ms of looper time runs what layout posted, and the next round lays out
            // whatever that work added.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Depth-first, pre-order search: returns root itself if it matches, otherwise the first match
     * among the children in child order, otherwise null; callers assert on the null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits for the publish screen that {@code screen} starts with the one new item and saves it
     * there, which hands a composite on to the album home's upload.
     */
    @SuppressWarnings("unchecked")
    static ExhibitionData.AlbumData publish(Activity screen) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        // the pickers it opened are in the started list before it
        awaitLong(() -> {
            // Each poll drains every started activity and keeps the last one aimed at
            // AlbumOnlineSetActivity; other entries, such as the pickers, are dropped.
            for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(AlbumOnlineSetActivity.class.getName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        // An absent origin extra reads as -1 and fails. The single item must have file type 2 and
        // a non-empty cover file on disk.
        assertEquals(0, next[0].getIntExtra("extra_album_origin", -1));
        List<ExhibitionData.AlbumData> items = (List<ExhibitionData.AlbumData>) next[0].getSerializableExtra("data_extra_album_list");
        assertEquals(1, items.size());
        ExhibitionData.AlbumData item = items.get(0);
        assertEquals(2, item.fileType);
        assertTrue(new File(item.coverPath).length() > 0);
        // Building with the caught intent gives the publish screen the same extras. Tapping the
        // title bar's right view saves the item.
        try (ActivityController<AlbumOnlineSetActivity> p = Robolectric.buildActivity(AlbumOnlineSetActivity.class, next[0]).setup()) {
            View save = ((TitleView) p.get().findViewById(R.id.title_view)).rightView;
            Views.tap(save);
        }
        return item;
    }
}
