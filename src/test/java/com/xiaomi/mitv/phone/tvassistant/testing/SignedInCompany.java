/*
 * JUnit base class for tests that need a signed-in user with a company. Before each test it starts
 * BackendStub on port 80, switches the app to the staging server, signs in, and stores the id
 * returned by the subclass's createCompany in comId. After each test it stops the backend and
 * clears the test account.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import com.xiaomi.passport.accountmanager.MiAccountManager;
import org.junit.After;
import org.junit.Before;
import stub.backend.BackendStub;

/** Set-up of the tests that need a signed-in user with a company on the backend stand-in (staging server). */
public abstract class SignedInCompany {
    protected BackendStub backend;
    protected String comId;

    /** Creates the user's company as the area's tests do; returns its id. */
    protected abstract String createCompany() throws Exception;

    @Before
    public void signInWithACompany() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        comId = createCompany();
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }
}
