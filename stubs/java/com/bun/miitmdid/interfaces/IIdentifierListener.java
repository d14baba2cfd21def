// Stand-in for the vendor device-identifier (OAID) SDK (not available here): only the members
// this app calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
