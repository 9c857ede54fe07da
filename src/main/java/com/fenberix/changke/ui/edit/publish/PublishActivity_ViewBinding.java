/*
 * Connects PublishActivity's @BindView fields to views. The constructor looks up each id in the
 * given source view and assigns the matching field, and unbind clears them all.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type, and the
 * quoted field name goes into its error. unbind works once: it nulls target at the end, so a
 * second call throws IllegalStateException.
 */
package com.fenberix.changke.ui.edit.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberix.changke.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PublishActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are assigned directly, which works because they are package-private in
        // PublishActivity and this class shares its package.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_publish_back, "field 'mIvBack'", ImageView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_publish_cover, "field 'mIvCover'", ImageView.class);
        target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_publish_des, "field 'mEtDes'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'mTvCount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvTime'", TextView.class);
        target.mediaPublishFlowlayout = Utils.findRequiredViewAsType(source, R.id.media_publish_flowlayout, "field 'mediaPublishFlowlayout'", TagFlowLayout.class);
        target.tvFinalPublish = Utils.findRequiredViewAsType(source, R.id.tv_final_publish, "field 'tvFinalPublish'", TextView.class);
        target.rlCropCover = Utils.findRequiredViewAsType(source, R.id.rl_crop_cover, "field 'rlCropCover'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvBack = null;
        target.mIvCover = null;
        target.mEtDes = null;
        target.mTvCount = null;
        target.mTvTime = null;
        target.mediaPublishFlowlayout = null;
        target.tvFinalPublish = null;
        target.rlCropCover = null;


        this.target = null;
    }
}
