/* Stand-in for the Weibo SDK's WeiboSdkBrowser, here in the place of the Weibo app: there is no Weibo app, so it
 * hands the answer that the SDK stand-in put in its intent (sign-in identity, share done) straight back as RESULT_OK. */
package com.sina.weibo.sdk.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeiboSdkBrowser extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
