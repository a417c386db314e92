package com.caldanor.icity.ib.model;

/**
 * The signed-in user, as LoginKVUtil reads it.
 */
public class LoginUser {
    public String id = "";
    public String name = "";
}
