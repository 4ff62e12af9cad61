/*
 * Turns a list of MessageData into chat bubbles. The theme name picks a colour pair once in the
 * constructor, addData swaps in a copy of the list, and onBindViewHolder styles each row from the
 * message's type. Each bind builds a fresh rounded background. It also hooks both the bubble and
 * the time label to AdapterCallback.clickEvent, passing the row's current position and a
 * DialogType name, so the caller decides which dialog to open.
 */
package com.example.textmessage.text_messages_adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_listeners.AdapterCallback;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_util.DialogType;
import com.example.textmessage.text_messages_util.ThemeType;
import com.example.textmessage.text_messages_util.UserType;

import java.util.ArrayList;

/**
 * Chat bubbles in the look of one theme: sent on the right, received on the left, a custom time
 * over its message. A tap on a bubble or on its time is reported to the callback.
 */
public class MessageDataAdapter extends RecyclerView.Adapter<MessageDataAdapter.ViewHolder> {

    // Sent and received bubble colours, one pair per ThemeType in its order.
    private static final int[][] THEME_COLORS = {
            {0xFF1E88E5, 0xFFE3F2FD},
            {0xFF43A047, 0xFFE8F5E9},
            {0xFF8E24AA, 0xFFF3E5F5},
            {0xFFE53935, 0xFFFFEBEE},
            {0xFFF57C00, 0xFFFFF3E0},
            {0xFF0097A7, 0xFFE0F7FA},
            {0xFF546E7A, 0xFFECEFF1},
    };

    private Activity activity;
    private AdapterCallback adapterCallback;
    private int[] colors;
    private ArrayList<MessageData> messageDataArrayList = new ArrayList<>();

    /**
     * themeName must match a ThemeType constant exactly, or valueOf throws
     * IllegalArgumentException. Its ordinal also indexes THEME_COLORS, so a ThemeType at ordinal 7
     * or beyond has no colour pair.
     */
    public MessageDataAdapter(Activity activity, AdapterCallback adapterCallback, String themeName) {
        this.activity = activity;
        this.adapterCallback = adapterCallback;
        this.colors = THEME_COLORS[ThemeType.valueOf(themeName).ordinal()];
    }

    public void addData(ArrayList<MessageData> messageDataArrayList) {
        // Copies the given list, so later changes to the caller's list show only after the next
        // addData.
        this.messageDataArrayList = new ArrayList<>(messageDataArrayList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageData messageData = messageDataArrayList.get(position);
        // Only a type equal to the SEND constant's name counts as sent; any other value, null
        // included, draws a received bubble on the left.
        boolean send = UserType.SEND.name().equals(messageData.getType());

        holder.row.setGravity(send ? Gravity.END : Gravity.START);
        // A new drawable per bind keeps recycled rows from sharing one background whose colour
        // another row would change.
        GradientDrawable bubble = new GradientDrawable();
        // The radius is 18 dp turned into pixels: at density 2.0 it is 36 px.
        bubble.setCornerRadius(18 * activity.getResources().getDisplayMetrics().density);
        bubble.setColor(send ? colors[0] : colors[1]);
        holder.txtMessage.setBackground(bubble);
        holder.txtMessage.setTextColor(send ? Color.WHITE : Color.BLACK);
        holder.txtMessage.setText(messageData.getMessage());

        // TextUtils.isEmpty treats null and "" alike, so a message without a custom time takes no
        // space above its bubble.
        holder.txtTime.setVisibility(TextUtils.isEmpty(messageData.getDate()) ? View.GONE : View.VISIBLE);
        holder.txtTime.setText(messageData.getDate());

        holder.txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than taken from the bound
                // position, so a row moved after binding still reports where it is now.
                adapterCallback.clickEvent(holder.getAdapterPosition(), DialogType.EDIT_MESSAGE_DIALOG.name());
            }
        });
        holder.txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterCallback.clickEvent(holder.getAdapterPosition(), DialogType.EDIT_TIME_DIALOG.name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageDataArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView txtTime;
        TextView txtMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of message_row must be a LinearLayout, since the row gravity is set on it;
            // any other root fails this cast.
            row = (LinearLayout) itemView;
            txtTime = itemView.findViewById(R.id.txtTime);
            txtMessage = itemView.findViewById(R.id.txtMessage);
        }
    }
}
