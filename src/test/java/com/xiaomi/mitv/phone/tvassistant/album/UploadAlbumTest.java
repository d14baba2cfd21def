/*
 * Walks one picture through the album home screen of the main activity, from the "+" button to a
 * finished upload. The createCompany override supplies the company, with one screen attached,
 * whose id the test then reads as comId. Storage permissions are granted before each test so the
 * picker can read the local file. The test then checks the on-screen status, the backend's stored
 * items and the list adapter, in that order.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.device.Devices;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.SignedInCompany;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** "+" → add dialog (the company has a screen) → picker → publish settings → the upload to the cloud album. */
@RunWith(RobolectricTestRunner.class)
public class UploadAlbumTest extends SignedInCompany {
    @Override
    protected String createCompany() throws InterruptedException {
        String id = Devices.createCompany("Acme");
        // The screen is what lets the wait below see onlyHasTv() become false before the add
        // button is pressed.
        Devices.addScreen(id, "screen-1", "Lobby screen");
        return id;
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPickedPictureIsUploadedToTheAlbum() throws Exception {
        LocalMedia poster = Albums.picture("poster.jpg");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentAlbumListBinding b = Albums.home(c.get());
            // Both conditions must hold before the click, because the dialog looked up next is
            // whatever dialog was shown most recently.
            await(() -> b.albumAddBtn.getVisibility() == View.VISIBLE && !CommonDataManager.onlyHasTv());
            b.albumAddBtn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.add_album).performClick();
            Albums.pickAndPublish(c.get(), poster);

            // The status strip appears first, and its text reaches "All uploaded" only later, so
            // the two are awaited separately.
            await(() -> b.statusLl.getVisibility() == View.VISIBLE);
            await(() -> "All uploaded".equals(b.uploadStatusTv.getText().toString()));
            List<ExhibitionData.AlbumData> items = Albums.items(comId);
            assertEquals(1, items.size());
            // fileType 0 is what a picked picture is stored with; the video case in
            // UploadRulesTest expects 1.
            assertEquals(0, items.get(0).fileType);
            // The visible list fills separately from the backend, so its single row gets its own
            // wait.
            await(() -> b.recyclerView.getAdapter().getItemCount() == 1);
        }
    }
}
