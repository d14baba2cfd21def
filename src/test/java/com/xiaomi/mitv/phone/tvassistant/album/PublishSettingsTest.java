/*
 * Opens the publish settings screen of an existing album item from the home grid and checks its
 * offline, timed and delete actions against the backend. Each test builds MainActivity, taps the
 * first grid cell through openFirstItem, and builds AlbumOnlineSetActivity from the for-result
 * intent that tap records. It acts on that screen until it finishes. Finally it reads the saved
 * item back with Albums.items and waits for the home grid or counter to catch up.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.phone.tventerprise.view.DatePickerDialog;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Publishing settings of an item already in the album: status, timed window, delete. */
@RunWith(RobolectricTestRunner.class)
public class PublishSettingsTest extends CompanyWithATv {
    @Override
    protected void addToCompany(String comId) throws Exception {
        // One online picture, so the counter starts at 1/1 and the grid holds a single cell.
        Albums.addPicture(comId, "welcome", 0);
    }

    /** Taps the first item of the album home's grid; returns the publish screen it asks for. */
    private static Intent openFirstItem(MainActivity home, FragmentAlbumListBinding b) throws Exception {
        await(() -> b.recyclerView.getAdapter().getItemCount() == 1);
        // Measure and layout create the view holders; without them position 0 has no holder and
        // the click would throw.
        b.recyclerView.measure(0, 0);
        b.recyclerView.layout(0, 0, 1080, 1920);
        b.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap asks for the publish screen with startActivityForResult, so the request appears
        // among the for-result intents.
        Intent publish = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AlbumOnlineSetActivity.class.getName(), publish.getComponent().getClassName());
        return publish;
    }

    private static void save(AlbumOnlineSetActivity screen) {
        View ok = ((TitleView) screen.findViewById(R.id.title_view)).rightView;
        Views.tap(ok);
    }

    @Test
    public void takingAnItemOfflineSavesItAndRefreshesTheList() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            await(() -> "1/1".equals(b.tvPictureNum.getText().toString()));
            try (ActivityController<AlbumOnlineSetActivity> p =
                         Robolectric.buildActivity(AlbumOnlineSetActivity.class, openFirstItem(c.get(), b)).setup()) {
                // Choosing offline and saving must leave onlineStatus 1 on the backend.
                p.get().findViewById(R.id.setItem_view_offline).performClick();
                save(p.get());
                // The backend is read only after the screen finishes, so the assert below runs
                // after the save.
                await(() -> p.get().isFinishing());
            }
            assertEquals(1, Albums.items(comId).get(0).onlineStatus);
            // The counter drops from 1/1 to 0/1 once the home refreshes.
            await(() -> "0/1".equals(b.tvPictureNum.getText().toString()));
        }
    }

    @Test
    public void aTimedWindowMustGoOnlineBeforeItGoesOffline() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            try (ActivityController<AlbumOnlineSetActivity> p =
                         Robolectric.buildActivity(AlbumOnlineSetActivity.class, openFirstItem(c.get(), b)).setup()) {
                // Switches to timing mode and sets the offline time first, one hour and 30 seconds
                // from now.
                p.get().findViewById(R.id.setItem_view_timing).performClick();
                long now = System.currentTimeMillis();
                p.get().findViewById(R.id.setItem_view_offline_time).performClick();
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).listener.onSureClick(now + 3_600_000L + 30_000L);
                // An online time two hours out falls after the offline time, so it is rejected
                // with this toast.
                p.get().findViewById(R.id.setItem_view_online_time).performClick();
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).listener.onSureClick(now + 7_200_000L);
                assertEquals("The online time must be before the offline time", Toasts.latestText());

                // Retried with one minute from now, which is before the offline time and is
                // accepted.
                p.get().findViewById(R.id.setItem_view_online_time).performClick();
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).listener.onSureClick(now + 60_000L);
                save(p.get());
                await(() -> p.get().isFinishing());
            }
            ExhibitionData.AlbumData saved = Albums.items(comId).get(0);
            // Status 2 is what a timed window saves. Both times come back as multiples of 60000
            // ms, so seconds are not kept: now plus 1 h 30 s is stored without its 30 s.
            assertEquals(2, saved.onlineStatus);
            assertEquals(0, saved.onlineTime % 60_000L);
            assertEquals(0, saved.offlineTime % 60_000L);
            assertTrue(saved.onlineTime < saved.offlineTime);
        }
    }

    @Test
    public void deletingAnItemRemovesItFromTheAlbum() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            try (ActivityController<AlbumOnlineSetActivity> p =
                         Robolectric.buildActivity(AlbumOnlineSetActivity.class, openFirstItem(c.get(), b)).setup()) {
                // Delete asks for confirmation; the sure button of the latest dialog confirms it.
                p.get().findViewById(R.id.delete_Tv).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
                await(() -> p.get().isFinishing());
            }
            // The backend holds no items and the home grid empties to zero cells.
            assertTrue(Albums.items(comId).isEmpty());
            await(() -> b.recyclerView.getAdapter().getItemCount() == 0);
        }
    }
}
