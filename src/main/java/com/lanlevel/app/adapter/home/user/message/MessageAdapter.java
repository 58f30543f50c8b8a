/*
 * Turns a list of MessageTable records into swipeable rows, each with a full-width left pane
 * showing title, short timestamp and info, and a right pane of fixed width holding a delete
 * button. Rows are recycled. Each row's ViewHolder and its click listener are stored on the view
 * as tags and fetched again on reuse. The listener's position is rewritten on every bind, so a tap
 * on the delete button reports the current row index to the AbOnItemClickListener passed to the
 * constructor.
 */
package com.lanlevel.app.adapter.home.user.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.MessageTable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlevel.app.view.abview.AbOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import my.goodnovel.app.R;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseAdapter{

    /**
     * Raw list whose items getView casts to MessageTable; it is kept by reference, so changes by
     * the caller show after the list is refreshed.
     */
    public List mMessages;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Width in pixels given to the right pane; 0 until the constructor sets it.
     */
    private int mRightWidth = 0;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private ArrayList<String> items = new ArrayList<String>();

    public MessageAdapter(Context context, List models , int rightWidth, AbOnItemClickListener abOnItemClickListener) {
        mContext = context;
        mMessages = models;
        mInflater = LayoutInflater.from(context);
        mRightWidth = rightWidth;
        this.abOnItemClickListener = abOnItemClickListener;
    }

    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return mMessages!=null?mMessages.size():0;
    }

    public Object getItem(int position) {
        return mMessages!=null?mMessages.get(position):null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * 左右滑动菜单
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        OnMessageActionListener listener;
        if (convertView == null) {
            holder = new ViewHolder();
            listener = new OnMessageActionListener();

            // Inflated without a parent, so the row's size comes only from the layout params set
            // on the panes below.
            convertView = mInflater.inflate(R.layout.item_message, null);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);
            holder.rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);

            holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
            holder.username =(TextView) convertView.findViewById(R.id.username);
            holder.shopname =(TextView) convertView.findViewById(R.id.shopname);
            holder.yjhl =(TextView) convertView.findViewById(R.id.yjhl);

            holder.delbtn = (TextView) convertView.findViewById(R.id.activity_favorite_item_delbtn);
            holder.delbtn.setOnClickListener(listener);

            // The left pane fills the row, so the right pane, mRightWidth wide, sits past it and
            // shows only when the row is scrolled sideways.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            holder.rl_left.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
                    LinearLayout.LayoutParams.FILL_PARENT);
            holder.rl_right.setLayoutParams(lp2);

            convertView.setTag(holder);
            // The listener is stored under the delete button's resource id as the key;
            // View.setTag(int, Object) only accepts resource ids as keys.
            convertView.setTag(holder.delbtn.getId(), listener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            listener = (OnMessageActionListener) convertView.getTag(holder.delbtn.getId());
            // A positive horizontal scroll means this recycled row was left with its right pane
            // showing, so it is reset before showing a different message.
            if (convertView.getScrollX() > 0) {
                convertView.scrollTo(0, 0);
            }
        }
        MessageTable table = (MessageTable) mMessages.get(position);

        holder.username.setText(table.title);
        // Cuts add_time of the form "YYYY-MM-DD hh:mm:ss" down to "MM-DD hh:mm" by splitting on
        // the space, then on '-' and ':'. A value without a space, two hyphens or a colon throws
        // ArrayIndexOutOfBoundsException here.
        holder.shopname.setText((((MessageTable)mMessages.get(position)).add_time).split(" ")[0].split("-")[1] + "-" + (((MessageTable)mMessages.get(position)).add_time).split(" ")[0].split("-")[2] + " " + (((MessageTable)mMessages.get(position)).add_time).split(" ")[1].split(":")[0]+":"+(((MessageTable)mMessages.get(position)).add_time).split(" ")[1].split(":")[1] );
        holder.yjhl.setText(table.info);
        // The listener travels with the recycled view, so without this update a tap would report
        // the row the view was first built for.
        listener.setPosition(position);
        return convertView;

    }

    class OnMessageActionListener implements View.OnClickListener {
        int mPosition;

        public void onClick(View arg0) {
            // With no listener given, taps on the delete button do nothing.
            if (abOnItemClickListener != null) {
                abOnItemClickListener.onClick(mPosition);
            }
        }

        public void setPosition(int position) {
            mPosition = position;
        }
    }


    static class ViewHolder {
        ImageView icon;
        TextView username;
        TextView shopname;
        TextView yjhl;
        RelativeLayout rl_right, rl_left;
        TextView delbtn;
    }

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private AbOnItemClickListener abOnItemClickListener;
}
