package com.caldanor.playwork.common.app;

import com.caldanor.icity.base.util.JSONUtils;

import org.json.JSONObject;

/**
 * The app configuration that the back end deploys for the organisation. Every value is text and
 * a missing one reads as "", never null.
 */
public class AppConfigBean {
    private final JSONObject json;

    public AppConfigBean(JSONObject json) {
        this.json = json;
    }

    private String get(String key) {
        return JSONUtils.getString(json, key, "");
    }

    public String getPrivacyPolicy() {
        return get("privacyPolicy");
    }

    public String getPrivacyPolicyAddress() {
        return get("privacyPolicyAddress");
    }

    public String getUserAgreement() {
        return get("userAgreement");
    }

    public String getUserAgreementAddress() {
        return get("userAgreementAddress");
    }

    public String getTel() {
        return get("tel");
    }

    public String getOfficialWebsite() {
        return get("officialWebsite");
    }

    public String getMyTodoDisplayName() {
        return get("myTodoDisplayName");
    }
}
