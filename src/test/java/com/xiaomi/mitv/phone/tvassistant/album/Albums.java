/*
 * Test helpers for the album screens. They seed album items by posting JSON through the app's own
 * ExhibitionService, read items back, create picker output and drive the album home inside
 * MainActivity. Seeding and reading block on the first emission, so they finish on the test thread
 * before the next step. home and shown rely on MainActivity's fragment tree: MainFragment in
 * R.id.root, its first child as the tab, and that tab's last child as the shown page.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.android.lib.netcommon.http.HttpService;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.phone.tventerprise.service.ExhibitionService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Album items on the backend stand-in, and the album home as the Enterprise tab shows it. */
final class Albums {
    private Albums() {
    }

    static ExhibitionService service() {
        // Each call asks HttpService for an ExhibitionService on AppConfig.URL_BACKEND.
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class);
    }

    /** Adds a picture item for all devices with the given online status (0 online, 1 offline). */
    static void addPicture(String comId, String name, int onlineStatus) {
        // Device type -1 targets all device types.
        addPicture(comId, name, onlineStatus, -1);
    }

    /** Adds a picture item for one device type (0 TVs, 1 screens, -1 all). */
    static void addPicture(String comId, String name, int onlineStatus, int deviceType) {
        // For example, onlineStatus 1 and deviceType 0 give the fields "type":0,"online_status":1.
        add(comId, name, "\"type\":" + deviceType + ",\"online_status\":" + onlineStatus);
    }

    /** Adds an online picture item for all devices with its own carousel effect. */
    static void addPictureWithEffect(String comId, String name, int carouselEffect) {
        add(comId, name, "\"type\":-1,\"online_status\":0,\"carousel_effect\":" + carouselEffect);
    }

    /**
     * Wraps one item in a JSON array with file_type 0 and an img_url ending in /album/name.jpg.
     * comId goes in unquoted, so it must be numeric.
     */
    private static void add(String comId, String name, String fields) {
        String json = "[{\"com_id\":" + comId + ",\"file_type\":0," + fields
                + ",\"img_url\":\"" + AppConfig.URL_BACKEND + "/album/" + name + ".jpg\"}]";
        // Fails the calling test unless the upload's returned data is TRUE.
        assertEquals(Boolean.TRUE, service().uploadPictureToAlbum(
                RequestBody.create(json, MediaType.parse("application/json"))).blockingFirst().getData());
    }

    static List<ExhibitionData.AlbumData> items(String comId) {
        // Passes null for three filters, then -1, 1 and 100, and a list of 0, 1 and 2.
        // blockingFirst waits for the answer before albumList is read from it.
        return service().getAlamListByTag(comId, null, null, null, -1, 1, 100, Arrays.asList(0, 1, 2))
                .blockingFirst().getData().albumList;
    }

    /** A picture file made on this machine, as the picker returns it. */
    static LocalMedia picture(String name) throws Exception {
        // The file is written to the app cache dir, so reusing a name overwrites the earlier file
        // of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A few fixed bytes serve as the content. The same path is set as both path and real path,
        // as the picker would report it.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        return media;
    }

    /** Picks {@code media} in the picker the home opened, then saves the publish settings screen as it opens. */
    static void pickAndPublish(Activity home, LocalMedia... media) {
        ShadowActivity shadow = shadowOf(home);
        // The home must already have asked for the picker; the first pending for-result intent is
        // taken as the gallery request.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(media));
        // The choice goes back under the extra_result_media key, as an ArrayList because
        // putParcelableArrayListExtra takes one.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        // Delivering the picker result makes the home ask for AlbumOnlineSetActivity next, and the
        // assert below checks that it did.
        ShadowActivity.IntentForResult publish = shadow.getNextStartedActivityForResult();
        assertEquals(AlbumOnlineSetActivity.class.getName(), publish.intent.getComponent().getClassName());
        try (ActivityController<AlbumOnlineSetActivity> p = Robolectric.buildActivity(AlbumOnlineSetActivity.class, publish.intent).setup()) {
            View save = ((TitleView) p.get().findViewById(R.id.title_view)).rightView;
            Views.tap(save);
            // Hands the publish screen's own result intent back to the home as RESULT_OK,
            // completing the for-result round trip the home started.
            shadow.receiveResult(publish.intent, Activity.RESULT_OK, shadowOf(p.get()).getResultIntent());
        }
    }

    /** Waits for the album home on the Enterprise tab and gives its views. */
    static FragmentAlbumListBinding home(MainActivity activity) throws InterruptedException {
        // Polls until the album home is the shown fragment, then returns the binding of that same
        // fragment.
        Accounts.await(() -> shown(activity) instanceof AlbumMainFragment);
        return ((AlbumMainFragment) shown(activity)).binding;
    }

    /** What the Enterprise tab shows now (the album home once the user has a company). */
    static Fragment shown(MainActivity activity) {
        // The cast fails if anything other than a MainFragment sits in R.id.root.
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        Fragment tab = main.getChildFragmentManager().getFragments().get(0);
        List<Fragment> children = tab.getChildFragmentManager().getFragments();
        // The last child is the one added most recently. While the tab has no child yet this
        // returns null, which the instanceof checks treat as false.
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
