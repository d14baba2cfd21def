package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.device.Devices;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** "+" → add dialog (the company has a screen) → picker → publish settings → the upload to the cloud album. */
@RunWith(RobolectricTestRunner.class)
public class UploadAlbumTest {
    private BackendStub backend;

    @Before
    public void signIn() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    /** A picture file made on this machine, as the picker returns it. */
    static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        return media;
    }

    /** Picks {@code media} in the picker the home opened, then saves the publish settings screen as it opens. */
    static void pickAndPublish(Activity home, LocalMedia... media) {
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(media));
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        ShadowActivity.IntentForResult publish = shadow.getNextStartedActivityForResult();
        assertEquals(AlbumOnlineSetActivity.class.getName(), publish.intent.getComponent().getClassName());
        try (ActivityController<AlbumOnlineSetActivity> p = Robolectric.buildActivity(AlbumOnlineSetActivity.class, publish.intent).setup()) {
            ((TitleView) p.get().findViewById(R.id.title_view)).rightView.performClick();
            shadow.receiveResult(publish.intent, Activity.RESULT_OK, shadowOf(p.get()).getResultIntent());
        }
    }

    @Test
    public void aPickedPictureIsUploadedToTheAlbum() throws Exception {
        String comId = Devices.createCompany("Acme");
        Devices.addScreen(comId, "screen-1", "Lobby screen");
        LocalMedia poster = picture("poster.jpg");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(() -> Albums.shown(c.get()) instanceof AlbumMainFragment);
            FragmentAlbumListBinding b = ((AlbumMainFragment) Albums.shown(c.get())).binding;
            await(() -> b.albumAddBtn.getVisibility() == View.VISIBLE && !CommonDataManager.onlyHasTv());
            b.albumAddBtn.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.add_album).performClick();
            pickAndPublish(c.get(), poster);

            await(() -> b.statusLl.getVisibility() == View.VISIBLE);
            await(() -> "All uploaded".equals(b.uploadStatusTv.getText().toString()));
            List<ExhibitionData.AlbumData> items = Albums.items(comId);
            assertEquals(1, items.size());
            assertEquals(0, items.get(0).fileType);
            await(() -> b.recyclerView.getAdapter().getItemCount() == 1);
        }
    }
}
