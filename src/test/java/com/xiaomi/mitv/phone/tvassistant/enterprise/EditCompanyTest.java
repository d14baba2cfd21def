/*
 * Checks that a company's name, size band, industry and logo can each be edited from the company
 * detail screen and are saved on the stub backend. Setup starts the stub, signs in, creates a
 * company through CompanyService and records every CompanyStatusEvent. The test then goes from
 * MyCompanyActivity to CompanyDetailActivity and, for the logo, to CreateCompanyActivity. After
 * each edit it waits for one more event with status 6, then reads the company back from the
 * server. Small helpers find the list inside the latest dialog so an option can be picked.
 * Teardown stops the stub and clears the test account.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.CompanyDetailActivity;
import com.xiaomi.mitv.phone.tventerprise.CreateCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.MyCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.CompanyLogo;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** Editing the company: name, size band, industry and logo, each saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditCompanyTest {
    private BackendStub backend;
    /**
     * Every CompanyStatusEvent status seen since setup, in arrival order. JUnit makes a new
     * instance for each test, so the list starts empty for each test and grows across the edits of
     * one test.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void signInWithACompany() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        // Creates the company straight through the service so the screens under test have one to
        // load; only a 200 code lets setup continue.
        assertEquals(200, service().createCompany("Acme", null, "1-9人", null).blockingFirst().getCode());
        // observeForever needs no lifecycle owner, so events are recorded even while no activity
        // is resumed.
        LiveEventBus.get(CompanyStatusEvent.class).observeForever(e -> statuses.add(e.status));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clears the signed-in account so the next test begins signed out.
        MiAccountManager.setTestAccount(null, null);
    }

    private static CompanyService service() {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class);
    }

    private static CompanyInfo server() {
        return service().getComInfo().blockingFirst().getData().mCompanyInfo;
    }

    /**
     * Depth-first search of the view tree for the first ListView; returns null when the tree has
     * none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Clicks a row of the list inside the most recently shown dialog; null is passed as the
     * clicked view and the position doubles as the row id.
     */
    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = list(dialog.getWindow().getDecorView());
        items.performItemClick(null, position, position);
    }

    private void awaitSaved(int count) throws InterruptedException {
        // Counts are cumulative: the third edit waits for three events with status 6, because
        // events from earlier edits stay in the list.
        await(() -> statuses.stream().filter(s -> s == 6).count() >= count);
    }

    @Test
    public void editNameSizeIndustryAndLogo() throws Exception {
        MyCompanyActivity company = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        company.findViewById(R.id.company_card).performClick();
        // The card click only records the intent on the shadow; the detail screen is then built
        // from that intent by hand.
        Intent edit = shadowOf(company).getNextStartedActivity();
        try (ActivityController<CompanyDetailActivity> c = Robolectric.buildActivity(CompanyDetailActivity.class, edit).setup()) {
            CompanyDetailActivity a = c.get();
            TextView name = a.findViewById(R.id.company_name_select);
            // The name is filled in asynchronously from the server, so it is polled rather than
            // read at once.
            await(() -> "Acme".equals(name.getText().toString()));
            assertEquals("1-9人", ((TextView) a.findViewById(R.id.company_size_select)).getText().toString());

            a.findViewById(R.id.name).performClick();
            Dialog nameDialog = ShadowDialog.getLatestDialog();
            ((TextView) nameDialog.findViewById(R.id.edittext)).setText("Acme Screens");
            nameDialog.findViewById(R.id.ok).performClick();
            awaitSaved(1);
            assertEquals("Acme Screens", server().comName);

            a.findViewById(R.id.size).performClick();
            // Position 2 in the size dialog must map to index 2 of companySizeArray, as the
            // assertion below checks.
            choose(2);
            awaitSaved(2);
            assertEquals(CompanyInfo.companySizeArray[2], server().comType);

            a.findViewById(R.id.type).performClick();
            choose(3);
            awaitSaved(3);
            assertEquals("Education / Training", server().comIndustry);
            // Checks the label on screen as well as the server value.
            assertEquals("Education / Training", ((TextView) a.findViewById(R.id.company_type_select)).getText().toString());

            // the logo goes through the create screen's logo step
            a.findViewById(R.id.company_avatar_iv).performClick();
            Intent logoStep = shadowOf(a).getNextStartedActivity();
            try (ActivityController<CreateCompanyActivity> l = Robolectric.buildActivity(CreateCompanyActivity.class, logoStep).setup()) {
                CreateCompanyActivity logo = l.get();
                // When opened for the logo only, the create screen hides its name field.
                assertEquals(View.GONE, logo.findViewById(R.id.create_company_name).getVisibility());
                RecyclerView tiles = logo.findViewById(R.id.logo_list);
                // A RecyclerView makes no view holders until it is measured and laid out; without
                // these two calls findViewHolderForAdapterPosition would have nothing to return.
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
                tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_logo).performClick();
                logo.findViewById(R.id.logo_next_step_tv).performClick();
                await(logo::isFinishing);
            }
            awaitSaved(4);
            CompanyInfo saved = server();
            // The saved logo must be one of the default logos' URLs. Name and industry are checked
            // again to show that saving the logo left them unchanged.
            assertTrue(CompanyLogo.getDefaultLogos().values().stream().anyMatch(d -> d.logoUrl.equals(saved.comLogo)));
            assertEquals("Acme Screens", saved.comName);
            assertEquals("Education / Training", saved.comIndustry);
        }
    }
}
