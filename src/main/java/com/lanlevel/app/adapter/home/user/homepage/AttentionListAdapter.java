/*
 * Feeds a ListView-style widget from a list of AttentionModel entries using the BaseAdapter
 * view-holder pattern. getView inflates item_novel_homepage_attention only when no recycled view
 * is offered. It finds the head image, attention state and author name views and keeps them in a
 * ViewHolder set as the row's tag. A recycled row gets its holder back from that tag instead of
 * searching again.
 */
package com.lanlevel.app.adapter.home.user.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.AttentionModel;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class AttentionListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AttentionModel> trendModels;

	public AttentionListAdapter(Context context, ArrayList trendModels) {
		this.mContext = context;
		this.trendModels = trendModels;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the widget asks for no rows and getItem is not reached
		// with a null list.
		return trendModels != null ? trendModels.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return trendModels.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids move whenever entries are added or removed.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_novel_homepage_attention, null);
			holder.ivUserHead = (ImageView) convertView
					.findViewById(R.id.iv_user_head);
			holder.tvAttentionState = (TextView) convertView
					.findViewById(R.id.tv_add_attention);
			holder.tvAuthorName = (TextView) convertView
					.findViewById(R.id.tv_author_name);
			convertView.setTag(holder);
		} else {
			// A recycled view always came from the branch above, so its tag is a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	class ViewHolder {
		ImageView ivUserHead;
		TextView tvAttentionState, tvAuthorName;
	}
}
