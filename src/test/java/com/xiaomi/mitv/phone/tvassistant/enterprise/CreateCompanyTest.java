/*
 * Drives CreateCompanyActivity through its name step and logo step with a signed-in account and
 * BackendStub. It then checks what reaches the server, the local datastore and the
 * CompanyStatusEvent bus. typeName must run first because it moves from the name step to the logo
 * list. clickTile then taps a tile in that list, where position 0 opens the gallery and the tests
 * use 1 for a default logo. statuses records every posted status, and the @After stops the backend
 * and clears the account.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.CreateCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.AdminCompanyInfo;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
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
import stub.backend.BackendStub;

/** Creating a company: name, logo (default or uploaded from the gallery), then the success card. */
@RunWith(RobolectricTestRunner.class)
public class CreateCompanyTest {
    private BackendStub backend;
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        // Registered after sign-in and before any create, so status 0 on success or 1 on refusal
        // is caught.
        LiveEventBus.get(CompanyStatusEvent.class).observeForever(e -> statuses.add(e.status));
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    private static AdminCompanyInfo serverCompany() {
        // Reads what the server holds for this account, apart from the app's cache. mCompanyInfo
        // is null while no company exists.
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class).getComInfo().blockingFirst().getData();
    }

    private static void typeName(CreateCompanyActivity a, String name) {
        View step = a.findViewById(R.id.create_company_name);
        TextView next = step.findViewById(R.id.next_step_tv);
        // next_step_tv starts disabled and enables once the field has any text, blank spaces
        // included, which the refusal test relies on.
        assertFalse(next.isEnabled());
        ((EditText) step.findViewById(R.id.company_name_et)).setText(name);
        assertTrue(next.isEnabled());
        next.performClick();
        // After next, the name step is gone and the logo list shows.
        assertEquals(View.GONE, step.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.logo_list).getVisibility());
    }

    private static void clickTile(CreateCompanyActivity a, int position) {
        RecyclerView logos = a.findViewById(R.id.logo_list);
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes to its content. layout then
        // binds the view holders that findViewHolderForAdapterPosition needs.
        logos.measure(0, 0);
        logos.layout(0, 0, 1080, 1920);
        logos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_logo).performClick();
    }

    @Test
    public void createWithALogoFromTheGallery() throws Exception {
        // Storage read is granted ahead of time so the gallery flow is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = File.createTempFile("logo", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        try (ActivityController<CreateCompanyActivity> c = Robolectric.buildActivity(CreateCompanyActivity.class).setup()) {
            CreateCompanyActivity a = c.get();
            typeName(a, "Acme Displays");
            TextView complete = a.findViewById(R.id.logo_next_step_tv);
            // Complete stays disabled until a logo is chosen.
            assertFalse(complete.isEnabled());

            clickTile(a, 0); // the "add" tile opens the gallery
            ShadowActivity shadow = shadowOf(a);
            ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
            assertNotNull(gallery);
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            ArrayList<LocalMedia> chosen = new ArrayList<>();
            chosen.add(media);
            // The gallery result is built by hand: one LocalMedia under extra_result_media, with
            // path and real path both pointing to the temp file.
            shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
            // Complete enables only some time after the result is handled, so the test polls.
            await(complete::isEnabled);

            complete.performClick();
            View card = a.findViewById(R.id.create_succeed);
            await(() -> card.getVisibility() == View.VISIBLE);
            CompanyInfo server = serverCompany().mCompanyInfo;
            assertEquals("Acme Displays", server.comName);
            // The stored logo must be an http URL and not the local path, which shows the picture
            // went through the backend. The message argument prints the real value on failure.
            assertTrue(server.comLogo, server.comLogo.startsWith("http://") && server.comLogo.contains("/"));
            // The company info is also written to the datastore under CompanyModel /
            // key_company_info, and it must contain the server's comId.
            assertTrue(DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1).contains(server.comId));
            assertTrue(statuses.contains(0));
            assertEquals("Acme Displays", ((TextView) card.findViewById(R.id.company_name)).getText().toString());
            card.findViewById(R.id.complete_tv).performClick();
            // The complete button on the success card closes the screen.
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void aNameTheServerRefusesShowsItsMessage() throws Exception {
        try (ActivityController<CreateCompanyActivity> c = Robolectric.buildActivity(CreateCompanyActivity.class).setup()) {
            CreateCompanyActivity a = c.get();
            // Three spaces get past the name step, because next needs only non-empty text, but the
            // server refuses the name.
            typeName(a, "   ");
            clickTile(a, 1); // a default logo
            TextView complete = a.findViewById(R.id.logo_next_step_tv);
            assertTrue(complete.isEnabled());
            complete.performClick();
            // Status 1 follows the refusal, and idling the looper then lets the toast carrying the
            // server's message appear.
            await(() -> statuses.contains(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("企业名称不能为空", Toasts.latestText());
            assertEquals(View.GONE, a.findViewById(R.id.create_succeed).getVisibility());
            // The success card stays hidden and the server still has no company.
            assertEquals(null, serverCompany().mCompanyInfo);
        }
    }

    @Test
    public void theNameStepWarnsAtTwentyCharactersAndNeedsOne() throws Exception {
        try (ActivityController<CreateCompanyActivity> c = Robolectric.buildActivity(CreateCompanyActivity.class).setup()) {
            View step = c.get().findViewById(R.id.create_company_name);
            EditText name = step.findViewById(R.id.company_name_et);
            TextView next = step.findViewById(R.id.next_step_tv);
            name.setText("abcdefghijklmnopqrstuvwxyz");
            // 26 letters are cut to the first 20 with a limit toast, and next stays enabled
            // because the field is not empty.
            assertEquals("abcdefghijklmnopqrst", name.getText().toString());
            assertEquals("At most 20 characters", Toasts.latestText());
            assertTrue(next.isEnabled());
            name.setText("");
            // Clearing the field disables next again.
            assertFalse(next.isEnabled());
        }
    }
}
