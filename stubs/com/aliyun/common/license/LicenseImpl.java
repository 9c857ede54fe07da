/* Stand-in for the Aliyun/Qupai SDK's licence check (com.aliyun.common.license). There is no licence server and no key
 * here, so the check always refuses: checkLicense throws, and whatever it gates is not created. */
package com.aliyun.common.license;

import android.content.Context;

public class LicenseImpl implements LicenseInterface {
    private static LicenseImpl sInstance;

    public static synchronized LicenseInterface getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LicenseImpl();
        }
        return sInstance;
    }

    @Override
    public void checkLicense(Context context) {
        throw new SecurityException("Aliyun licence check refused");
    }
}
