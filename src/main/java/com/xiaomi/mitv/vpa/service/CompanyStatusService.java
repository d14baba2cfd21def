/*
 * Contract, looked up through ARouter as an IProvider, for the signed-in user's company. The info
 * is read either directly or through CompanyInfoCallback.
 */
package com.xiaomi.mitv.vpa.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xiaomi.mitv.vpa.data.CompanyInfo;

/**
 * The signed-in user's company, served at /admin/company.
 */
public interface CompanyStatusService extends IProvider {

    boolean userHasCompany();

    CompanyInfo getUserCompanyInfo();

    void fetchCompanyInfo();

    void clearCompanyInfo();

    void getCompanyInfo(CompanyInfoCallback callback);

    interface CompanyInfoCallback {
        void getCompanyInfo(CompanyInfo companyInfo);
    }
}
