/*
 * Lists songs with a download or choose button for each, backed by the list it is given, which
 * SongFragment shares and fills. When FileUtils2 reports that the song's URL already exists
 * locally, the button chooses the song: it tells the server through SongLogic, posts the song on
 * the EventBus and opens Live2Activity. Otherwise the button downloads the file with OkHttpUtils
 * into the app's music directory, showing the percentage on the button. A finished download
 * rebinds all rows so the button switches to choose.
 */
package com.fenberix.changke.ui.live.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.logic.SongLogic;
import com.fenberix.changke.network.http.song.model.QuerySongInfo;
import com.fenberix.changke.ui.live.Live2Activity;
import com.fenberix.changke.ui.widget.DownProgressBar;
import com.fenberix.changke.utils.FileUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    List<QuerySongInfo> mSongInfo;
    Context context;
    public SongAdapter(List<QuerySongInfo>list) {
        mSongInfo=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_song_item, parent, false);
        context=parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuerySongInfo info=mSongInfo.get(position);
        holder.name.setText(info.getSingerName());
        holder.songName.setText(info.getName());
        // Tagging the bar with its position lets the download callbacks check that a recycled bar
        // still shows the same row before writing progress to it.
        holder.pb_down.setTag(position);
        if (FileUtils2.isExist(info.getUrl())){
            holder.pb_down.setText(context.getString(R.string.choose));
            holder.pb_down.setProgress(100);
            holder.pb_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里告诉服务器选择歌曲
                    SongLogic.selectSongReq(info.getSongId(),null);
                    EventBus.getDefault().post(info);
                    //进入直播间
                    context.startActivity(new Intent(context, Live2Activity.class));
                }
            });
        }else{
            holder.pb_down.setText(context.getString(R.string.download));
            holder.pb_down.setProgress(0);
            holder.pb_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The down flag blocks a second download of the same song while one is
                    // running; both download outcomes clear it again.
                    if (!info.isDown()) {
                        mSongInfo.get(position).setDown(true);
                        downloadMusic(holder.pb_down, info.getUrl(), position);
                    }
                }
            });
        }
    }
    /**
     * Appended to AppConfig's data directory to form the download folder.
     */
    private static final String MUSIC_DIR="/music";
    /**
     * 歌曲下载方法
     * @param url
     */
    final void downloadMusic(final DownProgressBar bar,String url, final int position){
        // The file is saved under getDataDir() plus "/music", with the name
        // FileUtils2.getFileName(url) gives.
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(AppConfig.getInstance().getDataDir() + MUSIC_DIR, FileUtils2.getFileName(url))//
                {

                    @Override
                    public void inProgress(float progress, long total) {
                        // progress is scaled from 0–1 to a percentage and truncated. For example,
                        // 0.456 shows as 45%.
                        if (Integer.valueOf(position).equals(bar.getTag())) {
                            bar.setText((int)(progress*100)+"%");
                            bar.setProgress((int)(progress*100));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (Integer.valueOf(position).equals(bar.getTag())) {
                            bar.setText(context.getString(R.string.retry));
                        }
                        // Clearing the flag lets the next tap, under the retry label, start the
                        // download again.
                        mSongInfo.get(position).setDown(false);
                    }

                    @Override
                    public void onResponse(File response) {
                        mSongInfo.get(position).setDown(false);
                        bar.setText(context.getString(R.string.choose));
                        // Rebinding every row re-runs the existence check, so the finished song
                        // shows the choose button and its click handler.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mSongInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songName;
        TextView name;
        DownProgressBar pb_down;

        public ViewHolder(View view) {
            super(view);
            songName=(TextView)view.findViewById(R.id.tv_song_name);
            name= (TextView) view.findViewById(R.id.tv_name);
            pb_down=(DownProgressBar)view.findViewById(R.id.pb_down);
        }

    }
}
