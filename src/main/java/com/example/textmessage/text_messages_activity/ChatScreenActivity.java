/*
 * Hosts seven theme screens in a non-swipeable pager, one fragment per theme. The selected page is
 * kept in the shared Constant.tabPosition, which the launching intent, page changes and the theme
 * picker all write, and every page selection recolours the status bar. The inner pager adapter
 * also serves as each fragment's FragmentCallback. Fragments can ask it to rebuild the pager, to
 * relay a refresh to the static RefreshCallback, or to request the theme picker. For the picker,
 * an intent flagged openThemeScreen goes to AdsCallMethod.loadSequnceAd, and the listener
 * registered in onResume opens changeThemeDialog when it receives an intent with that flag.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_adapter.ThemeAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_fragment.ThemeFragment1;
import com.example.textmessage.text_messages_fragment.ThemeFragment2;
import com.example.textmessage.text_messages_fragment.ThemeFragment3;
import com.example.textmessage.text_messages_fragment.ThemeFragment4;
import com.example.textmessage.text_messages_fragment.ThemeFragment5;
import com.example.textmessage.text_messages_fragment.ThemeFragment6;
import com.example.textmessage.text_messages_fragment.ThemeFragment7;
import com.example.textmessage.text_messages_listeners.FragmentCallback;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.DialogType;
import com.example.textmessage.text_messages_util.UnlockThemeDialog;
import com.example.textmessage.text_messages_view.NonSwipeableViewPager;

import java.util.ArrayList;

public class ChatScreenActivity extends AppCompatActivity {

    private static final String TAG = "ChatScreenActivity";
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewpager;
    public MyPagerAdapter myPagerAdapter;
    /**
     * Static and set from outside through setOnRefreshCallbackListener; onBackPressed and the
     * adapter's onRefresh call it directly, so it must be set before either runs.
     */
    public static RefreshCallback refreshCallbackListener;
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_screen);
        ButterKnife.bind(this);
        // A missing extra selects page 0; the value is stored statically so the pager, the page
        // listener and the picker share it.
        Constant.tabPosition = getIntent().getIntExtra(Constant.Tab_Position, 0);

        intent = getIntent();

        // Rebuilt from Constant.getUserData on every creation, before the adapter is created.
        Constant.userDataArrayList = new ArrayList<>(Constant.getUserData(getApplicationContext()));
        init();
        // Runs after init, so the adapter is already set; this moves the pager to the stored tab
        // position without animation.
        refreshViewPager();
    }

    private void init() {
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), this.intent);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Constant.tabPosition = position;
                // Keeps the shared position in step with the visible page, so later refreshes
                // return to it.
                changeStatusbarTheme(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void changeStatusbarTheme(int position) {
        // Theme 1's colour is the default, so any position outside 0–6 falls back to it; for
        // example, position 3 gives theme4_statusbar_color.
        int color = getResources().getColor(R.color.theme1_statusbar_color);
        switch (position) {
            case 0:
                color = getResources().getColor(R.color.theme1_statusbar_color);
                break;
            case 1:
                color = getResources().getColor(R.color.theme2_statusbar_color);
                break;
            case 2:
                color = getResources().getColor(R.color.theme3_statusbar_color);
                break;
            case 3:
                color = getResources().getColor(R.color.theme4_statusbar_color);
                break;
            case 4:
                color = getResources().getColor(R.color.theme5_statusbar_color);
                break;
            case 5:
                color = getResources().getColor(R.color.theme6_statusbar_color);
                break;
            case 6:
                color = getResources().getColor(R.color.theme7_statusbar_color);
        }
        // setStatusBarColor needs API 21, and the window paints the bar colour only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; on older versions the colour is computed but not
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Called at creation, when a fragment calls onRefreshViewPager, and when request 2222 returns
     * RESULT_OK.
     */
    public void refreshViewPager() {
        viewpager.setAdapter(myPagerAdapter);
        // With seven pages, a limit of 7 keeps every other page within reach of any current page;
        // for example, from page 0 pages 1–6 are all retained, so switching destroys none.
        viewpager.setOffscreenPageLimit(7);
        viewpager.setCurrentItem(Constant.tabPosition, false);

    }

    public void changeThemeDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullscreenDialogTheme);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.change_theme_dialog);

        RecyclerView themeRecyclerView = dialog.findViewById(R.id.themeRecyclerView);
        LinearLayout adsLayout = dialog.findViewById(R.id.adsLayout);
        ImageView btnBack = dialog.findViewById(R.id.btnBack);

        // The native ad loads only when a connection is reported; otherwise its container is
        // hidden so the theme list uses the space.
        if (Constant.isConnected(this)) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, this);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        themeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final ThemeAdapter themeAdapter = new ThemeAdapter(this);

        themeRecyclerView.setAdapter(themeAdapter);
        themeAdapter.setItemClickCallback(new ThemeAdapter.ThemeClickEvent() {
            @Override
            public void themeClick(final int pos) {
                // Written before the unlock check, so the shared position holds pos even if the
                // unlock dialog is dismissed; the pager itself moves only through
                // setThemeselected.
                Constant.tabPosition = pos;
                if (pos == 5) {
                    // Position 5 reads OneTimeUnlock6. When it is true, the flag is cleared and
                    // the theme applies at once, so one stored true grants one selection.
                    // Otherwise UnlockThemeDialog is shown and the theme applies only from
                    // onPurchaseClick. For example, with the flag true, the first pick applies and
                    // writes false, and a second pick opens the unlock dialog.
                    if (PreferenceConnector.readBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock6, false)) {
                        PreferenceConnector.writeBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock6, false);
                        dialog.dismiss();
                        themeAdapter.setTheme(pos);
                        setThemeselected();
                    } else {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(ChatScreenActivity.this);
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int i) {
                                Log.e(TAG, "onPurchaseClick: ");
                                // The flag is written false after a purchase click too, so a later
                                // pick of this theme prompts again.
                                PreferenceConnector.writeBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock6, false);
                                dialog.dismiss();
                                themeAdapter.setTheme(pos);
                                setThemeselected();
                            }

                            @Override
                            public void onDismissClick() {
                                // Dismissing changes nothing: the picker stays open and the pager
                                // stays on its current page.
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    }
                } else if (pos == 6) {
                    // Same flow as position 5, but gated by OneTimeUnlock7.
                    if (PreferenceConnector.readBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock7, false)) {
                        PreferenceConnector.writeBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock7, false);
                        dialog.dismiss();
                        themeAdapter.setTheme(pos);
                        setThemeselected();
                    } else {
                        UnlockThemeDialog unlockThemeDialog = new UnlockThemeDialog(ChatScreenActivity.this);
                        unlockThemeDialog.setPurchaseListener(new UnlockThemeDialog.PurchaseListener() {
                            @Override
                            public void onPurchaseClick(int i) {
                                PreferenceConnector.writeBoolean(ChatScreenActivity.this, Constant.OneTimeUnlock7, false);
                                dialog.dismiss();
                                themeAdapter.setTheme(pos);
                                setThemeselected();
                            }

                            @Override
                            public void onDismissClick() {
                                Log.e(TAG, "onDismissClick: ");
                            }
                        });
                        unlockThemeDialog.show();
                    }
                } else {
                    // Positions 0–4 need no unlock and apply immediately.
                    dialog.dismiss();
                    themeAdapter.setTheme(pos);
                    setThemeselected();
                }
            }
        });
        dialog.show();
    }

    private void setThemeselected() {
        // When the page actually changes, ViewPager fires onPageSelected, so the status bar is
        // recoloured through the listener set in init.
        viewpager.setCurrentItem(Constant.tabPosition, false);
    }

    /**
     * Supplies the seven theme fragments and receives their callbacks, passing each one to the
     * activity, the static listener or the ad flow.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter implements FragmentCallback {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int myYear;
        int myMonth;
        int myday;
        int myHour;
        int myMinute;
        public Intent intent;

        public MyPagerAdapter(FragmentManager fm, Intent intent) {
            super(fm);
            this.intent = intent;
        }

        @Override
        public int getCount() {
            // Fixed at seven to match the cases in getItem and the status bar switch.
            return 7;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each fragment receives the activity, the intent that launched it, and this
                    // adapter as its callback.
                    return ThemeFragment1.newInstance(ChatScreenActivity.this, this.intent, this);
                case 1:
                    return ThemeFragment2.newInstance(ChatScreenActivity.this, this.intent, this);
                case 2:
                    return ThemeFragment3.newInstance(ChatScreenActivity.this, this.intent, this);
                case 3:
                    return ThemeFragment4.newInstance(ChatScreenActivity.this, this.intent, this);
                case 4:
                    return ThemeFragment5.newInstance(ChatScreenActivity.this, this.intent, this);
                case 5:
                    return ThemeFragment6.newInstance(ChatScreenActivity.this, this.intent, this);
                case 6:
                    return ThemeFragment7.newInstance(ChatScreenActivity.this, this.intent, this);
                // With getCount returning 7, this branch is not reached; it falls back to theme 1.
                default:
                    return ThemeFragment1.newInstance(ChatScreenActivity.this, this.intent, this);
            }
        }

        @Override
        public void onRefresh() {
            refreshCallbackListener.onRefresh();
        }

        @Override
        public void onRefreshViewPager() {
            refreshViewPager();
        }

        @Override
        public void onShowDialog(String dialogName) {
            // Only the CHANGE_THEME_DIALOG name acts; any other dialog name is ignored.
            if (dialogName.equals(DialogType.CHANGE_THEME_DIALOG.name())) {
                Intent intent = new Intent();
                intent.putExtra("openThemeScreen", true);
                AdsCallMethod.loadSequnceAd(ChatScreenActivity.this, intent);
            }
        }
    }

    /**
     * Replaces any earlier listener, since a single static field holds it.
     */
    public static void setOnRefreshCallbackListener(RefreshCallback callback) {
        refreshCallbackListener = callback;
    }

    public static interface RefreshCallback {
        void onRefresh();
    }

    @Override
    public void onBackPressed() {
        // The listener is notified before finishing, so it learns of the exit while this activity
        // still exists.
        refreshCallbackListener.onRefresh();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2222 is the one started from the onResume listener; other request codes and
        // non-OK results change nothing.
        if (requestCode == 2222 && resultCode == RESULT_OK)
            refreshViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is registered on each resume. A null intent does nothing, and
        // openThemeScreen opens the picker. Otherwise, an intent with GET_RESULT set is launched
        // for request 2222, and a RESULT_OK return then rebuilds the pager in onActivityResult.
        new AdsCallMethod(new AdsCallMethod.AdsCallMethodCallbackListener() {
            @Override
            public void showComplate(@Nullable Intent intent, Activity activity) {
                if (intent != null) {
                    if (intent.getBooleanExtra("openThemeScreen", false)) {
                        changeThemeDialog();
                    } else {
                        if (intent.getBooleanExtra(Constant.GET_RESULT, false)) {
                            startActivityForResult(intent, 2222);
                        }
                    }
                }
            }
        });

    }
}
