/* Stand-in for the Aliyun/Qupai SDK's licence check interface (com.aliyun.common.license). */
package com.aliyun.common.license;

import android.content.Context;

public interface LicenseInterface {
    void checkLicense(Context context);
}
