/*
 * Turns a JSON resource into a screen, choosing the screen class from a type field in the file.
 * load and loadWithScreen both hand off to loadFromResource with no placeholders and a do-nothing
 * callback. The static initializer fills the name table before any call can run.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ScreenLoader {
    private static String[] strings;

    static { initStrings(); }

    public static JsonLayoutScreen load(Identifier path) { return loadWithScreen(path, null); }
    public static JsonLayoutScreen loadWithScreen(Identifier path, @Nullable Screen parent) {
        return loadFromResource(path, Collections.emptyMap(), s -> {}, parent);
    }
    public static JsonLayoutScreen loadFromResource(Identifier path, Map<String,Component> ph, Consumer<JsonLayoutScreen> cb, @Nullable Screen parent) {
        // The reader is closed on every path. Any exception, from a missing resource to malformed
        // JSON, is printed and answered with a plain JsonLayoutScreen, which drops the parent.
        try (InputStreamReader r = new InputStreamReader(Minecraft.getInstance().getResourceManager().open(path))) {
            JsonObject o = new Gson().fromJson(r, JsonObject.class);
            // A missing type field takes the default in strings[1], which then goes through the
            // same matching.
            String t = o.has(strings[0]) ? o.get(strings[0]).getAsString() : strings[1];
            // Names match case-insensitively in pairs: slots 2 and 3 give ParentedScreen3, slots 4
            // and 5 give JsonMenuScreen, and anything else gives a plain JsonLayoutScreen.
            if (strings[2].equalsIgnoreCase(t) || strings[3].equalsIgnoreCase(t)) return new ParentedScreen3(path, ph, cb, parent);
            else if (strings[4].equalsIgnoreCase(t) || strings[5].equalsIgnoreCase(t)) return new JsonMenuScreen(path, ph, cb, parent);
            else return new JsonLayoutScreen(path, ph, cb);
        } catch (Exception e) { e.printStackTrace(); return new JsonLayoutScreen(path, ph, cb); }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] cs, long l, int i) {
        int key = i;
        for (int index = 0; index < cs.length; index++) {
            // Each char is XORed with the running key, the low 32 bits of l and the complement of
            // its index. The key and l then change at each position.
            cs[index] ^= key ^ (int) l ^ ~index;
            key = Integer.rotateLeft(key, 3) ^ index * 1850440538;
            l ^= (long) index;
        }
        return new String(cs);
    }

    private static void initStrings() {
        strings = new String[6];
        // The long argument is the XOR of two constants. Slot 0 is the JSON key, slot 1 its
        // default, and slots 2 to 5 the type names.
        strings[0] = decrypt("".toCharArray(), 0x2cb344c935e9414bL ^ 0x300dc93627b2871cL, 1347983754);
        strings[1] = decrypt("".toCharArray(), 0xd6cf01ed2a7ae18cL ^ 0x6552c2745ccefa8eL, -1118772311);
        strings[2] = decrypt("".toCharArray(), 0x2bc5f50afcfd761bL ^ 0x5b96cfa02bf75b91L, 1088945629);
        strings[3] = decrypt("".toCharArray(), 0xd30ffc6358c38db9L ^ 0xc8ce69132d98def1L, -148197843);
        strings[4] = decrypt("".toCharArray(), 0x39a3d5b1a5ab5650L ^ 0x91f940026eb21dbfL, 1568007997);
        strings[5] = decrypt("".toCharArray(), 0xc64daf29f93d8c32L ^ 0x3efcb6cb0a8ddbf5L, -1127282460);
    }
}
