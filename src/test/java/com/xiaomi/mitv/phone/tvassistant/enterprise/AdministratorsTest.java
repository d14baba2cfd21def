/*
 * Exercises the administrator list screen against a BackendStub started for each test. Setup signs
 * in, creates the company "Acme" through CompanyService and waits for CompanyStatusService,
 * obtained from an ARouter route, to report that the user has a company. Every CompanyStatusEvent
 * posted on LiveEventBus is recorded in statuses, so tests can check which status codes were sent.
 * The helpers lay out the list, read each row with its tags, click a row by id, add an id through
 * the add dialog and confirm the latest AlertDialog. After UI actions the tests check the server's
 * state through AdminService.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.AdministratorListActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import io.reactivex.plugins.RxJavaPlugins;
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

/** The company's administrators: the owner adds, removes and hands over; an administrator leaves. */
@RunWith(RobolectricTestRunner.class)
public class AdministratorsTest {
    /**
     * The account id that the tests expect on the signed-in user's own row.
     */
    private static final String ME = "10000001";
    private BackendStub backend;
    private CompanyStatusService company;
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void signInWithACompany() throws Exception {
        // The stub starts first so the company request below has a server to answer it.
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        // blockingFirst waits until the company exists before the status service is asked to fetch
        // it.
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class).createCompany("Acme", null, null, null).blockingFirst();
        company = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        company.fetchCompanyInfo();
        // fetchCompanyInfo answers asynchronously, so the test polls until the cached company is
        // there.
        await(company::userHasCompany);
        // observeForever keeps recording after activities are destroyed, which the test that
        // leaves the screen relies on.
        LiveEventBus.get(CompanyStatusEvent.class).observeForever(e -> statuses.add(e.status));
    }

    @After
    public void stopBackend() {
        // Clearing the test account makes the next test sign in from scratch.
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    private static AdminService admins() {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, AdminService.class);
    }

    /**
     * A fixed layout makes the view holders exist, so findViewHolderForAdapterPosition can return
     * them.
     */
    private static RecyclerView list(AdministratorListActivity a) {
        RecyclerView list = a.findViewById(R.id.admin_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The rows' account ids with their tags, in the order shown (the header row excluded). */
    private static List<String> rows(AdministratorListActivity a) {
        RecyclerView list = list(a);
        List<String> out = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String id = ((TextView) row.findViewById(R.id.admin_id)).getText().toString();
            if (row.findViewById(R.id.admin_tag2).getVisibility() == View.VISIBLE) id += " me";
            if (row.findViewById(R.id.admin_tag1).getVisibility() == View.VISIBLE) id += " creator";
            out.add(id);
        }
        return out;
    }

    /**
     * Fails with an AssertionError naming the id when no row shows it.
     */
    private static void clickRow(AdministratorListActivity a, String id) {
        RecyclerView list = list(a);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (id.equals(((TextView) row.findViewById(R.id.admin_id)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * Opens the add dialog, types the id and submits it without waiting for the answer, so callers
     * await the result themselves.
     */
    private static void add(AdministratorListActivity a, String id) {
        a.findViewById(R.id.admin_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_text)).setText(id);
        dialog.findViewById(R.id.btn_edit_add).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The owner adds two administrators, removes one, hands ownership to the other and then, as a
     * plain administrator, leaves the company.
     */
    @Test
    public void ownerAddsRemovesAndHandsOverThenLeaves() throws Exception {
        try (ActivityController<AdministratorListActivity> c = Robolectric.buildActivity(AdministratorListActivity.class).setup()) {
            AdministratorListActivity a = c.get();
            // At first the list shows only the user's own row, and only the owner's add entry is
            // visible.
            await(() -> rows(a).size() == 1);
            assertEquals(View.VISIBLE, a.findViewById(R.id.admin_add_text).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.admin_exit_text).getVisibility());

            add(a, "10000003");
            await(() -> rows(a).size() == 2);
            add(a, "10000002");
            await(() -> rows(a).size() == 3);
            // New administrators are listed below the owner in the order they were added, and an
            // add posts status 5.
            assertEquals(List.of(ME + " me creator", "10000003", "10000002"), rows(a));
            assertTrue(statuses.contains(5));

            a.findViewById(R.id.admin_remove_text).performClick();
            // Idling applies the remove mode before a row is picked, so the click selects the row
            // instead of doing a plain click.
            shadowOf(Looper.getMainLooper()).idle();
            clickRow(a, "10000003");
            a.findViewById(R.id.admin_remove__doublecheck_text).performClick();
            confirm();
            await(() -> rows(a).equals(List.of(ME + " me creator", "10000002")));
            // The server now lists two administrators, the owner and the one who stayed.
            assertEquals(2, admins().getAdminListInfo(company.getUserCompanyInfo().comId).blockingFirst().getData().size());

            a.findViewById(R.id.admin_transfer_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            clickRow(a, "10000002");
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.admin_transfer_doublecheck_text).performClick();
            // The exit entry appears once the handover has succeeded, because the user is no
            // longer the owner.
            await(() -> a.findViewById(R.id.admin_exit_text).getVisibility() == View.VISIBLE);
            // The creator tag moves to the new owner, and the add entry is hidden.
            assertEquals(List.of(ME + " me", "10000002 creator"), rows(a));
            assertEquals(View.GONE, a.findViewById(R.id.admin_add_text).getVisibility());

            // no longer the owner: leaving is all that is left
            a.findViewById(R.id.admin_exit_text).performClick();
            confirm();
            // Leaving posts status 3, clears the cached company and finishes the screen, and the
            // server then reports no company for the user.
            await(() -> statuses.contains(3));
            assertNull(company.getUserCompanyInfo());
            assertTrue(a.isFinishing());
            assertNull(admins().getCompanyInfo().blockingFirst().getData().mCompanyInfo);
        }
    }

    /**
     * An add whose answer arrives after the screen is destroyed must still post its status and
     * must not raise an error.
     */
    @Test
    public void anAddAnsweredAfterTheScreenIsLeftStillTellsTheOtherScreens() throws Exception {
        ActivityController<AdministratorListActivity> c = Robolectric.buildActivity(AdministratorListActivity.class).setup();
        AdministratorListActivity a = c.get();
        await(() -> rows(a).size() == 1);
        List<Throwable> crashes = new ArrayList<>();
        // Collecting RxJava's otherwise-uncaught errors lets the test assert that none happened.
        // The finally block resets the handler so later tests get the default one back.
        RxJavaPlugins.setErrorHandler(crashes::add);   // where the app's uncaught request errors go
        try {
            add(a, "10000003");
            ShadowDialog.getLatestDialog().cancel();
            // The activity is destroyed while the add request is still unanswered.
            c.pause().stop().destroy();
            await(() -> statuses.contains(5));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // The administrator was added on the server even though no screen was left to show it.
        assertEquals(2, admins().getAdminListInfo(company.getUserCompanyInfo().comId).blockingFirst().getData().size());
    }

    @Test
    public void aListThatCannotBeLoadedStopsTheSpinnerAndSaysSo() throws Exception {
        // With the backend stopped before the screen opens, the first list load fails.
        backend.stop();
        try (ActivityController<AdministratorListActivity> c = Robolectric.buildActivity(AdministratorListActivity.class).setup()) {
            AdministratorListActivity a = c.get();
            // The failure shows a toast and hides both the spinner and the list.
            await(() -> Toasts.latestText() != null);
            assertEquals(View.GONE, a.findViewById(R.id.loadingview_progress_container).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.admin_list_view).getVisibility());
        }
    }

    /**
     * Adding an id the server refuses shows the server's own message and keeps the add dialog
     * open.
     */
    @Test
    public void serverRefusalsShowTheServersMessage() throws Exception {
        try (ActivityController<AdministratorListActivity> c = Robolectric.buildActivity(AdministratorListActivity.class).setup()) {
            AdministratorListActivity a = c.get();
            await(() -> rows(a).size() == 1);
            // The user's own id is already an administrator, so the server refuses the add.
            add(a, ME);
            await(() -> "该用户已是管理员".equals(Toasts.latestText()));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // with no one else, there is nobody to hand over to or remove
            ShadowDialog.getLatestDialog().dismiss();
            // With only one administrator the handover shows a tip toast and never opens its
            // confirmation panel.
            a.findViewById(R.id.admin_transfer_text).performClick();
            assertEquals(a.getString(R.string.em_admin_trans_null_tips), Toasts.latestText());
            assertEquals(View.GONE, a.findViewById(R.id.admin_operation_doublecheck_container).getVisibility());
            CompanyInfo cached = company.getUserCompanyInfo();
            // The server's list still holds a single administrator.
            assertEquals(1, admins().getAdminListInfo(cached.comId).blockingFirst().getData().size());
        }
    }
}
