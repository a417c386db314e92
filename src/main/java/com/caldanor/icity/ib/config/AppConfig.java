package com.caldanor.icity.ib.config;

/**
 * Server settings. HTTP_SERVER_IP is the back end's base address and ends with "/"; by default
 * it points at this machine, where the replacement server in stubs/ listens.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public String HTTP_SERVER_IP = "http://127.0.0.1:8080/";

    public static AppConfig getInstance() {
        return instance;
    }
}
