/*
 * Two checks around video-background items. The first runs the whole flow with storage permission
 * granted: it picks a picture and a video on VideoBackgroundActivity, publishes through
 * Composites, awaits the upload, then checks the backend's copy. That copy should hold the cover
 * at position -1, the picture at 0, and the video at 1 with its metadata in ext. The second stores
 * a config reply with no video backgrounds in the DataStore and reads it back into
 * CommonDataManager.configData. It then checks that the lookups still answer, and restores the
 * previous config afterwards.
 */
package com.xiaomi.mitv.phone.tvassistant.split;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.android.lib.datastore.DataStore;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.xiaomi.mitv.phone.tvassistant.album.CompanyWithATv;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.album.VideoBackgroundActivity;
import com.xiaomi.mitv.phone.tventerprise.album.VideoBackgroundBaseView;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.AppConfigData;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A video-background item: a picture and a video, cover, publish, each file uploaded, review passed. */
@RunWith(RobolectricTestRunner.class)
public class VideoBackgroundItemTest extends CompanyWithATv {
    @Test
    public void uploadsThePictureTheVideoWithItsFrameAndTheCover() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Files.createTempDirectory("picks").toFile();
        File picture = Composites.picture(dir, "back.jpg");
        File video = Composites.video(dir, "front.mp4");

        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Reuses the split test's album-home lookup; the home controller stays open so the
            // view model doing the upload stays alive.
            await(() -> SplitScreenItemTest.albumHome(home.get()) != null);
            AlbumMainFragment album = SplitScreenItemTest.albumHome(home.get());

            VideoBackgroundActivity screen = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
            Composites.layOut(screen);
            VideoBackgroundBaseView view = Composites.find(screen.getWindow().getDecorView(), VideoBackgroundBaseView.class);
            assertNotNull(view);
            // Each add button is tapped and answered at once, so every pick consumes the request
            // its own tap made; finishChoose must then report both chosen.
            Composites.tap(view.findViewById(R.id.add_image));
            Composites.pick(screen, picture);
            Composites.tap(view.findViewById(R.id.add_video));
            Composites.pick(screen, video);
            assertTrue(view.finishChoose());
            Composites.layOut(screen);
            ((TitleView) screen.findViewById(R.id.title_view)).rightView.performClick();
            Composites.publish(screen);

            Composites.awaitLong(() -> !album.getVm().uploadAlbumList.isEmpty()
                    && album.getVm().uploadAlbumList.get(0).uploadStatus == ExhibitionData.UploadStatus.SUCCESS);
        }

        List<ExhibitionData.AlbumData> items = HttpItems.items(comId);
        assertEquals(1, items.size());
        ExhibitionData.AlbumData item = items.get(0);
        // The video's ext must carry the width Composites.video registered with the shadow (1920).
        // Its first-frame URL, taken from the shadowed frame, must end in .jpg and be repeated in
        // ext.
        assertTrue(item.isVideoBackground());
        assertEquals(3, item.mediaInfos.size());
        for (ExhibitionData.MediaInfo m : item.mediaInfos) {
            if (m.positionNum == -1) assertEquals(item.imgUrl, m.url);
            if (m.positionNum == 0) assertTrue(m.url.endsWith(".jpg"));
            if (m.positionNum == 1) {
                assertTrue(m.url.endsWith(".mp4"));
                JSONObject ext = new JSONObject(m.ext);
                assertEquals(1920, ext.getInt("video_width"));
                assertEquals(m.firstFrameUrl, ext.getString("first_frame_url"));
                assertTrue(m.firstFrameUrl.endsWith(".jpg"));
            }
        }
    }

    @Test
    public void aConfigWithoutVideoBackgroundsIsKeptWithNone() {
        // the config reply's data as the app's HTTP client parses it; this server sends no video backgrounds
        AppConfigData config = GsonUtils.fromJson("{\"carousel_effect\":[{\"index\":1,\"name\":\"淡入淡出\"}],"
                + "\"showDurations\":[{\"duration\":5,\"durationDes\":\"5秒\"}]}", AppConfigData.class);
        // kept for the next start as the config load keeps it, then read back as that start does
        DataStore store = DsManager.INSTANCE.getDelegate();
        // Stored in single-process mode under CommonDataManager.profile with key "configData", the
        // same key read back below.
        store.putParcelable(CommonDataManager.profile, "configData", config, DataStore.SINGLE_PROCESS_MODE);
        // The previous shared config is kept so the finally block restores it even when an assert
        // fails, leaving other tests unaffected.
        AppConfigData before = CommonDataManager.configData;
        try {
            CommonDataManager.configData = store.getParcelable(CommonDataManager.profile, "configData", config, DataStore.SINGLE_PROCESS_MODE);
            // With no video backgrounds in the config, the lookup for 1 returns null, while the
            // carousel effect with index 1 from the same reply still resolves to its name.
            assertNull(CommonDataManager.getVideoBackground(1));
            assertEquals("淡入淡出", CommonDataManager.getCarouselEffect(1).getName());
        } finally {
            CommonDataManager.configData = before;
        }
    }
}
