/*
 * Decides whether an advancement counts as protected by matching its namespace and path against a
 * table of seventeen strings built once when the class loads. initStrings fills the table by
 * passing each entry's character array, a long key and an int through decryptString.
 * isProtectedAdvancement then reads entries by fixed index, and the static initializer guarantees
 * the table is ready before any check runs. Results also depend on state held by ExotelMod: its
 * advancementsEnabled flag and the result of isRuleActive.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class AdvancementFilter {

    /**
     * Slots 0 to 16 are referenced by position in isProtectedAdvancement, so reordering entries in
     * initStrings changes which checks match.
     */
    private static String[] strings = new String[17];
    static {
        initStrings();
    }

    /**
     * Checks run in priority order and the first match returns. First comes a prefix tied to
     * advancementsEnabled, then prefixes whose answer is the inverse of isRuleActive(null), then,
     * only while that rule is active, prefixes and substrings that force true. Any unmatched path,
     * and any other namespace, yields false.
     */
    public static boolean isProtectedAdvancement(AdvancementHolder advancementHolder) {
        Identifier id = advancementHolder.id();
        if(strings[2].equals(id.getNamespace())) {
            if(id.getPath().startsWith(strings[14])) {
                // Protected exactly when advancementsEnabled is false; a match here ends the
                // method even if later checks would also match.
                return !ExotelMod.getInstance().advancementsEnabled;
            }
        }
        if(strings[2].equals(id.getNamespace())) {
            if(id.getPath().startsWith(strings[5]) || id.getPath().startsWith(strings[8])) {
                // Because this returns for either result, paths with these prefixes never reach
                // the rule-gated checks below.
                return !ExotelMod.isRuleActive(null);
            }
            if(id.getPath().startsWith(strings[13])) {
                return !ExotelMod.isRuleActive(null);
            }
        }
        // Every branch inside this block can only return true, so while the rule is inactive the
        // method falls through to false.
        if(ExotelMod.isRuleActive(null)) {
            if(strings[2].equals(id.getNamespace())) {
                if(id.getPath().startsWith(strings[15]) || id.getPath().startsWith(strings[7])) {
                    return true;
                }
                if(id.getPath().startsWith(strings[3]) || id.getPath().startsWith(strings[4])) {
                    return true;
                }
            }
            if(strings[2].equals(id.getNamespace())) {
                // A path with this prefix is protected if it also contains any listed substring;
                // contains matches anywhere in the path, not only whole segments.
                if(id.getPath().startsWith(strings[10])) {
                    if(id.getPath().contains(strings[11])) return true;
                    if(id.getPath().contains(strings[11])) return true;
                    if(id.getPath().contains(strings[6])) return true;
                    if(id.getPath().contains(strings[16])) return true;
                    if(id.getPath().contains(strings[12])) return true;
                    if(id.getPath().contains(strings[0])) return true;
                    if(id.getPath().contains(strings[9])) return true;
                    if(id.getPath().contains(strings[1])) return true;
                }
            }
        }

        return false;
    }

    /**
     * Each slot gets its own key and constant, each formed by XOR of two literals. decryptString
     * changes the array it receives, so each call gets a fresh array from toCharArray.
     */
    private static void initStrings() {
        strings[0] = decryptString(("").toCharArray(), 
                                                 0xadeec27d8ded9e92L ^ 0xadeec27d8dedc4b8L,
                                                 19527575 ^ 0xa52a2054);

        strings[1] = decryptString(("").toCharArray(), 
                                  0x9b6ef9853195df93L ^ 0x9b6ef985319586d1L,
                                  -1946406137 ^ 1566240089);

        strings[2] = decryptString(("").toCharArray(), 
                                0x2de66da43969f327L ^ 0x2de66da43969887dL,
                                1409788898 ^ 0x6e9e6f86);

        strings[3] = decryptString(("").toCharArray(), 
                                                       0x22900e40a9914355L ^ 0x22900e40a991edc5L,
                                                       -1651396015 ^ 0x6b88ec34);

        strings[4] = decryptString(("").toCharArray(), 
                                                         0xfd745b25f31ce08L ^ 0xfd745b25f308f93L,
                                                         1735727232 ^ 0xf6b8f81);

        strings[5] = decryptString(("").toCharArray(), 
                              0x42712dbcc729355fL ^ 0x42712dbcc7292909L,
                              1385704151 ^ -665539488);

        strings[6] = decryptString(("").toCharArray(), 
                                   0x4414117745c5a18eL ^ 0x4414117745c49de9L,
                                   1910706835 ^ 856672781);

        strings[7] = decryptString(("").toCharArray(),
                                            0x8c4bed075c28b6dbL ^ 0x8c4bed075c29a631L,
                                            -1710354471 ^ 0xcd5bdc1d);

        strings[8] = decryptString(("").toCharArray(),
                                  0xa1e5bba62857a9c1L ^ 0xa1e5bba62857e26eL,
                                  184473819 ^ -1970603677);

        strings[9] = decryptString(("").toCharArray(),
                           0x70f1987d66095199L ^ 0x70f1987d66097cd5L,
                           -795411688 ^ 541402175);

        strings[10] = decryptString(("").toCharArray(),
                                          0xda4a37ec251288bcL ^ 0xda4a37ec25124e50L,
                                          -1492155962 ^ 0xd8b31fca);

        strings[11] = decryptString(("").toCharArray(), 
                                0xb406e923b57c56bcL ^ 0xb406e923b57c6f6cL,
                                -1517877497 ^ 0xcea923b5);

        strings[12] = decryptString(("").toCharArray(), 
                                    0xcdf573b6441a63c9L ^ 0xcdf573b6441ad8c9L,
                                    75310987 ^ 1566262751);

        strings[13] = decryptString(("").toCharArray(),
                                      0xee095063fb10aaecL ^ 0xee095063fb11b9fdL,
                                      -889120285 ^ 0xcceb5577);

        strings[14] = decryptString(("").toCharArray(),
                                                 0x4ec0fc095d44d01bL ^ 0x4ec0fc095d458628L,
                                                 -1180302417 ^ -1710487110);

        strings[15] = decryptString(("").toCharArray(),
                                   0x1e4fce3ca0b9763dL ^ 0x1e4fce3ca0b8547cL,
                                   314836367 ^ 0x3b06f3e8);

        strings[16] = decryptString(("").toCharArray(), 
                              0x479d724d0d52099aL ^ 0x479d724d0d524fb2L,
                              -157878126 ^ 0xe4142f68);
    }

    // Decodes the characters in place with a key stream derived from key and constant.
    private static String decryptString(char[] chars, long key, int constant) {
        // mask carries state from one character to the next, so characters must be processed in
        // order from index 0.
        int mask = (-1883518516 ^ -1308203607) ^ constant;

        for(int i = 0; i < chars.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = constant - i * chars.length;
            // The new mask mixes the previous mask, the low 32 bits of key, the index, the array
            // length and the current constant; the char cast below keeps only its low 16 bits.
            mask = i | (-(mixed ^ offset) * constant);
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 0xFF;
            // rotateLeft uses only the low five bits of the distance, so i = 33 rotates by 1 and i
            // = 32 by 0.
            constant = Integer.rotateLeft(constant, shift);
            key ^= (long) shift;
        }
        // Characters are replaced one for one, so the result has the same length as the input
        // array.
        return new String(chars);
    }
}
