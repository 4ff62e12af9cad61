/*
 * Shows one row per theme icon and keeps selectedPosition, which is read from the saved theme
 * position at construction. A tap only reports the row's position through ThemeClickEvent. The
 * listener decides whether to call setTheme, which saves the position and moves the marker, so the
 * saved value and the marker change together.
 */
package com.example.textmessage.text_messages_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;

/**
 * One row per Constant.THEME_ICON. The saved default theme's row carries the selected marker.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {

    private Activity activity;
    private int selectedPosition;
    private ThemeClickEvent themeClickEvent;

    public interface ThemeClickEvent {
        void themeClick(int position);
    }

    public ThemeAdapter(Activity activity) {
        this.activity = activity;
        // With nothing saved yet, the first theme counts as selected.
        selectedPosition = PreferenceConnector.readInteger(activity, Constant.themePositionKey, 0);
    }

    /**
     * Must be set before rows can be tapped, since onClick calls the listener without a null
     * check.
     */
    public void setItemClickCallback(ThemeClickEvent themeClickEvent) {
        this.themeClickEvent = themeClickEvent;
    }

    /**
     * position must be below Constant.THEME_ICON.length for any row to show the marker. Writing
     * first means an adapter built after this call starts on the same theme.
     */
    public void setTheme(int position) {
        PreferenceConnector.writeInteger(activity, Constant.themePositionKey, position);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.theme_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.imgTheme.setImageResource(Constant.THEME_ICON[position]);
        // Exactly one row shows the marker when selectedPosition is in range.
        holder.txtSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeClickEvent.themeClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constant.THEME_ICON.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTheme;
        TextView txtSelected;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgTheme = itemView.findViewById(R.id.imgTheme);
            txtSelected = itemView.findViewById(R.id.txtSelected);
        }
    }
}
