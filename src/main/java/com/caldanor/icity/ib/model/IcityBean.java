/*
 * Implementing Parcelable lets the bean travel in an Intent. writeToParcel and the Parcel
 * constructor must handle type, gotoUrl, level and name in the same order, because a Parcel stores
 * no field names.
 */
package com.caldanor.icity.ib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A target that the app can open: its type, address, level and name. It travels in an Intent
 * under "icityBean".
 */
public class IcityBean implements Parcelable {
    /**
     * Fields start as empty text rather than null, so a bean made with the no-argument constructor
     * gives empty text from getGotoUrl and getName until they are set.
     */
    private String type = "";
    private String gotoUrl = "";
    private int level;
    private String name = "";

    public IcityBean() {
    }

    /**
     * Reads in exactly writeToParcel's order: string, string, int, string. A new field must be
     * added to both methods at the same position.
     */
    protected IcityBean(Parcel in) {
        type = in.readString();
        gotoUrl = in.readString();
        level = in.readInt();
        name = in.readString();
    }

    public static final Creator<IcityBean> CREATOR = new Creator<IcityBean>() {
        @Override
        public IcityBean createFromParcel(Parcel in) {
            return new IcityBean(in);
        }

        @Override
        public IcityBean[] newArray(int size) {
            return new IcityBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(gotoUrl);
        dest.writeInt(level);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
