/*
 * Shows a list of hot search words, one text row per string, and reports taps to a registered
 * listener. The constructor keeps the list reference it is given, so the row count follows that
 * list's current size. Each row's click handler captures its bound position and passes the word at
 * that position, with the index, to OnHotWordClickListener. setListener has to be called before a
 * row is tapped.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter {

	private final List<String> hotWords;
	private final LayoutInflater inflater;
	private final Context context;
	private OnHotWordClickListener listener;

	public SearchHotAdapter(Context context, List<String> hotWords) {
		this.context =context;
		this.hotWords = hotWords;
		inflater = LayoutInflater.from(context);
	}
	
	

	public void setListener(OnHotWordClickListener listener) {
		this.listener = listener;
	}



	public interface OnHotWordClickListener{
		void onHotWordClick(String hotWord,
                            int position);
		
		
	}

	@Override
	public int getItemCount() {

		return this.hotWords.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		HotSearchItemHolder mHolder = (HotSearchItemHolder) holder;
		mHolder.tvSearchHotItem.setText(this.hotWords.get(position));
		
		mHolder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The word is read again from hotWords at click time, using the position captured
				// at bind, so it reflects the list as it is then.
				listener.onHotWordClick(hotWords.get(position), position);
			}
		});
		

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		final View view = inflater.inflate(R.layout.search_hot_item, parent,
				false);

		return new HotSearchItemHolder(view);
	}

	static class HotSearchItemHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.tv_search_hot_item)
		TextView tvSearchHotItem;

		HotSearchItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
		
	}

}
