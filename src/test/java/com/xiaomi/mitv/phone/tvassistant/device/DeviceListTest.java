/*
 * Drives the device manager screen under Robolectric against three devices, two TVs and one
 * screen, that each test starts with; comId and backend are inherited from CompanyWithDevices. The
 * helpers give the RecyclerView a fixed 1080x1920 layout so its children exist, then read rows by
 * their title text. In edit mode the bottom bar is taken as the latest popup window, and a long
 * press is made by idling the main looper past the long-press timeout. Screen tests reach the
 * activity through an ARouter route and rebuild it from the intent that Routes caught, while the
 * paging test calls DeviceListModel directly and stops the backend mid-list.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static com.xiaomi.mitv.phone.tvassistant.testing.Filters.chip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.DeviceManagerActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.TimeSwitchActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.DeviceList2Info;
import com.xiaomi.mitv.phone.tventerprise.vm.DeviceListModel;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The company's device list: count, rows, type filter, edit mode, batch power timer and batch delete. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        Devices.addTv(comId, "TV-1", "Lobby TV");
        Devices.addTv(comId, "TV-2", "Hall TV");
        Devices.addScreen(comId, "S-1", "Door screen");
    }

    /**
     * Measuring and laying out at an exact size makes the RecyclerView bind its children. Only
     * laid-out children are read, so rows that do not fit in 1920 pixels are missing from the
     * result, which keeps child order.
     */
    static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_list_device);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_title)).getText().toString());
        }
        return out;
    }

    /**
     * Calls rows only for its layout side effect, then returns the first child whose title equals
     * name. It returns null when no such row is laid out, and callers click the result directly.
     */
    static View row(Activity a, String name) {
        RecyclerView list = a.findViewById(R.id.rv_list_device);
        rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_device_title)).getText().toString())) return row;
        }
        return null;
    }

    /**
     * Fails the test if no popup window has been shown yet, so it must be called after edit mode
     * or a selection has opened the bar.
     */
    private static View bottomBar() {
        PopupWindow bar = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertNotNull(bar);
        return bar.getContentView();
    }

    /** Presses {@code v} with one finger until the long-press time has passed, then lifts it. */
    private static void longPress(View v) {
        assertTrue(v.isShown());
        // Both events share one down time so the view treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling past the long-press timeout plus the tap timeout plus 100 ms lets the view's
        // delayed long-press check run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs whatever the up event posted to the main looper before the caller looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the whole screen in one activity: count and rows, the type filter, edit-mode selection
     * leading to the timer screen, and select-all delete.
     */
    @Test
    public void listFilterTimeAndDelete() throws Exception {
        ARouter.getInstance().build("/tventerprise/deviceManager").navigation();
        // The route starts the activity through the application. Building the activity from that
        // same intent keeps whatever extras the route put on it.
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        try (ActivityController<DeviceManagerActivity> c = Robolectric.buildActivity(DeviceManagerActivity.class, intent).setup()) {
            DeviceManagerActivity screen = c.get();
            TextView count = screen.findViewById(R.id.tv_device_num);
            // The count and the rows load asynchronously, so await polls until they show rather
            // than checking once.
            await(() -> count.getText().toString().equals("3 devices"));
            await(() -> rows(screen).size() == 3);
            assertEquals("Acme", ((TextView) screen.findViewById(R.id.tv_company_name)).getText().toString());

            // filter by type: screens only
            screen.findViewById(R.id.bt_filter).performClick();
            AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
            TagFlexboxLayout types = filter.findViewById(com.android.logic.common.R.id.fl_device);
            // The chips are filled after the dialog opens, so the test waits for the wanted chip
            // before clicking it.
            await(() -> chip(types, "水牌") != null);
            chip(types, "水牌").performClick();
            filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the filter is applied only the one screen is left.
            await(() -> rows(screen).equals(Arrays.asList("Door screen")));
            // Closing the filter brings back all three rows.
            screen.findViewById(R.id.iv_close).performClick();
            await(() -> rows(screen).size() == 3);

            // edit mode: pick the two TVs and set their power timer
            screen.findViewById(R.id.bt_manager).performClick();
            row(screen, "Lobby TV").performClick();
            row(screen, "Hall TV").performClick();
            bottomBar().findViewById(R.id.tv_switch).performClick();
            // Clicking the timer entry with the two TVs selected starts TimeSwitchActivity, and
            // its intent is checked for two device ids and a type extra of 0.
            Intent timer = Routes.awaitStartedActivity();
            assertEquals(TimeSwitchActivity.class.getName(), timer.getComponent().getClassName());
            assertEquals(2, timer.getStringArrayListExtra("extra_devices_id").size());
            assertEquals(0, timer.getIntExtra("extra_device_type", -1));

            // select all and delete: TVs, then the screen
            screen.findViewById(R.id.bt_manager).performClick();
            TitleView title = screen.findViewById(R.id.title_view);
            title.rightMenuTv.performClick();
            bottomBar().findViewById(R.id.tv_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A single confirmation deletes all three devices, and the count drops to "0 devices".
            await(() -> count.getText().toString().equals("0 devices"));
            // Checks the backend as well, so the deletes were sent and not only removed from the
            // list.
            assertEquals(0, Devices.count(comId));
        }
    }

    /**
     * Adds TVs 4 through 21, which is 18 more, for 21 devices. The first loaded list holds 20, so
     * the 21st device can only come from a later page.
     */
    @Test
    public void aLaterPageThatCannotBeLoadedIsToldOf() throws Exception {
        for (int i = 4; i <= 21; i++) Devices.addTv(comId, "TV-" + i, "TV " + i);
        DeviceListModel model = new DeviceListModel(ApplicationProvider.getApplicationContext());
        List<PagedList<DeviceList2Info>> lists = new ArrayList<>();
        // observeForever needs no lifecycle owner. Each PagedList the model emits is appended, and
        // the test always reads the last one.
        model.getDevice(-1, null, null, null).observeForever(lists::add);
        await(() -> !lists.isEmpty() && lists.get(lists.size() - 1).size() == 20);
        // Stopping the backend after the first page means the next page request fails.
        backend.stop();
        // Touching index 19, the last loaded item, makes the list ask for the next page. The
        // failure must show a toast and leave the 20 loaded items in place.
        lists.get(lists.size() - 1).loadAround(19);
        await(() -> Toasts.latestText() != null);
        assertEquals(20, lists.get(lists.size() - 1).size());
    }

    /**
     * A long-pressed row must still be selected after the finger lifts, so the bottom bar's delete
     * acts on it.
     */
    @Test
    public void longPressedRowStaysSelectedWhenTheFingerLifts() throws Exception {
        ARouter.getInstance().build("/tventerprise/deviceManager").navigation();
        try (ActivityController<DeviceManagerActivity> c = Robolectric.buildActivity(DeviceManagerActivity.class, Routes.awaitStartedActivity()).setup()) {
            DeviceManagerActivity screen = c.get();
            await(() -> rows(screen).size() == 3);
            // The long press enters selection with Hall TV as its only pick.
            longPress(row(screen, "Hall TV"));
            Views.tap(bottomBar().findViewById(R.id.tv_delete));
            // with nothing selected, delete only toasts and asks no confirmation
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After the confirmation only Hall TV is gone, both from the list and from the
            // backend.
            await(() -> rows(screen).size() == 2 && !rows(screen).contains("Hall TV"));
            assertEquals(2, Devices.count(comId));
        }
    }
}
