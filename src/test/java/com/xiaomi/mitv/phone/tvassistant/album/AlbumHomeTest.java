/*
 * Drives MainActivity under Robolectric and checks the album home fragment: its header, its
 * counters, its grid and where it navigates. Each test seeds devices and album items on the
 * backend before building the activity. It then waits with await until AlbumMainFragment is the
 * shown fragment and reads that fragment's data binding. Navigation is checked by taking the next
 * started activity intent from the application shadow.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static com.xiaomi.mitv.phone.tvassistant.testing.Filters.chip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.xiaomi.mitv.phone.tvassistant.device.Devices;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.SignedInCompany;
import com.xiaomi.mitv.phone.tventerprise.DeviceManagerActivity;
import com.xiaomi.mitv.phone.tventerprise.ScanActivity;
import com.xiaomi.mitv.phone.tventerprise.SettingActivity;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The album home: company header, admin and device counts, the grid with its online/total counter. */
@RunWith(RobolectricTestRunner.class)
public class AlbumHomeTest extends SignedInCompany {
    /**
     * Creates a company with no devices. Each test adds only what it needs, and
     * withoutDevicesItOffersToAddOne sees none.
     */
    @Override
    protected String createCompany() throws InterruptedException {
        return Devices.createCompany("Acme");
    }

    /**
     * Takes the next activity the app started, so each call consumes one intent. When nothing more
     * was started, Robolectric returns null.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheCompanyItsDevicesAndItsItems() throws Exception {
        // One TV and two pictures, one online (status 0) and one offline (status 1), so the
        // counter below reads 1 online of 2.
        Devices.addTv(comId, "tv-1", "Hall TV");
        Albums.addPicture(comId, "welcome", 0);
        Albums.addPicture(comId, "old", 1);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(() -> Albums.shown(c.get()) instanceof AlbumMainFragment);
            FragmentAlbumListBinding b = ((AlbumMainFragment) Albums.shown(c.get())).binding;
            assertEquals("Acme", b.exhibitionCompanyName.getText().toString());
            assertEquals("1 administrators", b.adminCount.getText().toString());
            // The device count and the picture counter fill in later than the header, so they are
            // polled rather than asserted at once.
            await(() -> "1 devices".equals(b.tvDeviceNumber.getText().toString()));
            await(() -> "1/2".equals(b.tvPictureNum.getText().toString()));
            assertEquals(2, b.recyclerView.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, b.albumAddBtn.getVisibility());

            // Each click is followed directly by next(), so the intent checked is the one that
            // click started.
            b.titleView.rightView.performClick();
            assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
            b.companyDevice.performClick();
            assertEquals(DeviceManagerActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void withoutDevicesItOffersToAddOne() throws Exception {
        // No devices are seeded, so the home falls back to its empty-device state.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(() -> Albums.shown(c.get()) instanceof AlbumMainFragment);
            FragmentAlbumListBinding b = ((AlbumMainFragment) Albums.shown(c.get())).binding;
            await(() -> "No devices yet".equals(b.tvDeviceNumber.getText().toString()));
            assertEquals(View.GONE, b.albumAddBtn.getVisibility());
            assertTrue(b.loadingView.getVisibility() == View.VISIBLE);
            b.addDevice.performClick();
            Intent scan = next();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            // The scan screen gets a type extra of 0, read back as a serializable boxed Integer.
            assertEquals(0, scan.getSerializableExtra("type"));
        }
    }

    @Test
    public void filteringByDeviceTypeNarrowsTheGrid() throws Exception {
        Devices.addTv(comId, "tv-1", "Hall TV");
        Devices.addScreen(comId, "screen-1", "Door screen");
        // The fourth argument is the device type: 0 targets TVs and 1 targets screens. Filtering
        // on one type therefore leaves one of these two items.
        Albums.addPicture(comId, "for-tvs", 0, 0);
        Albums.addPicture(comId, "for-screens", 0, 1);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            await(() -> b.recyclerView.getAdapter().getItemCount() == 2);
            b.btFilter.performClick();
            // The filter dialog is the latest dialog shown. Its device-type chips appear later,
            // which is why a wait comes before the tap.
            AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
            TagFlexboxLayout types = filter.findViewById(com.android.logic.common.R.id.fl_device);
            await(() -> chip(types, "水牌") != null);
            chip(types, "水牌").performClick();
            // Confirming applies the filter: the grid narrows to one item and the filter result
            // bar appears.
            filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> b.recyclerView.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, b.rlFilterResult.getVisibility());
            // Closing the result bar clears the filter, which brings back both items and hides the
            // bar again.
            b.ivClose.performClick();
            await(() -> b.recyclerView.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, b.rlFilterResult.getVisibility());
        }
    }
}
