/*
 * Exercises the album grid's select mode and the batch publish flow it leads to. The company has
 * one TV and two online pictures with carousel effects 1 and 3. A long press on a cell starts
 * selection, later taps add cells, and the actions come from the popup bar found as the latest
 * PopupWindow. The batch test first uploads a local video through the picker and publish screens.
 * It then opens batch settings, previews an item from there and checks that saving keeps each
 * item's own effect.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity;
import com.xiaomi.mitv.phone.tventerprise.album.PreviewAlbumActivity;
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.VideoViewHolder;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.phone.tventerprise.view.EmVideoPlayer;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Select mode on the album grid (select all, delete, batch edit keeping differing settings) and the preview it leads to, of pictures and a video. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeTest extends CompanyWithATv {
    @Override
    protected void addToCompany(String comId) throws Exception {
        // Two different effects, so a batch edit of both shows a mixed value.
        Albums.addPictureWithEffect(comId, "first", 1);
        Albums.addPictureWithEffect(comId, "second", 3);
        Staging.loadStartData();
    }

    /**
     * Lays the grid out on every call so holders exist for the current adapter contents. A measure
     * spec of 0 is an unspecified size.
     */
    private static RecyclerView.ViewHolder cell(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** Taps an item of the select-mode bar (publish, loop on TV, delete). */
    private static void bar(int item) {
        // Takes the most recent popup of the whole application, so it must be called after select
        // mode has opened the bar.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each bar item holds its clickable row under menu_item_rl.
        popup.getContentView().findViewById(item).findViewById(R.id.menu_item_rl).performClick();
    }

    @Test
    public void selectAllThenDeleteEmptiesTheAlbum() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            await(() -> b.recyclerView.getAdapter().getItemCount() == 2);
            // A long press enters select mode with this cell selected, so the title counts one.
            cell(b.recyclerView, 0).itemView.performLongClick();
            assertEquals("已选择1张", b.titleView.titleTv.getText().toString());
            assertTrue(b.titleView.titleTv.isShown() && b.titleView.rightMenuTv.isShown());
            // Tapping the right menu selects all and relabels the menu.
            b.titleView.rightMenuTv.performClick();
            assertEquals("取消全选", b.titleView.rightMenuTv.getText().toString());

            bar(R.id.template_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
            await(() -> Albums.items(comId).isEmpty());
            await(() -> b.recyclerView.getAdapter().getItemCount() == 0);
            // The title is cleared once select mode ends after the delete.
            assertEquals("", b.titleView.titleTv.getText().toString());
        }
    }

    @Test
    public void batchEditOpensPublishSettingsWhoseCellsPreview() throws Exception {
        // Storage permissions are granted up front so the picker flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalMedia clip = Albums.picture("clip.mp4");
        // Registers a 16x9 frame at time 1 for this path, so the media retriever can return a
        // thumbnail for the file.
        ShadowMediaMetadataRetriever.addFrame(clip.getRealPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            await(() -> b.recyclerView.getAdapter().getItemCount() == 2);
            // a video uploaded and reviewed: the newest item, first on the grid
            await(() -> b.albumAddBtn.getVisibility() == View.VISIBLE);
            b.albumAddBtn.performClick();
            Albums.pickAndPublish(c.get(), clip);
            // Waits with Waits.upTo and a bound of 15 instead of the usual await.
            Waits.upTo(15, () -> "All uploaded".equals(b.uploadStatusTv.getText().toString()));
            await(() -> b.recyclerView.getAdapter().getItemCount() == 3);
            // The long press selects the video at position 0, and the taps add the pictures at 1
            // and 2, so all three are selected.
            cell(b.recyclerView, 0).itemView.performLongClick();
            cell(b.recyclerView, 1).itemView.performClick();
            cell(b.recyclerView, 2).itemView.performClick();
            // The bar's upload item opens batch settings; for this path the screen is asked for
            // with extra_album_origin 1.
            bar(R.id.album_upload);
            Intent publish = shadowOf(c.get()).getNextStartedActivityForResult().intent;
            assertEquals(AlbumOnlineSetActivity.class.getName(), publish.getComponent().getClassName());
            assertEquals(1, publish.getIntExtra("extra_album_origin", -1));

            try (ActivityController<AlbumOnlineSetActivity> p = Robolectric.buildActivity(AlbumOnlineSetActivity.class, publish).setup()) {
                RecyclerView cells = p.get().findViewById(R.id.recycler_view);
                assertEquals(3, cells.getAdapter().getItemCount());
                // Tapping the second cell's image opens the preview on that item, hence the
                // counter 2/3.
                cell(cells, 1).itemView.findViewById(R.id.image_view).performClick();
                Intent preview = shadowOf(p.get()).getNextStartedActivity();
                assertEquals(PreviewAlbumActivity.class.getName(), preview.getComponent().getClassName());
                try (ActivityController<PreviewAlbumActivity> v = Robolectric.buildActivity(PreviewAlbumActivity.class, preview).setup()) {
                    assertEquals("2/3", v.get().binding.titleView.rightMenuTv.getText().toString());
                    assertTrue(v.get().binding.titleView.rightMenuTv.isShown() && v.get().binding.titleView.leftView.isShown());
                    await(() -> v.get().binding.viewPager.getAdapter() != null);
                    // Jumping to page 0 without smooth scrolling updates the counter to 1/3 at
                    // once.
                    v.get().binding.viewPager.setCurrentItem(0, false);
                    assertEquals("1/3", v.get().binding.titleView.rightMenuTv.getText().toString());
                    // the video's page shows its first frame, sized to the page width as 1280x720
                    RecyclerView pages = (RecyclerView) v.get().binding.viewPager.getChildAt(0);
                    await(() -> pages.findViewHolderForAdapterPosition(0) instanceof VideoViewHolder);
                    EmVideoPlayer player = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_video);
                    assertTrue(player.getThumbImageView() != null);
                    int width = v.get().binding.viewPager.getMeasuredWidth();
                    assertTrue(width > 0);
                    // For example, a width of 1080 gives 1080 * 720 / 1280 = 607 with integer
                    // division.
                    assertEquals(width * 720 / 1280, player.getLayoutParams().height);
                }
                // the two items' carousel effects differ: "多种" is shown and saving keeps each one's own
                Spinner effects = p.get().findViewById(R.id.spinner1);
                assertEquals("多种", effects.getSelectedItem());
                View save = ((TitleView) p.get().findViewById(R.id.title_view)).rightView;
                Views.tap(save);
                await(() -> p.get().isFinishing());
            }
            // Effects are sorted so the check ignores item order: the pictures keep 1 and 3, and
            // the remaining 1 belongs to the video.
            List<Integer> kept = new ArrayList<>();
            for (ExhibitionData.AlbumData a : Albums.items(comId)) kept.add(a.carouselEffect);
            Collections.sort(kept);
            assertEquals(Arrays.asList(1, 1, 3), kept);
        }
    }
}
