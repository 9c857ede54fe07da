package com.aliyun.demo.importer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 导入页. 编辑页发布时通过 finishActivity 关闭最近打开的导入页
 */
public class MediaActivity extends AppCompatActivity {

    /**
     * 最近创建的导入页, 供静态的 finishActivity 关闭
     */
    private static Activity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public static void finishActivity() {
        if (sInstance != null) {
            sInstance.finish();
            sInstance = null;
        }
    }
}
