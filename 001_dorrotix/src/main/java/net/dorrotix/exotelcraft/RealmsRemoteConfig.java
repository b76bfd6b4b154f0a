/*
 * Builds a RealmsRemoteConfig from a JSON object by reading ten string fields. Each field's key
 * sits at a fixed index of the static strings table, and the table's last entry is the format used
 * to log a failed read. A new instance is returned whether or not reading succeeds, and any field
 * left unread keeps its initial value.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import org.slf4j.Logger;

public final class RealmsRemoteConfig extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Every field except expiration starts as an empty string and parse uses the same empty
     * fallback, so an absent key leaves the field as it was constructed.
     */
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    public String ownerName = "";
    public String status = "";
    public String endpoint = "";
    /**
     * Expiration alone defaults to null, and parse passes null as its fallback too, so a caller
     * can tell "not present" from any string the JSON supplied.
     */
    public String expiration = null;
    public String region = "";
    public String motd = "";
    public String version = "";
    /**
     * Filled once by the static initializer before parse can run. Indices 0 to 9 hold the JSON
     * keys in field order, and index 10 holds the error log format.
     */
    private static String[] strings;
    /**
     * All ten reads share one try block in declaration order. If the read at, say, index 4 throws,
     * title through ownerName are already set while status onward keep their defaults. Only the
     * exception message is logged, not the stack trace.
     */
    public static RealmsRemoteConfig parse(JsonObject data) {
        RealmsRemoteConfig config = new RealmsRemoteConfig();

        try {
            config.title = JsonUtils.getStringOr(strings[0], data, "");
            config.subtitle = JsonUtils.getStringOr(strings[1], data, "");
            config.iconUrl = JsonUtils.getStringOr(strings[2], data, "");
            config.ownerName = JsonUtils.getStringOr(strings[3],  data, "");
            config.status = JsonUtils.getStringOr(strings[4], data, "");
            config.endpoint = JsonUtils.getStringOr(strings[5], data, "");
            config.expiration = JsonUtils.getStringOr(strings[6], data, null);
            config.region = JsonUtils.getStringOr(strings[7], data, "");
            config.motd = JsonUtils.getStringOr(strings[8], data, "");
            config.version = JsonUtils.getStringOr(strings[9], data, "");
        }
        catch (Exception e) {
            LOGGER.error(strings[10], e.getMessage());
        }

        return config;
    }
    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] data, long key, int keyMod) {
        // Each char is XORed with the rolling mod, the low 32 bits of key and the bitwise
        // complement of its index. Mod then rotates left by 3 and is XORed with i times a
        // constant, with int overflow wrapping, and key is XORed with i, so every position gets a
        // different mask.
        int mod = keyMod;

        for (int i = 0; i < data.length; i++) {
            data[i] ^= (char)(mod ^ (int) key ^ ~i);
            mod = Integer.rotateLeft(mod, 3) ^ i * 1_850_440_538;
            key ^= i;
        }
        return new String(data);
    }
    static {
        // The array has to exist before fillStrings writes into it, and both run once when the
        // class is initialized.
        strings = new String[11];
        fillStrings();
    }
    private static void fillStrings() {
        // Each entry's key argument is the XOR of two long constants and comes with its own int
        // seed, so the entries are produced independently of one another.
        strings[0] = decryptString("".toCharArray(), 0x51e9b744240194cfL ^ 0x42fbe21f177e4e0L, 1539245276);
        strings[1] = decryptString("".toCharArray(), 0x99d7f039074f69d1L ^ 0xa1570e480f6f2d34L, 524082954);
        strings[2] = decryptString("".toCharArray(), 0x9f452b94391a7d31L ^ 0x50302a0ea6d2ba66L, -232753568);
        strings[3] = decryptString("".toCharArray(), 0x3966dec80c8bb59bL ^ 0x556718ebf6036498L, 317910602);
        strings[4] = decryptString("".toCharArray(), 0xbb0a2fba9e96b79eL ^ 0xecb52016cbf5870L, 1093223890);
        strings[5] = decryptString("".toCharArray(), 0xe17e8cfc40672965L ^ 0x4a26a9daf3d55446L, 1615153901);
        strings[6] = decryptString("".toCharArray(), 0xcce1d30c260de712L ^ 0x6245fbb5a77a3aa7L, 83962858);
        strings[7] = decryptString("".toCharArray(), 0x407ef7af249e8584L ^ 0x4355f07facdfb92fL, -1215002479);
        strings[8] = decryptString("".toCharArray(), 0x412155ddbf343e22L ^ 0xfad79ca9e970c85fL, 159764866);
        strings[9] = decryptString("".toCharArray(), 0xb374b3a61b677712L ^ 0xcdb1e21dd14ff410L, -1486146532);
        strings[10] = decryptString("".toCharArray(), 0xf74811310e65f065L ^ 0xd43c5785db330968L, -1313523193);
    }
}
