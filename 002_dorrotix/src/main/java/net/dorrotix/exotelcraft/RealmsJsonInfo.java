/*
 * Builds a value object from a JSON text holding a name and an address, plus an entries list that
 * parsing never fills. parse starts from the constructor's defaults, swaps in a fresh mutable
 * list, and overwrites name and address from the JSON object. When a key is absent it falls back
 * to a shared default string. Any parse failure, including input that is not a JSON object, is
 * logged, and the partly filled object is still returned, so callers never get null.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class RealmsJsonInfo extends ValueObject {
    private static String[] decodedStrings;
    private static final Logger LOGGER;
    public List<ValueObjectRealm> entries;
    public String address;
    public String name;

    public static RealmsJsonInfo parse(String inputString) {
        RealmsJsonInfo realmsCloudInfo = new RealmsJsonInfo();
        // Replaces the constructor's immutable empty list, so items can be added to the returned
        // object's list.
        realmsCloudInfo.entries = Lists.newArrayList();

        try {
            JsonObject jsonObject = JsonParser.parseString(inputString).getAsJsonObject();

            realmsCloudInfo.name = JsonUtils.getStringOr(decodedStrings[2], jsonObject, decodedStrings[0]);
            realmsCloudInfo.address = JsonUtils.getStringOr(decodedStrings[3], jsonObject, decodedStrings[0]);

        }
        catch (Exception exception) {
            // Only the exception message is logged, not the stack trace, and name and address keep
            // their defaults.
            LOGGER.error(decodedStrings[1], exception.getMessage());
        }

        return realmsCloudInfo;
    }

    public RealmsJsonInfo() {
        this.name = decodedStrings[0];
        this.address = decodedStrings[0];
        this.entries = Collections.emptyList();
    }

    // Reverses the string table obfuscation: a rolling XOR mask per character.
    private static String decodeString(char[] chars, long key, int seed) {
        int i = 0xD869573E ^ seed;
        for (int i1 = 0; i1 < chars.length; i1++) {
            int k = i ^ (int) key ^ ~i1;
            int k2 = seed - i1 * chars.length;
            i = i1 + (-(k ^ k2) * seed & ~i1);
            chars[i1] ^= i;
            int shift = i1 & 0xFF;
            seed = seed << shift | seed >>> -shift;
            key ^= shift;
        }
        return new String(chars);
    }
    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x87E8L, 0x015B5C53);
        decodedStrings[1] = decodeString("".toCharArray(), 0xF152L, 0xB904D44A);
        decodedStrings[2] = decodeString("".toCharArray(), 0x8E8DL, 0xC3936952);
        decodedStrings[3] = decodeString("".toCharArray(), 0x15123L, 0x749888DB);
    }

    static {
        // The array must exist before initStrings fills it, and its strings must be set before any
        // constructor or parse call reads them.
        decodedStrings = new String[4];
        initStrings();
        LOGGER = LogUtils.getLogger();
    }
}
