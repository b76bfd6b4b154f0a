/*
 * Computes a true or false result for an advancement from its identifier, comparing the namespace
 * and path prefixes or substrings with a static string table filled at class load. Checks run in a
 * fixed order and the first match decides. One prefix follows the advancement setting inverted,
 * and a second group follows the rule state inverted. A third group returns true while the rule is
 * active, and a last prefix follows flagOg inverted. Identifiers that match nothing, including
 * those outside the namespace, return false.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class AdvancementFilter {


    //<editor-fold desc="String decryption">
    private static String[] strings;
    /**
     * Works on the array in place: each char is XORed with the running mask, the key's low 32 bits
     * and the complement of its index, then the mask is rotated left by 3 and mixed with the
     * index, and the key is XORed with the index.
     */
    private static String decryptString(char[] data, long key, int mask) {
        int stream = mask;
        for (int i = 0; i < data.length; i++) {
            data[i] ^= (stream ^ (int)key ^ ~i);
            stream = Integer.rotateLeft(stream, 3) ^ (i * 1850440538);
            key ^= (long)i;
        }
        return new String(data);
    }

    static {
        // Runs once at class load, so the table is filled before shouldShowAdvancement can read
        // it.
        initStrings();
    }
    //</editor-fold>

    public static boolean shouldShowAdvancement(AdvancementHolder advancementHolder) {
        var name = advancementHolder.id();
        // This prefix check comes first, so such paths follow only the advancementsEnabled
        // setting, returned inverted, even if they also match later patterns.
        if(strings[0].equals(name.getNamespace()) && name.getPath().startsWith(strings[1])) {
            return !ExotelMod.getInstance().advancementsEnabled;
        }
        // Paths with any of these prefixes, or containing strings[5], return the inverse of the
        // rule state, which is queried with null.
        if (strings[0].equals(name.getNamespace()) && (name.getPath().startsWith(strings[2]) || name.getPath().startsWith(strings[3]) || name.getPath().startsWith(strings[4]) || name.getPath().contains(strings[5]))) {
            return !ExotelMod.isRuleActive(null);
        } else {

            // While the rule is active, the prefixes strings[6] to strings[9] return true, and
            // strings[10] returns true only if the path also contains one of strings[11] to
            // strings[17]; any other path falls through.
            if(ExotelMod.isRuleActive(null)) {
                if (strings[0].equals(name.getNamespace()) && (name.getPath().startsWith(strings[6]) || name.getPath().startsWith(strings[7]) || name.getPath().startsWith(strings[8]) || name.getPath().startsWith(strings[9]))) {
                    return true;
                }
                else if(strings[0].equals(name.getNamespace()) && name.getPath().startsWith(strings[10])) {
                    if(name.getPath().contains(strings[11])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[11])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[12])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[13])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[14])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[15])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[16])) {
                        return true;
                    }
                    if(name.getPath().contains(strings[17])) {
                        return true;
                    }
                }
            }


            // Reached when the rule is inactive or no rule-active check returned; the strings[18]
            // prefix returns the inverse of flagOg, and a set flagOg makes the prefixes strings[6]
            // to strings[10] return true with no substring check.
            if (strings[0].equals(name.getNamespace()) && name.getPath().startsWith(strings[18])) {
                return !ExotelMod.getInstance().flagOg;
            } else if(ExotelMod.getInstance().flagOg && strings[0].equals(name.getNamespace()) && (name.getPath().startsWith(strings[6]) || name.getPath().startsWith(strings[7]) || name.getPath().startsWith(strings[8]) || name.getPath().startsWith(strings[9]) || name.getPath().startsWith(strings[10]))) {
                return true;
            }
        }
        return false;
    }
    private static void initStringsPart() {
        strings[0] = decryptString("".toCharArray(), 0xa2f2e1d756d81173L ^ 0xd90acecde3749fb6L, -285748879);
        strings[1] = decryptString("".toCharArray(), 0xee24ae4e416094fL ^ 0x19b5e88a3b91ad61L, -1926340499);
        strings[2] = decryptString("".toCharArray(), 0x258a8af169ba9c01L ^ 0x70c503d7f88cf0fL, 1958863338);
        strings[3] = decryptString("".toCharArray(), 0x4c7366ad8809480fL ^ 0xef66bac207009765L, -1951726305);
        strings[4] = decryptString("".toCharArray(), 0xc3520668ac9d3396L ^ 0x4266f3d4dc92e6edL, 1814381986);
        strings[5] = decryptString("".toCharArray(), 0xa239178f19ea4fa9L ^ 0xc2f2f671322c970fL, -1754540434);
        strings[6] = decryptString("".toCharArray(), 0x91e0c15bcdd57837L ^ 0xf7de548668802abfL, 370406642);
        strings[7] = decryptString("".toCharArray(), 0x7c86793acb18905dL ^ 0x296bc022e56922a3L, -782620285);
        strings[8] = decryptString("".toCharArray(), 0x283c4b2be03f99b8L ^ 0x3269db05ca3b79ffL, -932512415);
        strings[9] = decryptString("".toCharArray(), 0xd39c09e3c8ee3a26L ^ 0xc4f503d153299494L, -1165329705);
        strings[10] = decryptString("".toCharArray(), 0xa15152fd36c552c3L ^ 0xcb14b1dd6449b40L, 1451117029);
        strings[11] = decryptString("".toCharArray(), 0xfb29185c763ab42eL ^ 0x15085ece337146cbL, 468648361);
        strings[12] = decryptString("".toCharArray(), 0x687d5c4d87d585c4L ^ 0x509e9490f22272ecL, 969710015);
        strings[13] = decryptString("".toCharArray(), 0xa5aa048d4bf953f4L ^ 0x527d5b57c4b6fc55L, 150258554);
        strings[14] = decryptString("".toCharArray(), 0x599683d27963fccaL ^ 0x172d24b907e5f72bL, -1243606750);
        strings[15] = decryptString("".toCharArray(), 0xc46046b2fb530f04L ^ 0x697ca255ab98d31aL, 1823442239);
        strings[16] = decryptString("".toCharArray(), 0x36c4d27f95f8ed50L ^ 0x7bab9d566583fb53L, 861680697);
        strings[17] = decryptString("".toCharArray(), 0x60ca55e37fd861aeL ^ 0x1e51c23bb1fa74eaL, -1767402454);
        strings[18] = decryptString("".toCharArray(), 0xf9bc4aeb30938628L ^ 0xfad075aef7317d81L, 1236542552);
    }
    /**
     * The array length must cover index 18, the highest one initStringsPart writes, or class
     * initialization fails with an index error.
     */
    private static void initStrings() {
        strings = new String[19];
        initStringsPart();
    }
}
