package com.caldanor.icity.ib.model;

/**
 * The signed-in user's organisation, as LoginKVUtil reads it.
 */
public class LoginOrgan {
    public String organId = "";
    public String orgCode = "";
}
