/*
 * Runs the whole split-screen flow on Robolectric. Start data is loaded and the home screen's
 * album fragment is awaited. The first template is chosen, a picture and a video are picked into
 * its two zones, and the item is published through Composites. The album view model's upload list
 * is then polled until its first entry succeeds. Afterwards the backend's copy is checked: file
 * type, template, cover, and every media entry with its MD5. comId is inherited from
 * CompanyWithATv.
 */
package com.xiaomi.mitv.phone.tvassistant.split;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.EncryptUtils;
import com.xiaomi.mitv.phone.tvassistant.album.CompanyWithATv;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.split.SplitScreenEditActivity;
import com.xiaomi.mitv.phone.tventerprise.split.SplitScreenLayout;
import com.xiaomi.mitv.phone.tventerprise.split.SplitTemplateActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A split-screen item: template, a picture and a video in its zones, cover, publish, upload, review. */
@RunWith(RobolectricTestRunner.class)
public class SplitScreenItemTest extends CompanyWithATv {
    /**
     * Walks from the MainFragment at R.id.root to its first child fragment, then to that one's
     * children. It returns the last child only if it is an AlbumMainFragment and null otherwise,
     * so await keeps polling until the album home is shown.
     */
    static AlbumMainFragment albumHome(MainActivity activity) {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(com.xiaomi.mitv.phone.tvassistant.R.id.root);
        List<androidx.fragment.app.Fragment> children = main.getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments();
        return children.isEmpty() || !(children.get(children.size() - 1) instanceof AlbumMainFragment)
                ? null : (AlbumMainFragment) children.get(children.size() - 1);
    }

    @Test
    public void uploadsEveryFileOfTheItemWithItsCoverAndPassesReview() throws Exception {
        Staging.loadStartData();
        File dir = Files.createTempDirectory("picks").toFile();
        File picture = Composites.picture(dir, "top.jpg");
        File video = Composites.video(dir, "bottom.mp4");

        // The home controller stays open through the whole flow so the album fragment and its view
        // model stay alive while the upload is awaited.
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(() -> albumHome(home.get()) != null);
            AlbumMainFragment album = albumHome(home.get());

            SplitTemplateActivity templates = Robolectric.buildActivity(SplitTemplateActivity.class).setup().get();
            Composites.layOut(templates);
            RecyclerView grid = templates.findViewById(R.id.recycler_view);
            assertEquals(3, grid.getAdapter().getItemCount());   // the displayed split templates only
            // findViewHolderForAdapterPosition finds a row only once layOut has bound it. The
            // click must start SplitScreenEditActivity, and its intent is reused to build the
            // editing screen with the same extras.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent edit = shadowOf(templates).getNextStartedActivity();
            assertEquals(SplitScreenEditActivity.class.getName(), edit.getComponent().getClassName());

            SplitScreenEditActivity screen = Robolectric.buildActivity(SplitScreenEditActivity.class, edit).setup().get();
            Composites.layOut(screen);
            SplitScreenLayout zones = Composites.find(screen.getWindow().getDecorView(), SplitScreenLayout.class);
            assertNotNull(zones);
            // A second pass lets children that the layout adds once it has been sized be in place
            // before they are counted.
            Composites.layOut(screen);
            assertEquals(2, zones.getChildCount() - 1);   // two zones and the line between them
            // Next step stays disabled until every zone is filled.
            assertFalse(screen.findViewById(R.id.next_step).isEnabled());

            // Child 0 takes the picture and child 1 the video. Each tap is followed at once by
            // pick, so the request pick consumes is the one this tap made.
            Composites.tap(zones.getChildAt(0));
            Composites.pick(screen, picture);
            Composites.tap(zones.getChildAt(1));
            Composites.pick(screen, video);
            assertTrue(zones.isHasSelectVideo());
            // Next step becomes enabled only after both zones hold media.
            assertTrue(screen.findViewById(R.id.next_step).isEnabled());
            Composites.layOut(screen);
            screen.findViewById(R.id.next_step).performClick();
            Composites.publish(screen);

            Composites.awaitLong(() -> !album.getVm().uploadAlbumList.isEmpty()
                    && album.getVm().uploadAlbumList.get(0).uploadStatus == ExhibitionData.UploadStatus.SUCCESS);
        }

        // Read after the controller has closed; the backend must list exactly one item for the
        // company.
        List<ExhibitionData.AlbumData> items = HttpItems.items(comId);
        assertEquals(1, items.size());
        ExhibitionData.AlbumData item = items.get(0);
        assertEquals(2, item.fileType);
        // templateId 1 is expected for the template at grid position 0.
        assertEquals(1, item.templateId);
        // The MD5 is taken of the URL string, not the file's bytes, as lowercase hex; the same
        // rule is checked for each media entry's md5.
        assertEquals(EncryptUtils.encryptMD5ToString(item.imgUrl).toLowerCase(), item.imgmd5);
        // Three entries: the cover at position -1, whose URL must equal imgUrl, and one per zone.
        // The entry at position 1 must be the video (type 1), whose ext JSON repeats firstFrameUrl
        // under first_frame_url.
        assertEquals(3, item.mediaInfos.size());
        for (ExhibitionData.MediaInfo m : item.mediaInfos) {
            assertTrue(m.url.startsWith("http://staging-api.backend.example/enttv-img/"));
            assertEquals(EncryptUtils.encryptMD5ToString(m.url).toLowerCase(), m.md5);
            if (m.positionNum == -1) assertEquals(item.imgUrl, m.url);
            if (m.positionNum == 1) {
                assertEquals(1, m.type);
                assertTrue(m.url.endsWith(".mp4"));
                assertEquals(m.firstFrameUrl, new org.json.JSONObject(m.ext).getString("first_frame_url"));
            }
        }
    }
}
