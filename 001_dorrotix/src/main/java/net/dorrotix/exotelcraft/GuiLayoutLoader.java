/*
 * Turns JSON layout objects into screen elements. buildElementIn reads the type and the x, y,
 * width and height, which default to 0, 0, 150 and 20, and asks JsonElementFactory for the
 * element. It then applies the remaining properties and records the element under its id.
 * parseComponent and parseColor convert text and colour values; texts are looked up in the
 * screen's own table before falling back to translation keys.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;
import org.jspecify.annotations.Nullable;

// Reads the JSON screen layouts: texts, colours and the element tree built through JsonElementFactory
public class GuiLayoutLoader {
    private static final String TYPE = "type", ID = "id", X = "x", Y = "y", WIDTH = "width", HEIGHT = "height", ACTIVE = "active", VISIBLE = "visible";

    // A string names a text of the screen's table, else it is a translation key
    public static Component parseComponent(JsonElement json, Map<String, Component> components) {
        if (json == null || json.isJsonNull()) return Component.empty();
        // Values that are not strings use their JSON text as the key.
        String key = json.isJsonPrimitive() ? json.getAsString() : json.toString();
        Component named = components.get(key);
        return named != null ? named : Component.translatable(key);
    }

    // A number, or a hex string ("#RRGGBB", "#AARRGGBB", "0x..."); six digits are opaque
    public static int parseColor(JsonElement json) {
        if (json.getAsJsonPrimitive().isNumber()) return json.getAsInt();
        String hex = json.getAsString().trim().replaceFirst("^(#|0x|0X)", "");
        // Parsed as a long so that 8-digit values above 7FFFFFFF fit before being cut to an int:
        // "#FF8800" becomes 0xFFFF8800, while "80FF0000" stays 0x80FF0000.
        int color = (int) Long.parseLong(hex, 16);
        return hex.length() <= 6 ? 0xFF000000 | color : color;
    }

    public static @Nullable LayoutElement buildElement(JsonObject json, Map<String, LayoutElement> elements, Map<String, Component> components) {
        return buildElementIn(json, elements, components, null);
    }

    public static @Nullable LayoutElement buildElementIn(JsonObject json, Map<String, LayoutElement> elements, Map<String, Component> components, @Nullable Component defaultLabel) {
        LayoutElement element = JsonElementFactory.createElement(json.get(TYPE).getAsString(),
                intOr(json, X, 0), intOr(json, Y, 0), intOr(json, WIDTH, 150), intOr(json, HEIGHT, 20),
                defaultLabel != null ? defaultLabel : Component.empty(), json, components, elements);
        // When the factory makes nothing for this type, nothing is configured or recorded under
        // the id.
        if (element == null) return null;
        applyProperties(element, json, components);
        // A later element with the same id replaces the earlier one in the map.
        if (json.has(ID)) elements.put(json.get(ID).getAsString(), element);
        return element;
    }

    /**
     * Only keys that are present change anything; size, active and visible apply only to an
     * AbstractWidget, so other elements are just moved.
     */
    public static void applyProperties(LayoutElement element, JsonObject properties, Map<String, Component> components) {
        if (properties.has(X)) element.setX(properties.get(X).getAsInt());
        if (properties.has(Y)) element.setY(properties.get(Y).getAsInt());
        if (element instanceof AbstractWidget widget) {
            if (properties.has(WIDTH)) widget.setWidth(properties.get(WIDTH).getAsInt());
            if (properties.has(HEIGHT)) widget.setHeight(properties.get(HEIGHT).getAsInt());
            if (properties.has(ACTIVE)) widget.active = properties.get(ACTIVE).getAsBoolean();
            if (properties.has(VISIBLE)) widget.visible = properties.get(VISIBLE).getAsBoolean();
        }
    }

    private static int intOr(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }
}
