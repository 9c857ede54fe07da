package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.util.ImageLoader;

import java.util.List;

/**
 * A user's works as a grid: each cell the MV's cover and song name. It shows the list it is given,
 * as that list changes.
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final List<QueryMVInfo> items;

    public GridAdapter(Context context, List<QueryMVInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public QueryMVInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mv_grid, parent, false);
        }
        QueryMVInfo mv = items.get(position);
        ImageLoader.displayImage(context, mv.getPicUrl(), (ImageView) convertView.findViewById(R.id.iv_mv_cover),
                R.drawable.picture_placeholder);
        ((TextView) convertView.findViewById(R.id.tv_mv_name)).setText(mv.getSongName());
        return convertView;
    }
}
