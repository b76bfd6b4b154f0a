/*
 * Holds descriptive strings for a Realms server and fills them from a JSON object. The default
 * constructor sets every field except subtitle to strings[0]. fromJson then overwrites each field
 * with the value under its key from the strings table, with strings[0] as the fallback (null for
 * subtitle). If parsing throws, the error message is logged and the object is returned with the
 * fields read so far and defaults for the rest.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import org.slf4j.Logger;

public class RealmsServerInfo extends ValueObject {
    private static final Logger logger;
    /**
     * Twelve entries: index 0 is the default field value, index 3 is the log message and the rest
     * are JSON keys.
     */
    private static String[] strings;

    public String region;

    public String endpoint;

    public String motd;

    /**
     * Instance field initializers run before the constructor body, so the static block at the end
     * must have filled strings before any instance is created.
     */
    public String name = strings[0];

    public String owner;

    public String state;

    public String status;

    public String type;

    public String version;

    public String subtitle;

    // Decodes an obfuscated string in place using a rolling key.
    private static String decode(char[] chars, long k, int i) {
        // Rolls a per-character XOR value from the previous one, the index, the array length, k
        // and a rotating i, and overwrites the passed array.
        int sh = (-1178738026 ^ 220581098) ^ i;
        for (int index = 0; index < chars.length; index++) {
            int mixed = sh ^ (int) k ^ ~index;
            int offset = i - index * chars.length;
            sh = index + (-(mixed ^ offset) * i & ~index);
            chars[index] = (char) (chars[index] ^ sh);
            int shift = index & 0xFF;
            i = (i << shift) | (i >>> -shift);
            k ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0x3FD54E13C0B7EFB4L ^ 0x3FD54E13C0B6F2F5L, -1487115088 ^ 574585953);
        strings[1] = decode("".toCharArray(), 0x653D6098F123371BL ^ 0x653D6098F1236229L, -1168566136 ^ -2020378287);
        strings[2] = decode("".toCharArray(), 0xD5015DD2A5D5C32FL ^ 0xD5015DD2A5D4C515L, 1333630638 ^ 1539804550);
        strings[3] = decode("".toCharArray(), 0x86653A9A805FAD2L ^ 0x86653A9A805E91AL, -1623520039 ^ -415501755);
        strings[4] = decode("".toCharArray(), 0x392B88E8D0730A81L ^ 0x392B88E8D073D9C7L, 1520547856 ^ -1578989688);
        strings[5] = decode("".toCharArray(), 0x687015B32E4C14E2L ^ 0x687015B32E4D58A5L, -1217618934 ^ -1445511338);
        strings[6] = decode("".toCharArray(), 0x18C896F389AB8638L ^ 0x18C896F389AB48D1L, -295709232 ^ 1051243199);
        strings[7] = decode("".toCharArray(), 0x132DBEF7585646ACL ^ 0x132DBEF75857423DL, -1999025126 ^ -655656866);
        strings[8] = decode("".toCharArray(), 0xE062973998562CB8L ^ 0xE062973998573DA2L, 1423054739 ^ 1088278931);
        strings[9] = decode("".toCharArray(), 0xD4EB576151A0732CL ^ 0xD4EB576151A0FC94L, 2014055963 ^ 0x267BD7FD);
        strings[10] = decode("".toCharArray(), 0xA1EF77BE4065FD5L ^ 0xA1EF77BE4071D4DL, 961277015 ^ 0x5CCE1E16);
        strings[11] = decode("".toCharArray(), 0xEDBDF3895436CE52L ^ 0xEDBDF3895437B646L, 232806663 ^ 548173756);
    }

    public RealmsServerInfo() {
        this.motd = strings[0];
        this.owner = strings[0];
        this.region = strings[0];
        this.endpoint = strings[0];
        this.version = strings[0];
        // Subtitle alone defaults to null, which keeps an absent subtitle distinct from the
        // default used by the other fields.
        this.subtitle = null;
        this.state = strings[0];
        this.type = strings[0];
        this.status = strings[0];
    }

    public static RealmsServerInfo fromJson(JsonObject json) {
        RealmsServerInfo info = new RealmsServerInfo();
        try {
            // getStringOr returns the fallback when the key is absent. Fields are assigned in this
            // order, so if one read throws, the earlier fields keep their parsed values and the
            // later ones keep constructor defaults.
            info.name = JsonUtils.getStringOr(strings[8], json, strings[0]);
            info.motd = JsonUtils.getStringOr(strings[5], json, strings[0]);
            info.owner = JsonUtils.getStringOr(strings[6], json, strings[0]);
            info.region = JsonUtils.getStringOr(strings[10], json, strings[0]);
            info.endpoint = JsonUtils.getStringOr(strings[4], json, strings[0]);
            info.version = JsonUtils.getStringOr(strings[1], json, strings[0]);
            info.subtitle = JsonUtils.getStringOr(strings[7], json, null);
            info.state = JsonUtils.getStringOr(strings[2], json, strings[0]);
            info.type = JsonUtils.getStringOr(strings[11], json, strings[0]);
            info.status = JsonUtils.getStringOr(strings[9], json, strings[0]);
        } catch (Exception exception) {
            // With SLF4J, the message is passed as a format argument and not as a throwable, so no
            // stack trace is logged. The method never returns null or lets an Exception escape.
            logger.error(strings[3], exception.getMessage());
        }
        return info;
    }

    static {
        // This block comes after every other static member, and it allocates exactly the twelve
        // slots that initStrings fills before the logger is set.
        strings = new String[12];
        initStrings();
        logger=LogUtils.getLogger();
    }
}
