/* Stand-in for the Tencent (QQ) open SDK's AssistActivity, here in the place of the QQ app: there is no QQ app,
 * so it hands the answer that the SDK stand-in made (sign-in identity, share done) straight back as RESULT_OK.
 * The listener of each request waits here until Tencent.onActivityResultData takes it. */
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

public class AssistActivity extends Activity {
    public static final String KEY_RESPONSE = "key_response";
    static final Map<Integer, IUiListener> WAITING = new HashMap<>();

    /** Starts this activity for result; it answers with {@code answer} (a JSON text) under KEY_RESPONSE. */
    public static void ask(Activity activity, int requestCode, String answer, IUiListener listener) {
        WAITING.put(requestCode, listener);
        activity.startActivityForResult(new Intent(activity, AssistActivity.class).putExtra(KEY_RESPONSE, answer),
                requestCode);
    }

    /** The listener given with the request of this code, once. */
    public static IUiListener takeListener(int requestCode) {
        return WAITING.remove(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
