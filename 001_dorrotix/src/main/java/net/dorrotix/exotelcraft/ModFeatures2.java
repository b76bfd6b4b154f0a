/*
 * Defines registry keys for world-generation features whose names come from a ten-entry string
 * table. The static block fills that table first, because every key initializer reads from it, and
 * createKey does too through index 0. Entries 1 to 6 become paths under the namespace held at
 * index 0 via createKey. Entries 7 to 9 are passed to FeatureUtils.createKey instead. createKey is
 * public, so other code can build keys in the same namespace once this class has been initialised.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ModFeatures2 {
    // The string table must be filled before the keys below are created
    static {
        initStrings();
    }

    /**
     * Each call combines the namespace at index 0 with the path at the given index into a key in
     * Registries.FEATURE.
     */
    public static final ResourceKey<Feature> SPARK_KEY = createKey(decodeString(1));
    public static final ResourceKey<Feature> FLARE_KEY = createKey(decodeString(2));
    public static final ResourceKey<Feature> ORE_KEY = createKey(decodeString(3));
    public static final ResourceKey<Feature> GLOW_KEY = createKey(decodeString(4));
    public static final ResourceKey<Feature> RUIN_KEY = createKey(decodeString(5));
    public static final ResourceKey<Feature> LAKE_KEY = createKey(decodeString(6));

    /**
     * These three leave out the namespace at index 0 and hand only the decoded name to
     * FeatureUtils.createKey.
     */
    public static final ResourceKey<Feature> ALTERNATE_TREE_KEY = FeatureUtils.createKey(decodeString(7));
    public static final ResourceKey<Feature> SECOND_DEFAULT_KEY = FeatureUtils.createKey(decodeString(8));
    public static final ResourceKey<Feature> THIRD_DEFAULT_KEY = FeatureUtils.createKey(decodeString(9));

    /**
     * Reads the namespace from the table on every call, so it works only after initStrings has
     * run. name becomes the path of an Identifier in the FEATURE registry.
     */
    public static ResourceKey<Feature> createKey(String name) {
        return ResourceKey.create(Registries.FEATURE, Identifier.fromNamespaceAndPath(decodeString(0), name));
    }
    /**
     * Because this field has no initializer, the array assigned by the static block stays in
     * place; an initializer here would run after that block and replace it.
     */
    private static String[] encodedStrings;
    private static void initStrings() {
        // A length of 10 covers the indexes 0 to 9 that fillStringTable writes and the fields
        // read.
        encodedStrings = new String[10];
        fillStringTable();
    }

    // XOR-decodes an obfuscated string using a rolling key derived from salt and seed
    private static String decryptStrings(char[] chars, long salt, int seed) {
        int current = seed;
        for (int i = 0; i < chars.length; i++) {
            // The XOR into chars[i] keeps only the low 16 bits. At i = 0, ~i is -1, so keyByte
            // equals ~(seed ^ (int) salt). Then current becomes rotateLeft(seed, 3) because 0
            // times the constant is 0, and salt is unchanged.
            int keyByte = (current ^ (int) salt) ^ ~i;
            chars[i] ^= keyByte;
            // The int multiplication wraps on overflow. Together with the rotation and salt ^= i,
            // it changes the key at each position.
            current = (Integer.rotateLeft(current, 3) ^ (i * 0x6e4b7b5a));
            salt ^= i;
        }
        return new String(chars);
    }

    private static String decodeString(int index) {
        return encodedStrings[index];
    }

    private static void fillStringTable() {
        // Every slot is produced the same way: a char array, a salt formed by XORing two longs,
        // and a seed, all passed through decryptStrings. Slot 0 feeds createKey, slots 1 to 6 feed
        // the keys made with it, and slots 7 to 9 feed the FeatureUtils keys.
        final char[] namespaceChars = "".toCharArray();
        encodedStrings[0] = decryptStrings(namespaceChars, 0xbc43a0ee3ef36efcL ^ 0x07951912d6f67dddL, 517183840);
        final char[] firstModPathChars = "".toCharArray();
        encodedStrings[1] = decryptStrings(firstModPathChars, 0xb8c7dab0fa6e8403L ^ 0xff8183ae900380c1L, -383352885);
        final char[] secondModPathChars = "".toCharArray();
        encodedStrings[2] = decryptStrings(secondModPathChars, 0x851a44e972c0a96dL ^ 0x552401c8fb0621c0L, -1994298481);
        final char[] thirdModPathChars = "".toCharArray();
        encodedStrings[3] = decryptStrings(thirdModPathChars, 0xc050c8350defed04L ^ 0x01de30ea71d814a5L, 302852334);
        final char[] fourthModPathChars = "".toCharArray();
        encodedStrings[4] = decryptStrings(fourthModPathChars, 0x49706304215db003L ^ 0xe9a93954cf7bcacbL, -607327526);
        final char[] fifthModPathChars = "".toCharArray();
        encodedStrings[5] = decryptStrings(fifthModPathChars, 0xa97658f7c17ab0ffL ^ 0xffdb1266d5324d2eL, -1947666754);
        final char[] sixthModPathChars = "".toCharArray();
        encodedStrings[6] = decryptStrings(sixthModPathChars, 0xd75a6a624b2d8684L ^ 0x9c442effec837141L, -24425953);
        final char[] firstDefaultPathChars = "".toCharArray();
        encodedStrings[7] = decryptStrings(firstDefaultPathChars, 0xa5dd90823fc18ed1L ^ 0x32e5f3066e2d28bdL, -345278015);
        final char[] secondDefaultPathChars = "".toCharArray();
        encodedStrings[8] = decryptStrings(secondDefaultPathChars, 0x482e8c5e7b1b8a18L ^ 0xf947e3f526ae146eL, 1352412324);
        final char[] thirdDefaultPathChars = "".toCharArray();
        encodedStrings[9] = decryptStrings(thirdDefaultPathChars, 0xe4603c07342b9688L ^ 0x2648704cf7c12c59L, 568302195);
    }
}
