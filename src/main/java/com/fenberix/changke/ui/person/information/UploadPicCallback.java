package com.fenberix.changke.ui.person.information;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.network.http.update.UploadResultListener;
import com.fenberix.changke.ui.widget.GlideRoundTransform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the avatar upload (JSON with fileUrl): the new avatar is shown and saved with the
 * other fields as they are shown.
 */
class UploadPicCallback implements UploadResultListener {
    private final EditInformationActivity activity;

    UploadPicCallback(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(int status, String data) {
        activity.hideProgress();
        String fileUrl = null;
        if (status == 0) {
            try {
                fileUrl = new JSONObject(data).optString("fileUrl", null);
            } catch (JSONException e) {
                fileUrl = null;
            }
        }
        if (fileUrl == null || fileUrl.isEmpty()) {
            activity.showToast(R.string.network_request_error);
            return;
        }
        activity.iconUrl = fileUrl;
        Glide.with(activity).load(fileUrl).transform(new GlideRoundTransform(activity, 5)).into(activity.ivUserIcon);
        activity.saveUserInfo(fileUrl, activity.tvNickname.getText().toString(), activity.tvSex.getText().toString(),
                activity.tvArea.getText().toString());
    }
}
