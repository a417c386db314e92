/*
 * Shows per-app item counts and lists as tabs, one per app plus an aggregate tab at the front,
 * with a pager of list fragments kept in step with the tabs. onCreate registers with EventBus,
 * attaches a MyDoingPresenter and requests the app list for the current user and organization.
 * upDateTodoAppListView then rebuilds the tabs, title total, badges, fragments and pager adapter
 * from that list. currentIndex is shared by the tab and page listeners so the selected position
 * survives a rebuild. Certain events trigger a new request, and the more-apps icon opens an edit
 * screen whose result selects a tab by app key.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caldanor.icity.base.util.DensityUtil;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.base.view.BadgeView;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.icity.ib.mvp.BaseMvpActivity;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.contract.MyDoingContract;
import com.caldanor.playwork.chat.mvp.model.MyDoingAppInfoBean;
import com.caldanor.playwork.chat.mvp.presenter.MyDoingPresenter;
import com.caldanor.playwork.common.app.AppDeployUtils;
import com.caldanor.playwork.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDoingActivity extends BaseMvpActivity<MyDoingPresenter> implements MyDoingContract.View, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.rl_title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.my_doing_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.contact_viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_more_apps)
    ImageView moreAppImageView;
    LoadingDialog loadingDialog;
    /**
     * Holds one fragment per tab, in tab order; initFragmentList refills it and the pager adapter
     * reads this same list.
     */
    List<MyDoingListFragment> mytodoListFragments = new ArrayList<>();
    ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans = new ArrayList<>();
    /**
     * Position of the selected tab and page, written by both listeners and restored after each
     * rebuild.
     */
    int currentIndex = 0;
    /**
     * Sum of all app counts, shown in the title, written to preferences and passed to the edit
     * screen; clamped to zero before display.
     */
    int allNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydoing);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Because onReceiveEvent is sticky, the latest
        // sticky SimpleEventMessage, if one was posted, is delivered on registration.
        EventBus.getDefault().register(this);
        mPresenter = new MyDoingPresenter(this);
        mPresenter.attachView(this);

        init();
    }

    private void init() {
        String name = AppDeployUtils.getInstance().getAppConfigBean().getMyTodoDisplayName();
        // allNum is still 0 here, so the first title ends in "(0)" until a list arrives.
        allNum = allNum <= 0 ? 0 : allNum;
        customTitleBar.setTitleContent(
                StringUtils.isBlank(name) ?
                        getString(R.string.chat_public_my_doing_new) + "(" + allNum + ")" :
                        name + "(" + allNum + ")"
        );

        customTitleBar.setLeftButtonClickListener(this);
        moreAppImageView.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);

        mPresenter.getTodoAppList(LoginKVUtil.getInstance().getCurrentUser().id, LoginKVUtil.getOrgID(), true);
    }

    @Override
    public void upDateTodoAppListView(ArrayList<MyDoingAppInfoBean> dataList) {
        // A null list skips rebuilding tabs and title, but the badge, selection, fragment and
        // pager steps below still run on the existing tabs.
        if (dataList != null) {
            myDoingAppInfoBeans.clear();
            myDoingAppInfoBeans.addAll(dataList);
            // Each custom tab view is detached from its parent before its tab is removed, and
            // removeAllTabs then clears whatever remains.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewParent parent = tabLayout.getTabAt(i).getCustomView().getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(tabLayout.getTabAt(i).getCustomView());
                }
                tabLayout.removeTabAt(i);
            }
            tabLayout.removeAllTabs();
            int totalNum = 0;

            for (int i = 0; i < dataList.size(); i++) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
                ((TextView) tabView.findViewById(R.id.tv_title)).setText(dataList.get(i).getAppName());
                // Each tab carries its bean as the tag, which addRedPoint, initFragmentList and
                // onActivityResult read back.
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView).setTag(dataList.get(i)), true);
                // Counts are summed as tabs are added; for counts 2, 0 and 3, totalNum becomes 5.
                totalNum = totalNum + dataList.get(i).getCount();
            }
            allNum = totalNum;

            SpHelperByUserAndOrgan.getInstance().writeToPreferences("perf_mydoing_current_show_apps_info_SUM", allNum);

            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            ((TextView) tabView.findViewById(R.id.tv_title)).setText("全部");
            // The aggregate tab goes in at position 0, tagged with a new bean holding totalNum. It
            // therefore gets fragment 0 and is skipped by addRedPoint.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView).setTag(new MyDoingAppInfoBean("全部", "", totalNum, true)), 0, true);
            String name = AppDeployUtils.getInstance().getAppConfigBean().getMyTodoDisplayName();
            // Same title rule as init: a blank configured name falls back to the string resource,
            // and with a total of 5 the title ends in "(5)".
            allNum = allNum <= 0 ? 0 : allNum;
            customTitleBar.setTitleContent(
                    StringUtils.isBlank(name) ?
                            getString(R.string.chat_public_my_doing_new) + "(" + allNum + ")" :
                            name + "(" + allNum + ")"
            );
        }

        // Badges are added after the tabs exist, since each attaches to a tab's title view.
        addRedPoint();

        int tabCount = tabLayout.getTabCount();
        // If the tab count shrank, an old index such as 4 with only 3 tabs falls back to 0.
        currentIndex = currentIndex < tabCount ? currentIndex : 0;//数量发生变化时校验
        if (tabLayout.getTabAt(currentIndex) != null) {
            tabLayout.getTabAt(currentIndex).select();
        }

        // Fragments are built from the final tab list, so fragment i matches tab i.
        initFragmentList();

        MyDoingFragmentAdapter myDoingFragmentAdapter = new MyDoingFragmentAdapter(getSupportFragmentManager(), mytodoListFragments);
        viewPager.setAdapter(myDoingFragmentAdapter);
        // The limit equals the tab count, so the pager keeps every page loaded.
        viewPager.setOffscreenPageLimit(tabCount);
        viewPager.setCurrentItem(currentIndex);

        // On the first call the listeners are not yet registered, so the tab additions and
        // selections above do not move the pager.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Puts a badge on each tab's title except index 0, where the aggregate tab sits. A badge is
     * visible only when that app's count is above 0.
     */
    void addRedPoint() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i != 0) {
                MyDoingAppInfoBean appInfoBean = (MyDoingAppInfoBean) tabLayout.getTabAt(i).getTag();
                BadgeView badgeView = new BadgeView(this, 7, 7);
                badgeView.setTargetView(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title));
                badgeView.setBadgeMargin(0, DensityUtil.dip2px(0), DensityUtil.dip2px(0), 0);
                badgeView.setBadgeCountNull();
                badgeView.setVisibility(appInfoBean.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void ToastString(String message, String message2, String message3) {
        ToastUtils.show(message);
    }

    /**
     * Only shows the dialog: false does nothing, and hiding goes through dismissLoadingDialog.
     */
    @Override
    public void showLoadingDialog(boolean show) {
        if (loadingDialog != null) {
            if (show)
                loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates one fragment per tab and passes that tab's bean key as the "appKey" argument,
     * including for the aggregate tab.
     */
    private void initFragmentList() {
        mytodoListFragments.clear();
        Bundle bundle;
        MyDoingListFragment fragment;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            fragment = MyDoingListFragment.newInstance();
            bundle = new Bundle();
            bundle.putString("appKey", ((MyDoingAppInfoBean) tabLayout.getTabAt(i).getTag()).getAppKey());
            fragment.setArguments(bundle);
            mytodoListFragments.add(fragment);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        currentIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Selecting a tab that is already selected reports a reselect rather than onTabSelected,
        // so the two listeners do not loop.
        currentIndex = i;
        if (tabLayout != null) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).select();
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Posted after the default back handling; the title bar's left button calls finish
        // directly and does not post it.
        EventBus.getDefault().post(new SimpleEventMessage("MESSAGE_NOTIFICATIONS_TODO_UPDATE", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                this.finish();
                break;
            case R.id.iv_more_apps:
                // Passes the current total as allNum; onActivityResult matches request code 777.
                Intent intent = new Intent(this, MyDoingAppsEditActivity.class);
                intent.putExtra("allNum", allNum);
                startActivityForResult(intent, 777);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {
                // The returned appKey is compared with each tab's bean key, and a match is
                // selected, which also moves the pager through onTabSelected.
                String appKey = data.getStringExtra("appKey");
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (appKey.equals(((MyDoingAppInfoBean) tabLayout.getTabAt(i).getTag()).getAppKey())) {
                        tabLayout.getTabAt(i).select();
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. "tag_update_my_todo" reloads with false as the third argument, the
     * add and done actions reload with true, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(SimpleEventMessage message) {
        if (message.getAction().equals("tag_update_my_todo")) {
            mPresenter.getTodoAppList(LoginKVUtil.getInstance().getCurrentUser().id, LoginKVUtil.getOrgID(), false);
        } else if (message.getAction().equals("MESSAGE_NOTIFICATIONS_TODO_ADD") || message.getAction().equals("MESSAGE_NOTIFICATIONS_TODO_DONE")) {
            mPresenter.getTodoAppList(LoginKVUtil.getInstance().getCurrentUser().id, LoginKVUtil.getOrgID(), true);
        }
    }


    /**
     * Serves the shared fragment list by position; a new adapter is set on every rebuild, so the
     * pages follow the latest list.
     */
    class MyDoingFragmentAdapter extends FragmentStatePagerAdapter {
        private List<MyDoingListFragment> fragmentList;

        public MyDoingFragmentAdapter(FragmentManager fm, List<MyDoingListFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public List<MyDoingListFragment> getFragmentList() {
            return fragmentList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
