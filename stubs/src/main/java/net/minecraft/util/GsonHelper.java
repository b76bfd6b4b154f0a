// Stand-in for Minecraft's GsonHelper: only the members this mod uses.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static String getAsString(JsonObject json, String member) {
        if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        return json.get(member).getAsString();
    }

    public static String getAsString(JsonObject json, String member, String fallback) {
        return json.has(member) ? json.get(member).getAsString() : fallback;
    }

    public static boolean getAsBoolean(JsonObject json, String member, boolean fallback) {
        return json.has(member) ? json.get(member).getAsBoolean() : fallback;
    }

    public static JsonObject getAsJsonObject(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (element == null || !element.isJsonObject()) throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
        return element.getAsJsonObject();
    }

    public static JsonArray getAsJsonArray(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (element == null || !element.isJsonArray()) throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonArray");
        return element.getAsJsonArray();
    }
}
