// Stand-in for the game's login-and-payment SDK (not rebuilt here): the config shipped with the
// game, read from sqconfig.properties beside this file.
package com.sqwan.msdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private final Properties properties = new Properties();

    AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream("sqconfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("sqconfig.properties can't be read", e);
        }
    }

    public String getGameid() {
        return properties.getProperty("gameid");
    }

    public String getPartner() {
        return properties.getProperty("partner");
    }

    public String getRefer() {
        return properties.getProperty("refer");
    }
}
