package com.caldanor.playwork.view.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.playwork.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Forward-message screen: tabs and pages of the places to forward to, and a search area whose tap
 * switches to search, showing the result list in place of the tip.
 */
public class ForwardMessageActivity extends BaseActivity {
    @BindView(R.id.contact_iv_search_tip)
    ImageView searchTipIv;
    @BindView(R.id.contact_search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.forward_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.forward_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_message);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.contact_search_layout)
    public void onClick(View v) {
        if (v.getId() == R.id.contact_search_layout) {
            searchResultRv.setVisibility(View.VISIBLE);
            searchTipIv.setVisibility(View.GONE);
        }
    }
}
