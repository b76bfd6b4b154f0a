// Stand-in for Minecraft's GsonHelper: only the members this mod uses.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GsonHelper {
    public static void writeValue(JsonWriter writer, JsonElement element, Comparator<String> keyComparator) throws IOException {
        if (element == null || element.isJsonNull()) {
            writer.nullValue();
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) writer.value(primitive.getAsNumber());
            else if (primitive.isBoolean()) writer.value(primitive.getAsBoolean());
            else writer.value(primitive.getAsString());
        } else if (element.isJsonArray()) {
            writer.beginArray();
            for (JsonElement child : element.getAsJsonArray()) writeValue(writer, child, keyComparator);
            writer.endArray();
        } else {
            // Any element that is not null, a primitive or an array is written as an object here,
            // while Minecraft's GsonHelper throws IllegalArgumentException for an element type it
            // does not know.
            writer.beginObject();
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(element.getAsJsonObject().entrySet());
            if (keyComparator != null) entries.sort(Map.Entry.comparingByKey(keyComparator));
            for (Map.Entry<String, JsonElement> entry : entries) {
                writer.name(entry.getKey());
                writeValue(writer, entry.getValue(), keyComparator);
            }
            writer.endObject();
        }
    }

    public static String getAsString(JsonObject json, String member) {
        if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        // The member is not checked to be a primitive, so an object member throws Gson's
        // UnsupportedOperationException rather than the game's JsonSyntaxException, and a
        // one-element array yields that element's string.
        return json.get(member).getAsString();
    }

    public static String getAsString(JsonObject json, String member, String fallback) {
        return json.has(member) ? json.get(member).getAsString() : fallback;
    }

    public static boolean getAsBoolean(JsonObject json, String member, boolean fallback) {
        // As above, no primitive check is made, so a non-boolean member does not throw the
        // JsonSyntaxException the game's helper gives.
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
