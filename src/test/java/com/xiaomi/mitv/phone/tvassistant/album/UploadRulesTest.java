/*
 * Covers the upload's non-happy outcomes on the album home screen: a video refused in review, a
 * file that fails and is retried from the status dialog, and uploads left unfinished when the
 * activity closes. The add helper presses "+" and goes straight into Albums.pickAndPublish, then
 * waits for the status strip. The fake backend's review delay controls how long an item stays in
 * review. The local upload table read through Db's album DAO is checked alongside the status text.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.UploadStatus;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.phone.tventerprise.db.Db;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The upload's outcomes: refused in review, a failed file uploaded again, unfinished uploads restored at the next start. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest extends CompanyWithATv {
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * There is no dialog click between the add button and the picker here, unlike the flow in
     * UploadAlbumTest; returning once statusLl is visible means the upload has been queued.
     */
    private static void add(MainActivity home, FragmentAlbumListBinding b, LocalMedia media) throws Exception {
        await(() -> b.albumAddBtn.getVisibility() == View.VISIBLE);
        b.albumAddBtn.performClick();
        Albums.pickAndPublish(home, media);
        await(() -> b.statusLl.getVisibility() == View.VISIBLE);
    }

    /** Adds a video (a file with one frame) while the backend keeps new items in review. */
    private void addVideoHeldInReview(MainActivity home, FragmentAlbumListBinding b) throws Exception {
        LocalMedia clip = Albums.picture("clip.mp4");
        // The .mp4 name marks the item as a video, and the added frame makes frame extraction for
        // that path return a 16x9 bitmap.
        ShadowMediaMetadataRetriever.addFrame(clip.getRealPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // 3,600,000 ms is one hour, long enough to keep the item in review for the whole test.
        backend.setReviewDelayMillis(3_600_000);
        add(home, b, clip);
    }

    @Test
    public void aVideoRefusedInReviewCountsAsFailed() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            addVideoHeldInReview(c.get(), b);
            await(() -> Albums.items(comId).size() == 1);
            ExhibitionData.AlbumData added = Albums.items(comId).get(0);
            assertEquals(1, added.fileType);
            assertTrue(added.videoUrl.endsWith(".mp4"));
            // The item already exists on the backend, yet the counter still shows 0 of 1: an item
            // held in review does not count as uploaded.
            assertEquals("Uploading 0/1", b.uploadStatusTv.getText().toString());

            backend.rejectReview(added.imgmd5);
            // Rejecting first and only then dropping the delay to 0 means the next review check
            // sees the refusal at once.
            backend.setReviewDelayMillis(0);
            // Waits.upTo with a bound of 15 allows a longer wait than await does, since the
            // refusal arrives through a later review check.
            Waits.upTo(15, () -> "1 failed to upload".equals(b.uploadStatusTv.getText().toString()));
            assertEquals(UploadStatus.REVIEW_FAILED, Db.getInstance().getAlbumDao().queryAllUploadAlbum().get(0).uploadStatus);
        }
    }

    @Test
    public void aFailedFileIsUploadedAgainFromTheStatusDialog() throws Exception {
        LocalMedia poster = Albums.picture("poster.jpg");
        File file = new File(poster.getRealPath());
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        // The bytes are kept and the file is deleted, so the first upload fails for lack of a file
        // and the same content can be put back afterwards.
        assertTrue(file.delete());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            add(c.get(), b, poster);
            await(() -> "1 failed to upload".equals(b.uploadStatusTv.getText().toString()));
            // The failed upload left nothing on the backend.
            assertTrue(Albums.items(comId).isEmpty());

            // Restoring the file before the retry is what lets the second attempt succeed.
            java.nio.file.Files.write(file.toPath(), bytes);
            b.uploadStatusTv.performClick();
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.upload_list);
            // Under Robolectric the dialog's list has no view holders until it is measured and
            // laid out, so without these two calls findViewHolderForAdapterPosition(0) would
            // return null.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            // Tapping the status of the first row starts that file's upload again.
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_tv).performClick();
            await(() -> "All uploaded".equals(b.uploadStatusTv.getText().toString()));
            assertEquals(1, Albums.items(comId).size());
        }
    }

    @Test
    public void unfinishedUploadsAreRestoredAtTheNextStart() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            addVideoHeldInReview(c.get(), b);
            // The activity must not close until the row is stored as REVIEWING; otherwise there
            // would be no in-review state to restore.
            await(() -> Db.getInstance().getAlbumDao().queryAllUploadAlbum().stream().anyMatch(a -> a.uploadStatus == UploadStatus.REVIEWING));
        }
        // the app is gone while the video is in review; a picture that never went up was kept too
        ExhibitionData.AlbumData lost = new ExhibitionData.AlbumData();
        // The row is inserted with its uploadStatus left at the field's default, and with a path
        // that does not exist.
        lost.filePath = "/gone.jpg";
        lost.fileName = "gone.jpg";
        lost.comId = Long.parseLong(comId);
        Db.getInstance().getAlbumDao().insertAll(List.of(lost));
        // Review now finishes at once, so the restored video can complete after the restart.
        backend.setReviewDelayMillis(0);

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            // Running the queued main-thread work lets the restore happen before the strip's
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, b.statusLl.getVisibility());
            // Exactly one of the two restored rows must end up counted as failed.
            Waits.upTo(15, () -> "1 failed to upload".equals(b.uploadStatusTv.getText().toString()));
            List<ExhibitionData.AlbumData> stored = Db.getInstance().getAlbumDao().queryAllUploadAlbum();
            assertEquals(2, stored.size());
            for (ExhibitionData.AlbumData a : stored) {
                // Each row's path is passed as the assertion message, so a failure names the row:
                // /gone.jpg must still be UPLOADING and the video must be SUCCESS.
                assertEquals(a.filePath, a.filePath.equals("/gone.jpg") ? UploadStatus.UPLOADING : UploadStatus.SUCCESS, a.uploadStatus);
            }
        }
    }
}
