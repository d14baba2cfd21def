/*
 * Exercises AddressListActivity, the picker for three-level location tags, and
 * TagDetailAddActivity, the screen that adds or edits one tag, against a stub backend. Setup signs
 * in, creates a company and keeps its id. Tests then seed tags either through the picker's add
 * flow or straight through DeviceService, and check the outcome by querying the server. Each
 * activity is built on its own, so the helpers lay out lists so rows exist, run the detail screen
 * from the intent the picker started, and pass the picker its result by hand. The last tests cover
 * screen-type labels and the name length limit.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.AddressListActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.TagDetailAddActivity;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** The three-level location tags a device is placed under, as the device editor picks them. */
@RunWith(RobolectricTestRunner.class)
public class LocationTagsTest {
    /**
     * Device type codes sent both as extras and as query parameters. The server keeps each type's
     * tags apart, as screensUseAreaCityAndShop checks.
     */
    private static final int TV = 0, SCREEN = 1;
    private BackendStub backend;
    /**
     * Company id as a string, read once in setup; addTag parses it to a long.
     */
    private String comId;

    @Before
    public void signInWithACompany() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class).createCompany("Acme", null, null, null).blockingFirst();
        // Looks up the company status service through its ARouter route so the company id can be
        // read the same way the app reads it.
        CompanyStatusService company = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        company.fetchCompanyInfo();
        // The fetch is asynchronous, so userHasCompany is polled until the company info has
        // arrived.
        await(company::userHasCompany);
        comId = company.getUserCompanyInfo().comId;
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    private List<TagInfo> tags(int deviceType, int level, Long park, Long building) {
        // Reads tags straight from the server. A null park or building leaves that filter unset,
        // as the top-level queries in the tests do.
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, DeviceService.class)
                .getAllTags(comId, deviceType, level, park, building).blockingFirst().getData();
    }

    private static List<String> names(List<TagInfo> tags) {
        // Sorted so that comparisons do not depend on the order the server returns.
        return tags.stream().map(t -> t.tagName).sorted().collect(Collectors.toList());
    }

    /** The picker as the device editor starts it for one level. */
    private static Intent picker(int deviceType, int level, long park, long building, long floor) {
        // Level 1, 2 and 3 mean park, building and floor for TVs. Callers pass -1 for ids not
        // chosen, and at level 1 a real park id preselects that park's row.
        return new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddressListActivity.class)
                .putExtra("extra_flag_device_type", deviceType)
                .putExtra("extra_flag_type", level)
                .putExtra("extra_flag_header", "Location")
                .putExtra("extra_flag_region_id", park)
                .putExtra("extra_flag_build_id", building)
                .putExtra("extra_flag_floor_id", floor);
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_list_region);
        // Exact 1080 by 1920 specs plus a layout make the adapter bind rows; rows that are not
        // laid out have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(Activity a, String name) {
        // The list is measured and laid out again on each call, so rows loaded since the last call
        // are bound. Returns null when no title matches.
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_region_title)).getText().toString())) return row;
        }
        return null;
    }

    /** Opens the add (or edit) screen the picker started, types the name and saves. */
    private static void saveOnDetailScreen(Intent detail, String name, String... alsoTap) throws Exception {
        try (ActivityController<TagDetailAddActivity> d = Robolectric.buildActivity(TagDetailAddActivity.class, detail).setup()) {
            TagDetailAddActivity screen = d.get();
            TagFlexboxLayout buildings = screen.findViewById(R.id.fl_build);
            for (String tag : alsoTap) {
                // Building chips load after the screen opens, so each one is awaited before it is
                // tapped; tapping a chip adds that building to the tag.
                await(() -> chip(buildings, tag) != null);
                chip(buildings, tag).performClick();
            }
            // Idling lets the chip taps settle before the name is typed.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) screen.findViewById(R.id.tv_device_title_info)).setText(name);
            ((TitleView) screen.findViewById(R.id.title_bar)).rightView.performClick();
            await(screen::isFinishing);
        }
    }

    private static View chip(TagFlexboxLayout tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            // Each chip is a ViewGroup whose first child is its TextView label; returns null if no
            // label matches.
            if (name.equals(((TextView) ((android.view.ViewGroup) tag).getChildAt(0)).getText().toString())) return tag;
        }
        return null;
    }

    /** Adds a tag from the picker's add button, then waits for the picker to show it. */
    private static void addFromPicker(AddressListActivity picker, String name, String... alsoTap) throws Exception {
        picker.findViewById(R.id.rl_add_btn).performClick();
        // The picker starts the add screen for a result; this takes the recorded request so the
        // same intent can run the detail screen.
        ShadowActivity.IntentForResult add = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(TagDetailAddActivity.class.getName(), add.intent.getComponent().getClassName());
        saveOnDetailScreen(add.intent, name, alsoTap);
        // Activities built separately are not linked, so the OK result is passed to the picker by
        // hand; this makes it reload and show the new row.
        shadowOf(picker).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        await(() -> row(picker, name) != null);
    }

    @Test
    public void addPlacesAndPickAFloor() throws Exception {
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 1, -1, -1, -1)).setup()) {
            // For TVs at level 1 the add button reads New park.
            assertEquals("New park", ((TextView) c.get().findViewById(R.id.tv_add_region)).getText().toString());
            addFromPicker(c.get(), "North campus");
        }
        // The only park, so index 0 is the one just added.
        long park = tags(TV, 1, null, null).get(0).id;
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 2, park, -1, -1)).setup()) {
            addFromPicker(c.get(), "Building A");
            addFromPicker(c.get(), "Building B");
        }
        List<TagInfo> buildings = tags(TV, 2, park, null);
        assertEquals(List.of("Building A", "Building B"), names(buildings));
        long a = buildings.stream().filter(b -> b.tagName.equals("Building A")).findFirst().get().id;

        // a new floor fans out to each building chosen on the add screen
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 3, park, a, -1)).setup()) {
            AddressListActivity floors = c.get();
            // Adding from building A's floor list with Building B also tapped places 3F under both
            // buildings, as the two server queries below check.
            addFromPicker(floors, "3F", "Building B");
            assertEquals(List.of("3F"), names(tags(TV, 3, park, a)));
            long b = buildings.stream().filter(x -> x.tagName.equals("Building B")).findFirst().get().id;
            assertEquals(List.of("3F"), names(tags(TV, 3, park, b)));

            // picking a floor returns it to the device editor
            row(floors, "3F").performClick();
            // Tapping a row outside edit mode finishes the picker with the tapped TagInfo. Its
            // parent building is the one the picker was opened for.
            assertTrue(floors.isFinishing());
            Intent result = shadowOf(floors).getResultIntent();
            TagInfo picked = (TagInfo) result.getSerializableExtra(AddressListActivity.EXTRA_RESULT_DATA);
            assertEquals("3F", picked.tagName);
            assertEquals(a, picked.tagParentBuildingId);
            assertEquals(Activity.RESULT_OK, shadowOf(floors).getResultCode());
        }
    }

    private long addPark(int deviceType, String name) {
        // Parks have no parent, so both parent ids are 0.
        return addTag(deviceType, 1, name, 0, 0);
    }

    private long addTag(int deviceType, int level, String name, long park, long building) {
        TagInfo tag = new TagInfo();
        tag.comId = Long.parseLong(comId);
        tag.tagLevel = level;
        tag.tagDeviceType = deviceType;
        tag.tagName = name;
        tag.tagParentParkId = park;
        tag.tagParentBuildingId = building;
        // The server takes a JSON list of tags, here holding one, and answers with the new tag's
        // id as a string, which is parsed to a long.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(com.android.lib.netcommon.gson.GsonUtils.toJson(List.of(tag)),
                okhttp3.MediaType.parse("application/json; charset=utf-8"));
        return Long.parseLong(HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, DeviceService.class)
                .addTag(deviceType, body).blockingFirst().getData());
    }

    @Test
    public void renameAndDeleteInEditMode() throws Exception {
        addPark(TV, "North campus");
        addPark(TV, "South campus");
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 1, -1, -1, -1)).setup()) {
            AddressListActivity picker = c.get();
            await(() -> row(picker, "South campus") != null);
            ((TitleView) picker.findViewById(R.id.title_bar)).rightMenuTv.performClick();
            assertEquals(View.GONE, picker.findViewById(R.id.rl_add_btn).getVisibility());
            // a tap on a row picks nothing while editing
            row(picker, "North campus").performClick();
            assertTrue(!picker.isFinishing());

            row(picker, "North campus").findViewById(R.id.iv_region_edit).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(picker).getNextStartedActivityForResult();
            saveOnDetailScreen(edit.intent, "North park");
            // The picker gets no result here, so the rename is checked on the server.
            assertEquals(List.of("North park", "South campus"), names(tags(TV, 1, null, null)));

            row(picker, "South campus").findViewById(R.id.iv_region_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> row(picker, "South campus") == null);
            assertEquals(List.of("North park"), names(tags(TV, 1, null, null)));
        }
    }

    @Test
    public void editedFloorMovesToTheBuildingChosenOnTheEditScreen() throws Exception {
        long park = addPark(TV, "North campus");
        // a and b are the ids of two buildings under the park; 3F starts under a.
        long a = addTag(TV, 2, "Building A", park, 0), b = addTag(TV, 2, "Building B", park, 0);
        addTag(TV, 3, "3F", park, a);
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 3, park, a, -1)).setup()) {
            AddressListActivity floors = c.get();
            await(() -> row(floors, "3F") != null);
            Views.tap(((TitleView) floors.findViewById(R.id.title_bar)).rightMenuTv);
            Views.tap(row(floors, "3F").findViewById(R.id.iv_region_edit));
            saveOnDetailScreen(shadowOf(floors).getNextStartedActivityForResult().intent, "3F", "Building B");
        }
        assertEquals(List.of("3F"), names(tags(TV, 3, park, b)));
        // The floor was moved, not copied: building a no longer holds it.
        assertTrue(tags(TV, 3, park, a).isEmpty());
    }

    @Test
    public void afterDeletingThePreselectedRowATapPicksTheTappedRow() throws Exception {
        addPark(TV, "North campus");
        long south = addPark(TV, "South campus");
        // Opening level 1 with the south id preselects South campus, which this test then deletes.
        try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(TV, 1, south, -1, -1)).setup()) {
            AddressListActivity picker = c.get();
            await(() -> row(picker, "South campus") != null);
            TextView edit = ((TitleView) picker.findViewById(R.id.title_bar)).rightMenuTv;
            Views.tap(edit);
            Views.tap(row(picker, "South campus").findViewById(R.id.iv_region_delete));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> row(picker, "South campus") == null);
            // A second tap on the title menu leaves edit mode, so the next row tap picks that row.
            Views.tap(edit);
            Views.tap(row(picker, "North campus"));
            assertTrue(picker.isFinishing());
            TagInfo picked = (TagInfo) shadowOf(picker).getResultIntent().getSerializableExtra(AddressListActivity.EXTRA_RESULT_DATA);
            assertEquals("North campus", picked.tagName);
        }
    }

    @Test
    public void screensUseAreaCityAndShop() throws Exception {
        long area = addPark(SCREEN, "East");
        String[] adds = {"New area", "New city", "New shop"};
        // Each level's add label for screens is checked in turn, with the area id passed as the
        // parent.
        for (int level = 1; level <= 3; level++) {
            try (ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, picker(SCREEN, level, area, -1, -1)).setup()) {
                assertEquals(adds[level - 1], ((TextView) c.get().findViewById(R.id.tv_add_region)).getText().toString());
            }
        }
        // Opens the detail screen directly for a level-3 screen tag to check its title and field
        // label.
        Intent addShop = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), TagDetailAddActivity.class)
                .putExtra("extra_flag_edit_type", 1).putExtra("extra_flag_device_type", SCREEN).putExtra("extra_flag_type", 3);
        try (ActivityController<TagDetailAddActivity> d = Robolectric.buildActivity(TagDetailAddActivity.class, addShop).setup()) {
            TagDetailAddActivity screen = d.get();
            assertEquals("New shop", ((TitleView) screen.findViewById(R.id.title_bar)).titleTv.getText().toString());
            assertEquals("Shop name", ((TextView) screen.findViewById(R.id.tv_device_title)).getText().toString());
        }
        // screen tags are kept apart from the TVs' ones
        assertEquals(List.of("East"), names(tags(SCREEN, 1, null, null)));
        // The TV level-1 list stays empty even though a screen area exists.
        assertTrue(tags(TV, 1, null, null).isEmpty());
    }

    @Test
    public void namesAreLimitedToTwentyLatinOrTenWideCharacters() throws Exception {
        Intent addPark = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), TagDetailAddActivity.class)
                .putExtra("extra_flag_edit_type", 1).putExtra("extra_flag_device_type", TV).putExtra("extra_flag_type", 1);
        // The name field counts a Latin character as 1 and a wide one as 2, with 20 as the limit.
        // So 26 letters keep 20, 12 wide characters keep 10, and ab plus 10 wide keep ab plus 9 (2
        // + 18 = 20).
        try (ActivityController<TagDetailAddActivity> d = Robolectric.buildActivity(TagDetailAddActivity.class, addPark).setup()) {
            EditText name = d.get().findViewById(R.id.tv_device_title_info);
            name.setText("abcdefghijklmnopqrstuvwxyz");
            assertEquals("abcdefghijklmnopqrst", name.getText().toString());
            // Clearing first makes each check start from an empty field.
            name.setText("");
            name.setText("一二三四五六七八九十百千");
            assertEquals("一二三四五六七八九十", name.getText().toString());
            name.setText("");
            name.setText("ab一二三四五六七八九十");
            assertEquals("ab一二三四五六七八九", name.getText().toString());
        }
    }
}
