/*
 * Builds the About screen from two configuration sources and routes its clicks. initView reads the
 * stored deploy JSON for help-center visibility and address, hides help for one org code, and
 * shows the package version name. setViewShowConfig then applies the app config bean to the
 * privacy, agreement, divider, phone and website rows. onClick closes the screen, opens the
 * dialer, or hands a URL and title to startWebMainActivity. initView must bind every view before
 * setViewShowConfig runs, because that method only changes views that are already found.
 */
package com.caldanor.playwork.view.profile.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.util.ClickHelperUtil;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;
import com.caldanor.playwork.common.app.AppConfigBean;
import com.caldanor.playwork.common.app.AppDeployUtils;

/**
 * Describe: 关于页面
 **/
public class AboutActivity extends BaseActivity implements View.OnClickListener {


    private CustomTitleBar customTitleBar;
    //隐私政策
    private TextView protocolText;
    //服务协议
    private TextView agreementText;
    //服务协议与隐私政策分割线
    private View lineView;
    //服务电话
    private TextView serviceNumText;
    //官网
    private TextView serviceNetText;

    //版本号
    private TextView versionText;
    //服务电话布局
    private RelativeLayout serviceNumLayout;
    //官网布局
    private RelativeLayout serviceNetLayout;

    /**
     * Each URL starts empty and is filled only when its row is shown, by config or by the built-in
     * default.
     */
    private String protocolUrl = "";
    private String agreementUrl = "";
    //帮助中心
    private TextView helpText;
    private String helpUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        //帮助中心显示配置及地址
        SpHelperByUserAndOrgan spHelper = SpHelperByUserAndOrgan.getInstance();
        // Each lookup parses the string returned by the one before it. A missing key at any level
        // yields an empty string, so the lookups fall through to the defaults: display "1" and the
        // built-in help address.
        String json = spHelper.readStringPreference("app_commonly_deploy_data", "");
        String menuDisplayConfig = JSONUtils.getString(json, "menuDisplayConfig", "");
        String userSecurity = JSONUtils.getString(menuDisplayConfig, "userSecurity", "");
        String helpCenter = JSONUtils.getString(userSecurity, "helpCenter", "");
        String display = JSONUtils.getString(helpCenter, "display", "1");
        helpUrl = JSONUtils.getString(helpCenter, "address", "https://help.example/#/help-center");
        agreementText = findViewById(R.id.tv_agreement);//用户协议
        lineView = findViewById(R.id.v_line);
        protocolText = findViewById(R.id.tv_protocol);//隐私政策
        customTitleBar = findViewById(R.id.rl_title_bar);
        versionText = findViewById(R.id.textView);
        serviceNumLayout = findViewById(R.id.rl_service_num);
        serviceNumText = findViewById(R.id.tv_service_num);
        serviceNetLayout = findViewById(R.id.rl_service_net);
        serviceNetText = findViewById(R.id.tv_service_net_url);
        helpText = findViewById(R.id.tv_help_center);

        // Only the exact value "0" hides the help text; any other value, including a missing key,
        // shows it.
        if (display.equals("0")) {
            helpText.setVisibility(View.GONE);
        } else {
            helpText.setVisibility(View.VISIBLE);
        }

        // 特定机构需要隐藏帮助中心
        String orgCode = LoginKVUtil.getOrgCode();
        // Hides the whole help-center container, not just its text, so this overrides the display
        // flag above.
        if (!StringUtils.isBlank(orgCode) && orgCode.equals("hnswt")) {
            findViewById(R.id.ll_help_center).setVisibility(View.GONE);
        }

        // Stays null if the package lookup throws, and the label then shows that null.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, a version name of 1.2.3 gives the label "V 1.2.3".
        versionText.setText("V " + versionName);
        customTitleBar.setTitleContent(getString(R.string.my_about));
        customTitleBar.setLeftButtonClickListener(this);
        serviceNetLayout.setOnClickListener(this);
        serviceNumLayout.setOnClickListener(this);
        // Must come after the findViewById calls, because it sets visibility on the bound views.
        setViewShowConfig();
    }

    /**
     * Each policy flag follows three cases: "1" shows the row with the configured address, "0"
     * hides it, and any other value shows it with a built-in default address.
     */
    private void setViewShowConfig() {
        AppConfigBean appConfigBean = AppDeployUtils.getInstance().getAppConfigBean();
        if (appConfigBean.getPrivacyPolicy().equals("1")) {
            protocolText.setVisibility(View.VISIBLE);
            protocolUrl = appConfigBean.getPrivacyPolicyAddress();
        } else if (appConfigBean.getPrivacyPolicy().equals("0")) {
            protocolText.setVisibility(View.GONE);
        } else {
            protocolText.setVisibility(View.VISIBLE);
            protocolUrl = "https://docs.example/policy/agreement_real.html";
        }
        if (appConfigBean.getUserAgreement().equals("1")) {
            agreementText.setVisibility(View.VISIBLE);
            agreementUrl = appConfigBean.getUserAgreementAddress();
        } else if (appConfigBean.getUserAgreement().equals("0")) {
            agreementText.setVisibility(View.GONE);
        } else {
            agreementText.setVisibility(View.VISIBLE);
            agreementUrl = "https://docs.example/policy/agreement_user.html";
        }


        // The divider appears only when both policy rows are visible, so a single row never has a
        // stray separator.
        if (protocolText.getVisibility() == View.VISIBLE && agreementText.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        String tel = appConfigBean.getTel();
        String officialWebsite = appConfigBean.getOfficialWebsite();

        // A blank phone number or website hides its row, so the click cases below only run when
        // the row has text.
        if (StringUtils.isBlank(tel)) {
            serviceNumLayout.setVisibility(View.GONE);
        } else {
            serviceNumLayout.setVisibility(View.VISIBLE);
            serviceNumText.setText(tel);
        }

        if (StringUtils.isBlank(officialWebsite)) {
            serviceNetLayout.setVisibility(View.GONE);
        } else {
            serviceNetLayout.setVisibility(View.VISIBLE);
            serviceNetText.setText(officialWebsite);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. The phone and website cases read their target
        // from the text set in setViewShowConfig.
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_protocol:
                startWebMainActivity(protocolUrl, getString(R.string.privacy_privacy));
                break;

            case R.id.tv_agreement:
                startWebMainActivity(agreementUrl, getString(R.string.privacy_agreement));
                break;
            case R.id.tv_help_center:
                startWebMainActivity(helpUrl, getString(R.string.setting_about_help));
                break;
            case R.id.rl_service_num:
                //拨打电话
                String content = serviceNumText.getText().toString();
                // Strips the dashes before dialing. For example, 400-123-4567 becomes
                // tel:4001234567. ACTION_DIAL opens the dialer with the number filled in and does
                // not place the call.
                if (content.contains("-")) {
                    content = content.replace("-", "");
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                startActivity(intent);
                break;
            case R.id.rl_service_net:
                //跳转到网站
                String gotoUrl = serviceNetText.getText().toString();
                // The website opens with an empty page title.
                startWebMainActivity(gotoUrl, "");
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the URL and title in a web-type bean at level 2 and routes it to the web view path
     * without expecting a result.
     */
    private void startWebMainActivity(String url, String title) {
        IcityBean icityBean = new IcityBean();
        icityBean.setType("web");
        icityBean.setGotoUrl(url);
        icityBean.setLevel(2);
        icityBean.setName(title);
        ClickHelperUtil.doJumpWebNoResult("/web/WebviewActivity", icityBean);
    }
}
