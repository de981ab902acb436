/*
 * Resolves a string setting whose path is chosen by two selector values read from the same
 * Typesafe Config.
 */
package draberen.client;

import com.typesafe.config.Config;

public class ConfigUtil {

    // Looks up the key under "<prod_mode>.<server_env>.<key>"
    public static String getMultiEnvStringConfig(Config conf, String key) {
        // Only the mode is lowercased, so "PROD" finds a "prod" block, while server_env must match
        // its block name exactly.
        String prodMode = conf.getString("multienv.prod_mode").toLowerCase();
        String serverEnv = conf.getString("multienv.server_env");

        // With mode "Dev", env "eu" and key "url", this reads "dev.eu.url"; Config.getString
        // throws if that path is absent.
        return conf.getString(prodMode + "." + serverEnv + "." + key);
    }
}
