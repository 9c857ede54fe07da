/*
 * Shows three notification switches and keeps them in step with local preferences and the server.
 * onCreate binds views, creates the PreferencesUtil, then requests the user's config list.
 * bindConfigs takes that list and sets each button's on/off icon from its entry's value. Each
 * click flips the matching local preference, redraws the icon from the new preference, and sends
 * "1" or "0" with that entry's key through updateConfig. Clicks that arrive before bindConfigs has
 * run do nothing, because the config fields are still null.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryUserConfigInfo;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.util.PreferencesUtil;

import java.util.List;

/**
 * 消息通知ui
 */
public class NotityMessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_receive_push_message)
    Button btnReceivePushMessage;
    @BindView(R.id.btn_receive_stranger_conversation)
    Button btnReceiveStrangerConversation;
    @BindView(R.id.btn_receive_focus)
    Button btnReceiveFocus;

    List<QueryUserConfigInfo> configs;

    /**
     * All three config fields are filled only by bindConfigs, and their null state is what blocks
     * the click handlers.
     */
    private QueryUserConfigInfo pushConfig;
    private QueryUserConfigInfo strangerConfig;
    private QueryUserConfigInfo focusConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notity_message);
        ButterKnife.bind(this);
        // Created before loadConfigs, so prefs exists before bindConfigs can enable any click
        // handler.
        prefs = new PreferencesUtil(this);
        setupToolbar();
        loadConfigs();
    }

    private PreferencesUtil prefs;

    private void loadConfigs() {
        dialog.show();
        UserLogic.queryUserConfigsReq(new ConfigsCallback(this));
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new NotifyBackListener(this));
    }

    /**
     * Depends on list order: index 0 is push, 1 is stranger and 2 is focus. A list with fewer than
     * three entries makes get throw IndexOutOfBoundsException.
     */
    final void bindConfigs(List<QueryUserConfigInfo> configs) {
        pushConfig = configs.get(0);
        strangerConfig = configs.get(1);
        focusConfig = configs.get(2);
        // Only "0" and "1" change the icon; any other value leaves the button's drawable as it
        // was.
        if (pushConfig.getValue().equals("0")) {
            // The icon goes in the right-hand drawable slot; 0 leaves the other slots empty.
            btnReceivePushMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.off, 0);
        } else if (pushConfig.getValue().equals("1")) {
            btnReceivePushMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.on, 0);
        }
        if (strangerConfig.getValue().equals("0")) {
            btnReceiveStrangerConversation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.off, 0);
        } else if (strangerConfig.getValue().equals("1")) {
            btnReceiveStrangerConversation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.on, 0);
        }
        if (focusConfig.getValue().equals("0")) {
            btnReceiveFocus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.off, 0);
        } else if (focusConfig.getValue().equals("1")) {
            btnReceiveFocus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.on, 0);
        }
    }

    @OnClick(R.id.btn_receive_push_message)
    //接受推送消息
    void receivePushMessage() {
        if (pushConfig != null) {
            // The new state comes from the stored preference; the server value that bindConfigs
            // read is not consulted here.
            if (prefs.isReceivePushMessage()){
                prefs.setReceivePushMessage(false);
            }else {
                prefs.setReceivePushMessage(true);
            }
            // Example: the preference was false, the flip makes it true, so this branch shows the
            // on icon and sends "1" for pushConfig's key.
            if (prefs.isReceivePushMessage()) {
                btnReceivePushMessage.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.on,0);
                updateConfig(pushConfig.getKey(), "1");
            }else {
                btnReceivePushMessage.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.off,0);
                updateConfig(pushConfig.getKey(), "0");
            }
        }
    }

    @OnClick(R.id.btn_receive_stranger_conversation)
    //接受陌生人信息
    void receiveStrangerConversation() {
        if (strangerConfig != null) {
            // Same flip-then-sync pattern as receivePushMessage, using the stranger preference and
            // strangerConfig's key.
            if (prefs.isReceiveStrangerConversation()) {
                prefs.setReceiveStrangerConversation(false);
            }else {
                prefs.setReceiveStrangerConversation(true);
            }
            if (prefs.isReceiveStrangerConversation()){
                btnReceiveStrangerConversation.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.on,0);
                updateConfig(strangerConfig.getKey(), "1");
            }else {
                btnReceiveStrangerConversation.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.off,0);
                updateConfig(strangerConfig.getKey(), "0");
            }
        }
    }

    @OnClick(R.id.btn_receive_focus)
    //接受关注通知
    void receiveFocus() {
        if (focusConfig != null) {
            // Same pattern again for the focus preference and focusConfig's key.
            if (prefs.isReceiveFocus()) {
                prefs.setReceiveFocus(false);
            } else {
                prefs.setReceiveFocus(true);
            }

            if (prefs.isReceiveFocus()) {
                btnReceiveFocus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.on,0);
                updateConfig(focusConfig.getKey(), "1");
            }else {
                btnReceiveFocus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.off,0);
                updateConfig(focusConfig.getKey(), "0");
            }
        }
    }

    private void updateConfig(String key, String value) {
        // Every tap shows the dialog and sends its own request, so fast alternating taps send one
        // request per tap.
        dialog.show();
        UserLogic.setUserConfig(key, value, new UpdateConfigCallback(this));
    }
}
