/*
 * Backs a list of recharge packages, one row per Coin_itemTable entry, showing its coin, gift and
 * money text. The caller chooses a package through setSelect and must refresh the list afterwards,
 * because getView reads select on every bind to pick the highlighted background. Rows with a
 * non-empty rate show it on a rotated tag, and other rows hide the tag.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.Coin_itemTable;
import com.lanlevel.app.view.RotateTextView;

import java.util.ArrayList;

import my.goodnovel.app.R;

public class ChargeAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Coin_itemTable> directoryModelArrayList;
	/**
	 * Position of the highlighted package; it starts at 1, so the second row is highlighted before
	 * any call to setSelect.
	 */
	private int select = 1;
	
	
	public ChargeAdapter(
			ArrayList directoryModelArrayList,
			Context ctx) {
		this.directoryModelArrayList = directoryModelArrayList;
		mContext = ctx;
	}
	
	
	public int getSelect() {
		return select;
	}


	public void setSelect(int select) {
		this.select = select;
	}


	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks getView for a row.
		if (directoryModelArrayList != null) {
			return directoryModelArrayList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return directoryModelArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder stored in its tag, so every field set below must be set again on each bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_novel_layout_charge, null);
			viewHolder.tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
			viewHolder.tvGift = (TextView) convertView.findViewById(R.id.tv_gift);
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.llBg = (RelativeLayout)convertView.findViewById(R.id.ll_bg);
			viewHolder.rtvtag = (RotateTextView)convertView.findViewById(R.id.rtv_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvBuy.setText(directoryModelArrayList.get(position).coin);
		viewHolder.tvGift.setText(directoryModelArrayList.get(position).gift);
		viewHolder.tvMoney.setText(directoryModelArrayList.get(position).money);
		// Exactly one row, the one whose position equals select, gets the "on" background; every
		// other row is reset to the plain one.
		if(select == position) {
			viewHolder.llBg.setBackgroundResource(R.drawable.pay_item_bg_on);
		} else {
			viewHolder.llBg.setBackgroundResource(R.drawable.pay_item_bg);
		}
		 
		// Visibility is set in both branches because a recycled row may still show the tag left by
		// the previous package.
		if (TextUtils.isEmpty(directoryModelArrayList.get(position).rate)||directoryModelArrayList.get(position).rate.equals("")) {
			viewHolder.rtvtag.setVisibility(View.GONE);
		}else {
			viewHolder.rtvtag.setVisibility(View.VISIBLE);
			viewHolder.rtvtag.setText(directoryModelArrayList.get(position).rate);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvBuy,tvGift,tvMoney;
		  RelativeLayout llBg;
		  RotateTextView  rtvtag;
	}

}
