/*
 * Supplies the device tests' company: createCompany makes one named Acme and returns its id, and
 * each subclass adds the TVs and screens it needs.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import com.xiaomi.mitv.phone.tvassistant.testing.SignedInCompany;

/** Set-up of the device tests: a signed-in user with a company (with a logo); the tests add its devices. */
abstract class CompanyWithDevices extends SignedInCompany {
    @Override
    protected String createCompany() throws InterruptedException {
        return Devices.createCompany("Acme");
    }
}
