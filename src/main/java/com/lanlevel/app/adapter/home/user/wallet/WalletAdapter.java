/*
 * Drives a list whose first row is a balance header and whose remaining rows are transactions, one
 * per CoinTable entry. getCount adds one row for the header, getItemViewType maps position 0 to
 * the header type, and getView offsets every transaction lookup by one, so row 3 shows list entry
 * 2. The header shows the balance string given to the constructor and the payment methods chosen
 * by setPayType, which affects only a header inflated after the call. Each bind also attaches a
 * click listener to the header's recharge area that opens TestChargeActivity.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.goodnovel.app.R;

public class WalletAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<CoinTable> mTList;
	/**
	 * Recharge area of the header row; it is assigned only when a header view is inflated, and
	 * every later bind reuses it.
	 */
	RelativeLayout mRechargeOnLine;
	private String mScore;
	/**
	 * Balance text shown in the header, taken from the constructor's score argument.
	 */
	private String money;


	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	int minute;
	
	public WalletAdapter(Context context, List tList, String score) {
		this.mContext = context;
		mTList = tList;
		money = score;
	} 
	/**
	 * Value "1" lists two payment methods in the header; any other value lists one.
	 */
	private String payType = "1";
	public void setPayType(String type){
		payType = type;
	}

	@Override
	public int getItemViewType(int position) {
        Log.e("--getItemViewType",""+position);
		if(position == 0) { 
            return TYPE_1; 
        }   
        return TYPE_2; 
	}

	@Override
	public int getViewTypeCount() {
		if(mTList == null) { 
            return 1; 
        }   
		// Two view types let the list recycle header rows and transaction rows separately, so a
		// recycled view always carries the holder class that its type expects.
		return 2;
	}
	
	
	@Override
	public int getCount() {
		// With an empty or null list only the header row exists, so the count is 1; three records
		// give 4 rows.
		if(null != mTList && mTList.size() > 0){
	         Log.e("===","===");
			return mTList.size()+1;
		}else{
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		if(convertView == null) {
			 if (type==TYPE_1){
				 convertView = LayoutInflater.from(mContext).inflate(
		                R.layout.item_integral_header_xlistview, null);

				 holder1=new ViewHolder1();

				 holder1.mJiFenNum = (TextView)convertView.findViewById(R.id.tv_my_restmoney);
				 holder1.tvZfMethod = (TextView)convertView.findViewById(R.id.tv_zfb_wx_yhk);
				 // The payment-method text is set only on inflation, so a recycled header keeps
				 // the text chosen when it was first built.
				 if (payType.equals("1")){
					 holder1.tvZfMethod.setText("Google pay、支付宝");
				 }else{
					 holder1.tvZfMethod.setText("Google pay");
				 }
				 mRechargeOnLine = (RelativeLayout)convertView.findViewById(R.id.rl_balance_recharge);
				 convertView.setTag(holder1);
			 }else if (type==TYPE_2){
				 convertView = LayoutInflater.from(mContext).inflate(
			                R.layout.item_lv_balance_of_payments, null);

				 holder2 =new ViewHolder2();

				 holder2.mDay = (TextView) convertView.findViewById(R.id.tv_balance_day);// 某月的第几天
				 holder2.mTime = (TextView) convertView.findViewById(R.id.tv_balance_time);// 24小时时间
				 holder2.mConsumeType = (TextView) convertView.findViewById(R.id.tv_balance_type);// 消费类型

				 holder2.mConsumeNum = (TextView) convertView.findViewById(R.id.tv_balance_num);// 消费数量
				 holder2.mConsumeContent = (TextView) convertView.findViewById(R.id.tv_balance_content);// 消费明细  用途

				 convertView.setTag(holder2);
			 }
		} else {
			if (type==TYPE_1){
				holder1=(ViewHolder1)convertView.getTag();
			}else if (type==TYPE_2){
				holder2=(ViewHolder2)convertView.getTag();
			}

		}

		if (type==TYPE_1){
			holder1.mJiFenNum.setText(this.money);
		}else if (type==TYPE_2){
			Date date = null;
			try {
				// Expects add_time in year-month-day hour:minute:second form; a ParseException is
				// printed and leaves date null.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟
				date = sdf.parse(mTList.get(position-1).add_time);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;//月份从0开始，所以要加1
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			// Minutes below 10 get a leading zero, so hour 9 and minute 5 show as 9:05; the hour
			// is never padded.
			if(minute<10){
				holder2.mTime.setText(hour + ":" + "0" + minute);
			}else{
				holder2.mTime.setText(hour + ":" + minute);
			}

			// Pads month and day to two digits each; month 3 and day 7 give 03-07, and month 11
			// and day 25 give 11-25.
			if(month<10&&day>=10)  {
				holder2.mDay.setText("0" + month + "-" + day);
			}else if(month>=10&&day>=10){
				holder2.mDay.setText(month + "-" + day);
			}else if(month>=10&&day<10) {
				holder2.mDay.setText(month + "-" + "0" + day);
			}else{
				holder2.mDay.setText("0" + month + "-" + "0" + day);
			}
			
			// Types "1" and "2" are shown with a plus sign. Type "3" and any other type are shown
			// with a minus sign. Only type "2" uses the orange badge.
			if (mTList.get(position-1).type.equals("1")) {
	             
	             holder2.mConsumeType.setText("充值");
	             holder2.mConsumeType.setTextColor(Color.WHITE);
	             holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
	             holder2.mConsumeNum.setText("+"+mTList.get(position-1).money);
	         } else if (mTList.get(position-1).type.equals("2")) {
	        	 holder2.mConsumeType.setTextColor(Color.WHITE);
	        	 holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_orange);
	        	 holder2.mConsumeType.setText("奖励");
	            holder2.mConsumeNum.setText("+"+mTList.get(position-1).money);
	         } else if(mTList.get(position-1).type.equals("3")){
	        	 holder2.mConsumeType.setText("消费");
	        	 holder2.mConsumeType.setTextColor(Color.WHITE);
	        	 holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
	             holder2.mConsumeNum.setText("-"+mTList.get(position-1).money);
	         }else {
	        	 holder2.mConsumeType.setText("手动处理");
	        	 holder2.mConsumeType.setTextColor(Color.WHITE);
	        	 holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
	             holder2.mConsumeNum.setText("-"+mTList.get(position-1).money);
	         }

		   // Visibility is reset in both branches because a recycled row may still hold the
		   // previous record's title.
		   if (TextUtils.isEmpty(mTList.get(position-1).title)) {
			   holder2.mConsumeContent.setVisibility(View.GONE);
		   }else {
			   holder2.mConsumeContent.setVisibility(View.VISIBLE);
			   holder2.mConsumeContent.setText(mTList.get(position-1).title);
		   }
		}


		// Set on every bind, including transaction rows, so the same header area is given a new
		// listener each time; a click starts TestChargeActivity with an empty mParam2 extra.
		mRechargeOnLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent	intent=new Intent(mContext,TestChargeActivity.class);
				intent.putExtra("mParam2", "");
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder1 {
		TextView mJiFenNum;
		TextView tvZfMethod;
	}
	
	static class ViewHolder2{
		TextView mDay;
		TextView mTime;
		TextView mConsumeType;
		TextView mConsumeNum;
		TextView mConsumeContent;
	}
}
