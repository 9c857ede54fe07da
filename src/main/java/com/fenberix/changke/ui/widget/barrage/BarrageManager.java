package com.fenberix.changke.ui.widget.barrage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕: fills the room's RecyclerView with the barrages as they arrive, one row each (avatar,
 * level, nickname and text), and keeps the newest in view.
 */
public class BarrageManager {

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<String[]> barrages = new ArrayList<>();
    private final BarrageAdapter adapter = new BarrageAdapter();

    public BarrageManager(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void addBarrage(String nickname, String content, String iconUrl, Long fenberixId, Integer level) {
        barrages.add(new String[]{iconUrl, "Lv" + level + " " + nickname + "：" + content});
        adapter.notifyItemInserted(barrages.size() - 1);
        recyclerView.scrollToPosition(barrages.size() - 1);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class BarrageAdapter extends RecyclerView.Adapter<BarrageHolder> {

        @Override
        public BarrageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(4), dp(2), dp(4), dp(2));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CircleImageView icon = new CircleImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0x66000000);
            text.setPadding(dp(6), dp(2), dp(6), dp(2));
            row.addView(text);
            return new BarrageHolder(row, icon, text);
        }

        @Override
        public void onBindViewHolder(BarrageHolder holder, int position) {
            String[] barrage = barrages.get(position);
            Glide.with(context).load(barrage[0]).placeholder(R.mipmap.default_head_icon).into(holder.icon);
            holder.text.setText(barrage[1]);
        }

        @Override
        public int getItemCount() {
            return barrages.size();
        }
    }

    private static class BarrageHolder extends RecyclerView.ViewHolder {
        final CircleImageView icon;
        final TextView text;

        BarrageHolder(LinearLayout row, CircleImageView icon, TextView text) {
            super(row);
            this.icon = icon;
            this.text = text;
        }
    }
}
