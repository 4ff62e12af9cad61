/*
 * Shows the rate screen: it inflates the rate layout, binds its one ImageView through ButterKnife,
 * and on a tap passes this app's package name to Constant.rateApp.
 */
package com.example.textmessage.text_messages_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_util.Constant;

public class RateFragment extends Fragment {
    @BindView(R.id.btnRateApp)
    ImageView btnRateApp;

    public static Fragment newInstance(String title) {
        return new RateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratefragment, container, false);
        // Binding must happen here, after inflation, for the click handler to be attached.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Takes no View because only one id is bound, and the binding calls it with no argument.
     */
    @OnClick(R.id.btnRateApp)
    public void onViewClicked() {
        String packageName = getActivity().getPackageName();
        Constant.rateApp(getActivity(), packageName);
    }
}
