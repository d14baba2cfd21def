/*
 * Covers the cloud storage screen, AlbumManagerActivity, reached through ARouter routes, with a
 * BackendStub started for each test. Tests seed a company with pictures and a video through the
 * exhibition service, navigate by route and catch the started intent with
 * Routes.awaitStartedActivity. They then build the activity from that intent. Item counts come
 * from the list of whichever tab fragment is visible, so every count includes day-group header and
 * gap rows, not only media items.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.device.Devices;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.MyCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.albummanger.AlbumManagerActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.event.AlbumListRefreshEvent;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** Cloud storage from My company: video and picture tabs, day groups, delete the offline items. */
@RunWith(RobolectricTestRunner.class)
public class AlbumManagerTest {
    /**
     * Started in signIn and stopped in stop, so each test runs against its own backend instance.
     */
    private BackendStub backend;

    @Before
    public void signIn() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
    }

    @After
    public void stop() {
        backend.stop();
        // Clears the test account so the next test does not inherit this sign-in.
        MiAccountManager.setTestAccount(null, null);
    }

    /**
     * Builds the same upload payload as Albums.add, but with file_type 1, a video_url and a size.
     * The item targets all devices (type -1) with online_status 1.
     */
    private static void addVideo(String comId, String name) {
        // comId is spliced in unquoted, so it must be a numeric id for the JSON to parse.
        String json = "[{\"com_id\":" + comId + ",\"file_type\":1,\"type\":-1,\"online_status\":1,\"size\":2048"
                + ",\"img_url\":\"" + AppConfig.URL_BACKEND + "/album/" + name + ".jpg\",\"video_url\":\""
                + AppConfig.URL_BACKEND + "/album/" + name + ".mp4\"}]";
        // Blocks until the service answers, and fails the test unless the returned data is TRUE.
        assertEquals(Boolean.TRUE, Albums.service().uploadPictureToAlbum(
                RequestBody.create(json, MediaType.parse("application/json"))).blockingFirst().getData());
    }

    /**
     * Idles the main looper first so pending fragment transactions and adapter updates are
     * applied. It then returns the album list of the first visible fragment, or null while no
     * fragment is visible yet.
     */
    private static RecyclerView list(AlbumManagerActivity screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.requireView().findViewById(R.id.v_album_list);
        }
        return null;
    }

    /**
     * -1 means the list is not ready (no visible list, or no adapter yet). It never equals an
     * expected count, so await keeps polling.
     */
    private static int count(AlbumManagerActivity screen) {
        RecyclerView list = list(screen);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void recreatedScreenShowsOneTabWithItsItems() throws Exception {
        String comId = Devices.createCompany("Acme");
        addVideo(comId, "clip");
        // Under Robolectric the route only records the started intent. Routes.awaitStartedActivity
        // picks that intent up, and the controller builds the screen from it.
        ARouter.getInstance().build("/tventerprise/album_manager").navigation();
        Intent intent = Routes.awaitStartedActivity();
        try (ActivityController<AlbumManagerActivity> c = Robolectric.buildActivity(AlbumManagerActivity.class, intent).setup()) {
            // Two rows on the default video tab: one day-group header plus the clip.
            await(() -> count(c.get()) == 2);
            // e.g. after a rotation or when the system brings the screen back
            c.recreate();
            AlbumManagerActivity screen = c.get();
            await(() -> count(screen) == 2);
            // Checks that recreation leaves exactly one tab fragment visible; with two visible,
            // list() could read either one.
            assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).count());
        }
    }

    @Test
    public void deletesTheOfflinePicturesAndRefreshesTheAlbum() throws Exception {
        String comId = Devices.createCompany("Acme");
        // One offline and one online picture, then an offline video that lands on the video tab
        // rather than the picture tab.
        Albums.addPicture(comId, "old", 1);
        Albums.addPicture(comId, "welcome", 0);
        addVideo(comId, "clip");
        List<Object> refreshes = new ArrayList<>();
        // Records every AlbumListRefreshEvent posted. observeForever needs no lifecycle owner, so
        // events are caught even while no activity is open.
        LiveEventBus.get(AlbumListRefreshEvent.class).observeForever(refreshes::add);

        ARouter.getInstance().build("/tventerprise/my_company").navigation();
        Intent company = Routes.awaitStartedActivity();
        // The company screen only serves to start the cloud storage screen; it is closed before
        // that started intent is read.
        try (ActivityController<MyCompanyActivity> mc = Robolectric.buildActivity(MyCompanyActivity.class, company).setup()) {
            mc.get().findViewById(R.id.view_cloud_info).performClick();
        }
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        assertEquals(AlbumManagerActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<AlbumManagerActivity> c = Robolectric.buildActivity(AlbumManagerActivity.class, intent).setup()) {
            AlbumManagerActivity screen = c.get();
            // videos first: one day group (header + the clip)
            await(() -> count(screen) == 2);
            screen.findViewById(R.id.tabv_image).performClick();
            // pictures: the offline day group, a gap, then the online group
            await(() -> count(screen) == 5);
            RecyclerView pictures = list(screen);
            // Measuring and laying out the list creates its view holders; without that,
            // findViewHolderForAdapterPosition returns null.
            pictures.measure(1080, 1920);
            pictures.layout(0, 0, 1080, 1920);
            // Position 3 is the online group's header. The rows run: 0 offline header, 1 old
            // picture, 2 gap, 3 online header, 4 welcome picture.
            TextView online = pictures.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_album_info);
            assertTrue(online.getText().toString().endsWith("当前在线"));

            // long press the offline picture: select mode, the delete bar, then "select all" picks it alone
            pictures.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            TitleView title = screen.findViewById(R.id.title_bar);
            // Tapped twice in a row. The test then expects the delete bar to be showing and only
            // the offline picture to be deleted.
            title.rightMenuTv.performClick();
            title.rightMenuTv.performClick();
            PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(bar.isShowing());
            bar.getContentView().findViewById(R.id.template_delete).findViewById(R.id.menu_item_rl).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.dialog_sure).performClick();

            // Two items must remain on the backend, the online picture and the video, and none of
            // them may carry the old picture's URL.
            await(() -> Albums.items(comId).size() == 2);
            for (ExhibitionData.AlbumData a : Albums.items(comId)) assertFalse(a.imgUrl.endsWith("/old.jpg"));
            await(() -> !refreshes.isEmpty());
            // The picture tab drops back to two rows, and the delete bar closes once select mode
            // ends.
            await(() -> count(screen) == 2);
            assertFalse(bar.isShowing());
        }
    }
}
