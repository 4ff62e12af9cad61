/*
 * Adapts the trending-app list to a RecyclerView grid. Each row shows the app's name and a
 * blinking icon, which Glide loads from the half_url string resource followed by the icon name.
 * Tapping a row opens the app's store page through Constant.rateApp with its app id. setData
 * stores the caller's list itself and redraws every row.
 */
package com.example.textmessage.text_messages_trandinapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.model.Trending_Apps;
import com.example.textmessage.text_messages_util.Constant;

import java.util.ArrayList;

public class TradingAppAdapter extends RecyclerView.Adapter<TradingAppAdapter.ViewHolder> {
    private static final String TAG = "TradingAppAdapter";

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Starts empty so the grid can be shown before setData runs; setData may set it to null, which
     * getItemCount reports as zero rows.
     */
    private ArrayList<Trending_Apps> data = new ArrayList<>();


    public TradingAppAdapter(Activity activity) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setData(ArrayList<Trending_Apps> trendingApps) {
        data = trendingApps;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            // String concatenation turns a null name into the text null. Selecting the title lets
            // it scroll when the layout uses marquee ellipsizing.
            holder.txtAppTitle.setText("" + data.get(position).getApp_name());
            holder.txtAppTitle.setSelected(true);
            Glide.with(activity)
                    .load(activity.getResources().getString(R.string.half_url) + data.get(position).getApp_icon())
                    .centerCrop()
                    .into(holder.imgAppLogo);
            // The animation restarts on every bind, including when a recycled row is reused during
            // scrolling.
            setFadeAnimation(holder.imgAppLogo);

        } catch (Exception e) {
            // A failure while filling the row is logged without its message, and the row still
            // gets its click listener below.
            Log.e(TAG, "onBindViewHolder: ");
        }


        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the item when tapped, using the position captured at bind time.
                Constant.rateApp(activity, data.get(position).getApp_id());
            }
        });

    }

    private void setFadeAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink_animation);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

        ViewHolder(View view) {
            super(view);
            imgAppLogo = view.findViewById(R.id.imgAppLogo);
            txtAppTitle = view.findViewById(R.id.txtAppTitle);
            main = view.findViewById(R.id.main);
            rowbg = view.findViewById(R.id.rowbg);
            txtadhint = view.findViewById(R.id.txtadhint);
        }
    }
}
