/*
 * Runs the theme picker: a vertical RecyclerView filled by ThemeAdapter, plus a native ad block
 * shown only when Constant.isConnected reports a connection. Taps come back as row positions
 * through ThemeAdapter.ThemeClickEvent and are applied with setTheme. Positions 5 and 6 each check
 * a boolean flag in PreferenceConnector first (OneTimeUnlock6 and OneTimeUnlock7); while a flag is
 * unset, an UnlockThemeDialog is shown and the theme is applied and the flag written only from its
 * onPurchaseClick callback, so dismissing changes nothing.
 */
package com.example.textmessage.text_messages_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_adapter.ThemeAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.UnlockThemeDialog;

public class ThemeFragment extends Fragment {
    private static final String TAG = "ThemeFragment";
    @BindView(R.id.themeRecyclerView)
    RecyclerView themeRecyclerView;

    public static Fragment newInstance(String title) {
        return new ThemeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.themefragment, container, false);
        ButterKnife.bind(this, view);
        // Called after ButterKnife.bind because it uses themeRecyclerView, which is null until
        // then.
        setThemeAdapter();

        // Same pattern as the settings screen: with no connection the ad container is hidden with
        // GONE.
        LinearLayout adsLayout = view.findViewById(R.id.adsLayout);

        if (Constant.isConnected(getActivity())) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, getActivity());
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Sets up the list and installs the click callback; the callback captures themeAdapter and
     * each tap's pos, which the dialog listener later uses.
     */
    private void setThemeAdapter() {
        themeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ThemeAdapter themeAdapter = new ThemeAdapter(getActivity());
        themeRecyclerView.setAdapter(themeAdapter);
        themeAdapter.setItemClickCallback(new ThemeAdapter.ThemeClickEvent() {
            @Override
            public void themeClick(int pos) {
                // Themes at positions 5 and 6 must be unlocked once before use
                if (pos == 5) {
                    // The default false means a fresh install shows the dialog; for pos 5 with the
                    // flag unset, a purchase click applies theme 5 and sets the flag, and the next
                    // tap on 5 goes straight to setTheme.
                    if (!PreferenceConnector.readBoolean(getActivity(), Constant.OneTimeUnlock6, false)) {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(getActivity());
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int which) {
                                Log.e(TAG, "onPurchaseClick: ");
                                // The theme is applied first, then the flag is saved so later taps
                                // bypass the dialog.
                                themeAdapter.setTheme(pos);
                                PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock6, true);
                            }

                            @Override
                            public void onDismissClick() {
                                // Dismissing only logs; the flag stays false, so the next tap on
                                // this position opens the dialog again.
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    } else {
                        themeAdapter.setTheme(pos);
                    }
                } else if (pos == 6) {
                    // Position 6 pairs with the OneTimeUnlock7 key, as position 5 pairs with
                    // OneTimeUnlock6.
                    if (!PreferenceConnector.readBoolean(getActivity(), Constant.OneTimeUnlock7, false)) {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(getActivity());
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int which) {
                                Log.e(TAG, "onPurchaseClick: ");
                                themeAdapter.setTheme(pos);
                                PreferenceConnector.writeBoolean(getActivity(), Constant.OneTimeUnlock7, true);
                            }

                            @Override
                            public void onDismissClick() {
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    } else {
                        themeAdapter.setTheme(pos);
                    }
                } else {
                    // Positions other than 5 and 6 have no gate.
                    themeAdapter.setTheme(pos);
                }
            }
        });
    }
}
