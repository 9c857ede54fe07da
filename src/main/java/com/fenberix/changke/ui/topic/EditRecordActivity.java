/*
 * Hosts EditFragment in content_container and relays this activity's results as EventBus events.
 * Request code 10001 becomes an EditResultEvent with the data and result code; any other request
 * becomes a ThirdResponseEvent with all three values. Any SelectHomeEvent closes the screen.
 */
package com.fenberix.changke.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenberix.changke.R;
import com.fenberix.changke.net.event.EditResultEvent;
import com.fenberix.changke.net.event.SelectHomeEvent;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.ui.edit.EditFragment;
import com.fenberix.changke.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途        包好编辑界面的容器
 */

public class EditRecordActivity extends AppCompatActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.apkfuns.logutils.LogUtils.d("  requestCode: " + requestCode + "   resultCode :" + resultCode + "   data:" + data);
        if(requestCode == 10001){
            EventBus.getDefault().post(new EditResultEvent(data,resultCode));
        }else{
            EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_record);
        // Guarded because EventBus rejects registering the same subscriber twice; registration is
        // what lets selectHomePage receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EditFragment mEditFragment = EditFragment.newInstance();
        ActivityUtil.addFragmentToActivity(
                getSupportFragmentManager(), mEditFragment,
                R.id.content_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in the same way so that unregistering never runs for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectHomePage(SelectHomeEvent event) {
        finish();
    }
}
