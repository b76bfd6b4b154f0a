// Stand-in for Minecraft's JsonUtils: only the members this mod uses.
package com.mojang.realmsclient.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {
    public static String getStringOr(String key, JsonObject node, String defaultValue) {
        JsonElement element = node.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : defaultValue;
    }

    public static int getIntOr(String key, JsonObject node, int defaultValue) {
        JsonElement element = node.get(key);
        return element != null && !element.isJsonNull() ? element.getAsInt() : defaultValue;
    }

    public static boolean getBooleanOr(String key, JsonObject node, boolean defaultValue) {
        JsonElement element = node.get(key);
        return element != null && !element.isJsonNull() ? element.getAsBoolean() : defaultValue;
    }
}
