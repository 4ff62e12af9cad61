/*
 * Shows the saved chats as a newest-first list that can be searched and trimmed, and opens the
 * chat screen for a new or tapped chat. The chats live in the static Constant.userDataArrayList,
 * which this fragment filters, sorts and replaces before handing it to MessageListAdapter through
 * addData; Constant.userData carries the chosen chat to ChatScreenActivity. Every screen launch
 * here passes a prepared Intent to AdsCallMethod.loadSequnceAd. Deleting takes three steps: pick
 * chats in select mode, confirm on the overlay, then deleteChat saves the trimmed list.
 */
package com.example.textmessage.text_messages_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.ChatScreenActivity;
import com.example.textmessage.text_messages_activity.SettingsActivity;
import com.example.textmessage.text_messages_adapter.MessageListAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_model.UserData;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.GoPremiumDialog;
import com.example.textmessage.text_messages_util.UnlockThemeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatListFragment extends Fragment implements GoPremiumDialog.PurchaseListener {
    private static final String TAG = "ChatListFragment";

    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.layoutEmptyMessageList)
    LinearLayout layoutEmptyMessageList;
    @BindView(R.id.btnCreate)
    ImageView btnCreate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDeleteMessage)
    LinearLayout btnDeleteMessage;
    @BindView(R.id.btnCancel)
    ImageView btnCancel;
    @BindView(R.id.btnDelete)
    ImageView btnDelete;
    @BindView(R.id.deleteLayout)
    FrameLayout deleteLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    /**
     * Created in setMessageListAdapter from onCreateView; the search, click and delete code all
     * assume it is already set.
     */
    private MessageListAdapter messageListAdapter;

    public static Fragment newInstance(String title) {
        return new ChatListFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatlistfragment, container, false);
        // Binding must come before setMessageListAdapter and the listener setup below, because
        // they use the bound recyclerView, searchView and other fields.
        ButterKnife.bind(this, view);
        setMessageListAdapter();
        LinearLayout adsLayout = view.findViewById(R.id.adsLayout);
        // Native ads load only when Constant.isConnected reports a connection; otherwise the ad
        // slot is set to GONE so it takes no space.
        if(Constant.isConnected(getActivity())) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, getActivity());
        }else {
            adsLayout.setVisibility(View.GONE);
        }

        // Consuming touches on the confirm overlay keeps them from reaching the list underneath
        // while a delete is pending.
        deleteLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //true to consume touch event

                return true;
            }
        });

        // The adapter's filter runs on submit and on every text change, so the list narrows as the
        // user types; returning false leaves SearchView's own default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                messageListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                messageListAdapter.getFilter().filter(query);
                return false;
            }

        });
        // A view holds one click listener, so this one replaces the listener the binding attached
        // to btnSearch, and onViewClicked has no btnSearch case anyway. Calling
        // setIconified(false) opens the search field ready for typing.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSearch.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setIconified(false);
            }
        });

        // Returning false lets SearchView run its default close, which clears the query, while the
        // search icon is swapped back in.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
                return false;
            }
        });

        return view;
    }

    /**
     * Sets up a vertical, non-reversed list and fills it, then registers a refresh callback
     * through a static setter on ChatScreenActivity.
     */
    public void setMessageListAdapter() {
        messageListAdapter = new MessageListAdapter(getActivity());
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageListAdapter);

        addData();
        ChatScreenActivity.setOnRefreshCallbackListener(new ChatScreenActivity.RefreshCallback() {
            @Override
            public void onRefresh() {
                // Drops chats whose message list is null or empty before re-sorting, so three
                // chats with one empty leave two. A new list replaces the static one rather than
                // editing it in place.
                ArrayList<UserData> userDataArrayList = new ArrayList<>();
                for (int i = 0; i < Constant.userDataArrayList.size(); i++) {
                    if (Constant.userDataArrayList.get(i).getMessageDataArrayList() != null && Constant.userDataArrayList.get(i).getMessageDataArrayList().size() > 0) {
                        userDataArrayList.add(Constant.userDataArrayList.get(i));
                    }
                }
                Constant.userDataArrayList = new ArrayList<>(userDataArrayList);
                addData();
            }
        });
    }

    /**
     * Sorts the shared list newest first, toggles the empty-state panel, hands the list to the
     * adapter and installs a fresh click handler, and it is rerun after every change to the list.
     * When either chat's date is null, the comparator calls the pair equal, so those chats keep no
     * date order.
     */
    public void addData() {
        Collections.sort(Constant.userDataArrayList, new Comparator<UserData>() {
            @Override
            public int compare(UserData userData, UserData other) {
                if (other.getDate() != null && userData.getDate() != null) {
                    // Comparing other to userData reverses the order. For example, a Tuesday chat
                    // sorts before a Monday chat.
                    return other.getDate().compareTo(userData.getDate());
                }
                return 0;
            }
        });
        if (Constant.userDataArrayList.size() > 0) {
            layoutEmptyMessageList.setVisibility(View.GONE);
        } else {
            layoutEmptyMessageList.setVisibility(View.VISIBLE);
        }
        messageListAdapter.addData(Constant.userDataArrayList);
        messageListAdapter.setOnClickListener(new MessageListAdapter.ClickCallback() {
            @Override
            public void onClick(int position, UserData userData) {
                // In select mode a tap toggles that row's selection, and the delete button shows
                // only while at least one chat is selected.
                if (messageListAdapter.getSelectModeActive()) {
                    messageListAdapter.updateSelection(position);
                    if (messageListAdapter.getSelection().size() > 0) {
                        btnDeleteMessage.setVisibility(View.VISIBLE);
                    } else {
                        btnDeleteMessage.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the tapped chat goes into Constant.userData. The Intent carries
                    // its index in Constant.userDataArrayList, the same list given to the adapter
                    // above, and the chat's own theme type, and it is passed to loadSequnceAd
                    // instead of being started here.
                    Constant.userData = Constant.userDataArrayList.get(position);
                    Intent intent = new Intent(getActivity(), ChatScreenActivity.class);
                    intent.putExtra(Constant.NEW_CHAT, false);
                    intent.putExtra(Constant.CHAT_POS, position);
                    intent.putExtra(Constant.Tab_Position, Constant.userDataArrayList.get(position).getThemeType());
                    AdsCallMethod.loadSequnceAd(getActivity(), intent);
                }
            }
        });
    }

    /**
     * Handles clicks for the bound buttons, choosing the action by view id; a btnSearch click
     * matches no case here.
     */
    @OnClick({R.id.btnCancel, R.id.btnDelete, R.id.btnDeleteMessage, R.id.btnMore, R.id.btnCreate, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                // Theme positions 5 and 6 are gated. Each has a one-time flag, OneTimeUnlock6 or
                // OneTimeUnlock7, that lets one new chat through and is then reset, and after that
                // UnlockThemeDialog must be accepted. For example, theme 5 with OneTimeUnlock6
                // true opens a chat and writes false, so the next create on theme 5 shows the
                // dialog. Any other theme, including the default 0 when nothing is stored, opens
                // the chat at once.
                if (PreferenceConnector.readInteger(getActivity(), Constant.themePositionKey, 0) == 5) {
                    if (PreferenceConnector.readBoolean(getActivity(), Constant.OneTimeUnlock6, false)) {
                        PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock6, false);
                        openNewChat();
                    } else {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(getActivity());
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int position) {
                                Log.e(TAG, "onPurchaseClick: ");
                                // Accepting the dialog leaves the flag false, so every later
                                // create on this theme shows the dialog again.
                                PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock6, false);
                                openNewChat();
                            }

                            // Dismissing only logs, so no chat is opened.
                            @Override
                            public void onDismissClick() {
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    }
                } else if (PreferenceConnector.readInteger(getActivity(), Constant.themePositionKey, 0) == 6) {
                    if (PreferenceConnector.readBoolean(getActivity(), Constant.OneTimeUnlock7, false)) {
                        PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock7, false);
                        openNewChat();
                    } else {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(getActivity());
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int position) {
                                PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock7, false);
                                openNewChat();
                            }

                            @Override
                            public void onDismissClick() {
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    }
                } else {
                    openNewChat();
                }
                break;
            case R.id.btnMore:
                showOptionMenu(view);
                break;
            // btnDeleteMessage only shows the confirm overlay. The delete itself runs on
            // btnDelete, and btnCancel hides the overlay but keeps the selection.
            case R.id.btnDeleteMessage:
                deleteLayout.setVisibility(View.VISIBLE);
                break;
            // The overlay and the delete button are hidden first, then deleteChat clears the
            // selection and redraws the list.
            case R.id.btnDelete:
                deleteLayout.setVisibility(View.GONE);
                btnDeleteMessage.setVisibility(View.GONE);
                deleteChat();
                break;
            case R.id.btnCancel:
                deleteLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The chat returned by Constant.addNewChats becomes Constant.userData for ChatScreenActivity.
     * The Intent carries NEW_CHAT true and the current theme preference, and unlike a tapped chat
     * it sets no CHAT_POS.
     */
    public void openNewChat() {
        Constant.userData = Constant.addNewChats(getActivity());
        Intent intent = new Intent(getActivity(), ChatScreenActivity.class);
        intent.putExtra(Constant.NEW_CHAT, true);
        intent.putExtra(Constant.Tab_Position, PreferenceConnector.readInteger(getActivity(), Constant.themePositionKey, 0));
        AdsCallMethod.loadSequnceAd(getActivity(), intent);
    }

    /**
     * Builds a popup menu each time it is called, and each option dismisses the popup before
     * acting.
     */
    public void showOptionMenu(View view) {
        LayoutInflater layoutInflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the WRAP_CONTENT size given to the PopupWindow next decides the
        // menu's size.
        View popupMsgListMenu = layoutInflater.inflate(R.layout.popup_msg_list_menu_layout, null);

        final PopupWindow popupWindow = new PopupWindow(popupMsgListMenu,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);

        LinearLayout btnDeleteChat = popupMsgListMenu.findViewById(R.id.btnDeleteChat);
        LinearLayout btnShare = popupMsgListMenu.findViewById(R.id.btnShare);
        LinearLayout btnSettings = popupMsgListMenu.findViewById(R.id.btnSettings);
        LinearLayout btnOtherApp = popupMsgListMenu.findViewById(R.id.btnOtherApp);
        LinearLayout btnGoPremium = popupMsgListMenu.findViewById(R.id.btnGoPremium);

        btnDeleteChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // This option only switches the adapter into select mode; the click handler
                // installed in addData then picks the rows.
                messageListAdapter.selectModeActive(true);
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                AdsCallMethod.loadSequnceAd(getActivity(), intent);
            }
        });
        btnOtherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        btnGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The premium dialog's callbacks only log, so buying or closing changes no state
                // here.
                GoPremiumDialog goPremiumDialog = new GoPremiumDialog(getActivity());
                goPremiumDialog.setPurchaseListener(new GoPremiumDialog.PurchaseListener() {
                    @Override
                    public void onPurchaseClick(int position) {
                        Log.e(TAG, "onPurchaseClick: ");
                    }

                    @Override
                    public void onDismissClick() {
                        Log.e(TAG, "onDismissClick: ");
                    }
                });
                goPremiumDialog.show();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // The popup drops down below the btnMore view that onViewClicked passed in.
        popupWindow.showAsDropDown(view);

    }

    /**
     * Rebuilds the shared list, keeping chats that have messages and whose date string is not
     * selected, then saves it, clears the selection and redraws. Selected entries are matched
     * against getDate().toString(), so the adapter's selection must hold dates in that form. For
     * example, chats dated A, B and C with B selected leave A and C, and a chat with no messages
     * is dropped even if it was not selected.
     */
    public void deleteChat() {
        ArrayList<UserData> userDataArrayList = new ArrayList<>();

        ArrayList<String> selectedDates = new ArrayList<>(messageListAdapter.getSelection());

        for (int i = 0; i < Constant.userDataArrayList.size(); i++) {
            if (Constant.userDataArrayList.get(i).getMessageDataArrayList() != null && Constant.userDataArrayList.get(i).getMessageDataArrayList().size() > 0) {
                if (!selectedDates.contains(Constant.userDataArrayList.get(i).getDate().toString())) {
                    userDataArrayList.add(Constant.userDataArrayList.get(i));
                }
            }
        }
        Constant.userDataArrayList = new ArrayList<>(userDataArrayList);
        // Saving before addData means the stored data already matches what the list shows.
        Constant.saveUserData(getActivity(), Constant.userDataArrayList);

        messageListAdapter.clearSelection();
        addData();
    }

    /**
     * Callbacks for GoPremiumDialog.PurchaseListener, which this fragment implements; both only
     * log.
     */
    @Override
    public void onPurchaseClick(int position) {
        Log.e(TAG, "onPurchaseClick: ");
    }

    @Override
    public void onDismissClick() {
        Log.e(TAG, "onDismissClick: ");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new AdsCallMethod whose callback starts the Intent it receives with
        // this fragment's startActivity.
        new AdsCallMethod(new AdsCallMethod.AdsCallMethodCallbackListener() {
            @Override
            public void showComplate(Intent intent, Activity activity) {
                startActivity(intent);
            }
        });
    }
}
