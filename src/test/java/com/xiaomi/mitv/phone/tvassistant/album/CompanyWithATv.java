/*
 * Fixes the company setup for subclasses. createCompany is final and always creates the company
 * with one TV, then calls the addToCompany hook, so whatever a subclass seeds exists before the
 * company id is returned.
 */
package com.xiaomi.mitv.phone.tvassistant.album;

import com.xiaomi.mitv.phone.tvassistant.device.Devices;
import com.xiaomi.mitv.phone.tvassistant.testing.SignedInCompany;

/** A signed-in user's company "Acme" with one TV; a test class adds what else it needs. */
public abstract class CompanyWithATv extends SignedInCompany {
    @Override
    protected final String createCompany() throws Exception {
        String id = Devices.createCompany("Acme");
        Devices.addTv(id, "tv-1", "Hall TV");
        addToCompany(id);
        return id;
    }

    /** What the class's tests need beside the TV. */
    protected void addToCompany(String comId) throws Exception {
    }
}
