/*
 * Builds the fragment for each HomeActivity tab position from 0 to 3 on demand.
 * FragmentPagerAdapter keeps each built fragment in its FragmentManager and calls getItem only the
 * first time a page is needed.
 */
package com.example.textmessage.text_messages_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.textmessage.text_messages_fragment.ChatListFragment;
import com.example.textmessage.text_messages_fragment.PrimiumFragment;
import com.example.textmessage.text_messages_fragment.RateFragment;
import com.example.textmessage.text_messages_fragment.ThemeFragment;

/**
 * The four pages of HomeActivity, in the order of its tab icons.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position outside 1 to 3, gives the chat list.
        switch (position) {
            case 1:
                return ThemeFragment.newInstance("Themes");
            case 2:
                return PrimiumFragment.newInstance("Settings");
            case 3:
                return RateFragment.newInstance("Rate");
            default:
                return ChatListFragment.newInstance("Chat List");
        }
    }
}
