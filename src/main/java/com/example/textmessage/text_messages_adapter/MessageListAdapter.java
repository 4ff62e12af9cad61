/*
 * Lists chats from two lists. userDataArrayList holds everything given to addData, while
 * filterList holds what the current filter lets through and is what the rows draw. A click maps a
 * shown row back to its place in the full list. updateSelection takes that same full-list
 * position, toggles the chat's date string in selection and redraws, so the selected rows change
 * colour. The caller turns select mode on; clearSelection empties the selection and turns select
 * mode off.
 */
package com.example.textmessage.text_messages_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.textmessage.R;
import com.example.textmessage.text_messages_model.UserData;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * One row per chat. The filter narrows the shown rows by name or number, but onClick always
 * reports the chat's position in the list given to addData. Selected chats are kept by their
 * date string, as ChatListFragment.deleteChat matches them.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> implements Filterable {

    private Activity activity;
    private ArrayList<UserData> userDataArrayList = new ArrayList<>();
    private ArrayList<UserData> filterList = new ArrayList<>();
    private ArrayList<String> selection = new ArrayList<>();
    private boolean selectMode = false;
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onClick(int position, UserData userData);
    }

    public MessageListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(ArrayList<UserData> list) {
        // Both lists get their own copies, so a new addData also drops any active filter until it
        // runs again; the selection is kept.
        userDataArrayList = new ArrayList<>(list);
        filterList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void selectModeActive(boolean active) {
        // Only stores the flag and redraws nothing; no binding reads it.
        selectMode = active;
    }

    public boolean getSelectModeActive() {
        return selectMode;
    }

    /**
     * position is an index into the full list, as onClick reports it. Two chats whose dates print
     * the same string are selected and unselected together.
     */
    public void updateSelection(int position) {
        String date = userDataArrayList.get(position).getDate().toString();
        if (selection.contains(date)) {
            selection.remove(date);
        } else {
            selection.add(date);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelection() {
        // Returns the live list, not a copy, so callers see later toggles and clearSelection
        // empties what they hold.
        return selection;
    }

    public void clearSelection() {
        selection.clear();
        selectMode = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.message_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final UserData userData = filterList.get(position);
        Glide.with(activity).load(userData.getProfile()).placeholder(R.drawable.list_profile).into(holder.imgProfile);
        holder.txtName.setText(userData.getName());
        // The preview is the last message in the chat's list; a null or empty list shows a blank
        // line.
        if (userData.getMessageDataArrayList() != null && userData.getMessageDataArrayList().size() > 0) {
            holder.txtMessage.setText(userData.getMessageDataArrayList().get(userData.getMessageDataArrayList().size() - 1).getMessage());
        } else {
            holder.txtMessage.setText("");
        }
        holder.txtDate.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(userData.getDate()));
        holder.itemView.setBackgroundResource(selection.contains(userData.getDate().toString()) ? R.color.list_row_selected : R.color.list_row);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOf finds the row's object in the full list, because the filter fills
                // filterList with the same objects it read from userDataArrayList.
                clickCallback.onClick(userDataArrayList.indexOf(userData), userData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty query matches every chat, since any string contains "".
            String query = constraint.toString().toLowerCase();
            ArrayList<UserData> list = new ArrayList<>();
            for (UserData userData : userDataArrayList) {
                // Only the name is lowercased; the number is matched as stored, so the query "555"
                // matches "+1 555 0100".
                if (userData.getName().toLowerCase().contains(query) || userData.getNumber().contains(query)) {
                    list.add(userData);
                }
            }
            FilterResults results = new FilterResults();
            results.values = list;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering off the main thread and this method on it, so the shown
            // list is swapped only here, on the main thread.
            filterList = (ArrayList<UserData>) results.values;
            notifyDataSetChanged();
        }
    };

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProfile;
        TextView txtName;
        TextView txtMessage;
        TextView txtDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            txtName = itemView.findViewById(R.id.txtName);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }
}
