package com.aliyun.demo.effects.audiomix;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 后台查询本机音乐 (MediaStore), 结果在主线程交给 OnResProgressListener.
 * 列表第一项没有名字和路径, 表示不加音乐
 */
public class MusicQuery extends AsyncTask<Void, ArrayList<MusicQuery.MediaEntity>, Void> {

    public static class MediaEntity {
        public String display_name;
        public String path;
    }

    public interface OnResProgressListener {
        void onResProgress(ArrayList<MediaEntity> music);
    }

    private final Context mContext;
    private OnResProgressListener mListener;

    public MusicQuery(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnResProgressListener(OnResProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<MediaEntity> music = new ArrayList<>();
        music.add(new MediaEntity());
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext() && !isCancelled()) {
                    MediaEntity entity = new MediaEntity();
                    entity.display_name = cursor.getString(0);
                    entity.path = cursor.getString(1);
                    music.add(entity);
                }
            } finally {
                cursor.close();
            }
        }
        publishProgress(music);
        return null;
    }

    @Override
    protected void onProgressUpdate(ArrayList<MediaEntity>... values) {
        if (mListener != null) {
            mListener.onResProgress(values[0]);
        }
    }
}
