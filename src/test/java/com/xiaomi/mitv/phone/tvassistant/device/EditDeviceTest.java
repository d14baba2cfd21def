/*
 * Follows one TV from the device list through the editor, the info screen and the location picker,
 * each built by hand with Robolectric. The intent each screen starts is handed to the next, and
 * each result intent is handed back with receiveResult. The @Before adds a park, building and
 * floor tag chain and one TV to the company from CompanyWithDevices. Afterwards the device is read
 * from the backend to check the truncated name and all three tag ids.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tventerprise.AddressListActivity;
import com.xiaomi.mitv.phone.tventerprise.DeviceManagerActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceInfoActivity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Opening a device from the list, renaming it, placing it on a floor and saving. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceTest extends CompanyWithDevices {
    private long park, building, floor;

    @Before
    public void addDevices() throws Exception {
        // The tags form a chain: level 1 park with no parents, level 2 building under the park,
        // level 3 floor under both. Their ids are kept to compare with the saved device.
        park = Devices.addTag(comId, 0, 1, "North", 0, 0);
        building = Devices.addTag(comId, 0, 2, "Tower A", park, 0);
        floor = Devices.addTag(comId, 0, 3, "Floor 3", park, building);
        Devices.addTv(comId, "TV-1", "Lobby TV");
    }

    /**
     * The dialog's field is found by searching the window's decor view for the first EditText.
     */
    static EditText input(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order; returns the first EditText met, or null when the tree holds
     * none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static View pickerRow(Activity a, String name) {
        RecyclerView list = a.findViewById(R.id.rv_list_region);
        // The RecyclerView is measured and laid out at 1080x1920 so the adapter binds rows. Only
        // rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the tv_region_title text exactly. Returns null until the list has loaded,
            // which is why the caller polls.
            if (name.equals(((TextView) row.findViewById(R.id.tv_region_title)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void renamePlaceAndSave() throws Exception {
        Intent open;
        // The list activity is closed after the tap; only the intent it tried to start is kept.
        try (ActivityController<DeviceManagerActivity> c = Robolectric.buildActivity(DeviceManagerActivity.class).setup()) {
            await(() -> DeviceListTest.row(c.get(), "Lobby TV") != null);
            DeviceListTest.row(c.get(), "Lobby TV").performClick();
            open = shadowOf(c.get()).getNextStartedActivity();
        }
        // extra_action 1 is what a row tap puts in, the same value PowerTimerTest.editor builds.
        assertEquals(1, open.getIntExtra("extra_action", -1));

        try (ActivityController<DeviceActivity> device = Robolectric.buildActivity(DeviceActivity.class, open).setup()) {
            await(() -> ComposeScreens.texts(device.get()).contains("Lobby TV"));
            ComposeScreens.click(device.get(), "设备信息");
            // The info screen is started for a result, so its result intent must later reach the
            // editor through receiveResult.
            ShadowActivity.IntentForResult toInfo = shadowOf(device.get()).getNextStartedActivityForResult();
            Intent infoResult;
            try (ActivityController<DeviceInfoActivity> info = Robolectric.buildActivity(DeviceInfoActivity.class, toInfo.intent).setup()) {
                // rename: the input keeps 20 characters
                ComposeScreens.click(info.get(), "设备名称");
                AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
                input(nameDialog).setText("Reception TV near the main door");
                // A 31-character name leaves 20 characters in the field, so the input itself caps
                // the length: "Reception TV near the main door" becomes "Reception TV near th".
                assertEquals(20, input(nameDialog).getText().length());
                nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

                // the floor, picked in the location list, brings its park and building with it
                ComposeScreens.click(info.get(), "楼层");
                ShadowActivity.IntentForResult toPicker = shadowOf(info.get()).getNextStartedActivityForResult();
                assertEquals(AddressListActivity.class.getName(), toPicker.intent.getComponent().getClassName());
                try (ActivityController<AddressListActivity> picker = Robolectric.buildActivity(AddressListActivity.class, toPicker.intent).setup()) {
                    await(() -> pickerRow(picker.get(), "Floor 3") != null);
                    pickerRow(picker.get(), "Floor 3").performClick();
                    // The picker's result is delivered to the info screen by hand, because these
                    // activities are built separately and no result passes between them on its
                    // own.
                    shadowOf(info.get()).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
                }
                // The building name is shown on the info screen before its result goes back to the
                // editor.
                assertTrue(ComposeScreens.texts(info.get()).contains("Tower A"));
                ComposeScreens.click(info.get(), "返回");
                // The result intent is read while the info activity is still open, before the try
                // block closes its controller.
                infoResult = shadowOf(info.get()).getResultIntent();
            }
            // Nothing is saved until 确定 on the editor after the info result arrives. The test
            // waits for the editor to finish before reading the server.
            shadowOf(device.get()).receiveResult(toInfo.intent, Activity.RESULT_OK, infoResult);
            ComposeScreens.click(device.get(), "确定");
            await(device.get()::isFinishing);
        }
        Tv2Info saved = Devices.byId(comId, "TV-1", 0);
        // The server holds the 20-character name from the dialog, and the three tag ids match
        // park, building and floor in level order.
        assertEquals("Reception TV near th", saved.device_name);
        assertEquals(park, saved.first_tag_id);
        assertEquals(building, saved.second_tag_id);
        assertEquals(floor, saved.third_tag_id);
    }
}
