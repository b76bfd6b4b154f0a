/*
 * Builds one shared biome configuration. The constructor fills the inherited GradeConfig fields
 * through initConfig and stores itself as the static instance, which getInstance returns or
 * creates on first request. Biome identifiers come from Biomes2 keys turned into strings. The keys
 * of the properties map come from the static lookupStrings table, which the static initializer
 * fills when the class loads, before any constructor can reach buildBiomeMap.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Map;

public class BiomeSettings extends GradeConfig {
    public BiomeSettings() {
        initConfig();
        // This is set after initConfig, so the stored object is already filled in. Any later
        // direct construction replaces the object that getInstance returns.
        instance = this;
    }

    static BiomeSettings instance;

    /**
     * Every field assigned here is overwritten, so calling this again resets those fields to these
     * defaults.
     */
    public void initConfig() {
        this.name = BiomeKeys.Biome.DEFAULT.id;

        this.displayName = Biomes2.biomeKey01.identifier().toString();

        this.visible = true;

        this.scale = 0.01F;
        this.speed = 0.015F;

        this.weight = 0.08F;
        this.gravity = 0.003125F;

        // Each of the eight settings pairs a different Biomes2 key with biomeKey04. Which map key
        // each one lands under depends on buildBiomeMap's argument order, not on the key numbers
        // in this list.
        this.properties = buildBiomeMap(
                new Setting(Biomes2.biomeKey12.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey01.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey17.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey05.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey07.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey09.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey21.identifier().toString(), Biomes2.biomeKey04.identifier().toString()),
                new Setting(Biomes2.biomeKey22.identifier().toString(), Biomes2.biomeKey04.identifier().toString())
        );

        // Holds a single entry whose first identifier is the same key used for displayName, plus
        // three 0.5 values. List.of makes the list unmodifiable.
        this.entries = List.of(
                new BiomeEntry(
                        Biomes2.biomeKey01.identifier().toString(),
                        Biomes2.biomeKey04.identifier().toString(),
                        Biomes2.biomeKey04.identifier().toString(),
                        0.5,
                        0.5,
                        0.5
                )
        );
    }

    public static BiomeSettings getInstance() {
        // The constructor already writes instance itself, so this assignment stores the same
        // object a second time.
        if(instance == null)
            instance = new BiomeSettings();
        return instance;
    }

    public static Map<String, Setting> buildBiomeMap(
            Setting key01,
            Setting key02,
            Setting key03,
            Setting key05,
            Setting key06,
            Setting key07,
            Setting key08,
            Setting key09
    ) {
        // Argument position and table index differ: the first argument goes under
        // lookupStrings[2], the second under lookupStrings[7] and the fourth under
        // lookupStrings[1]. Map.ofEntries returns an unmodifiable map and throws if any key is
        // null or two keys are equal, so all eight slots must hold distinct non-null values by the
        // time this runs.
        return Map.ofEntries(
                Map.entry(lookupStrings[2], key01),
                Map.entry(lookupStrings[7], key02),
                Map.entry(lookupStrings[4], key03),
                Map.entry(lookupStrings[1], key05),
                Map.entry(lookupStrings[3], key06),
                Map.entry(lookupStrings[5], key07),
                Map.entry(lookupStrings[0], key08),
                Map.entry(lookupStrings[6], key09)
        );
    }

    /**
     * This is declared before the static block, and static initializers run in source order, so
     * the array exists when initLookupStrings writes into it.
     */
    private static String[] lookupStrings = new String[8];

    // XOR-decodes the characters in place, rotating the seed and updating the key after each character
    private static String decryptString3(char[] chars, long key, int seed) {
        int state = (1121419430 ^ -2055712948) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            // Only the low 32 bits of key enter each step's mix.
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            // The char cast keeps only the low 16 bits of state for each character.
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xff;
            // Together with the next line this rotates seed left by shift. Java masks int shift
            // counts to five bits, so -shift acts as 32 minus shift, and a shift of 0 leaves seed
            // unchanged. The two parts share no set bits, so the addition works as OR. For
            // example, index 33 gives shift 33, which rotates by 1.
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        // The caller's array also holds the result, since the loop writes back into it.
        return new String(chars);
    }

    /**
     * Fills slots 0 to 7 in order. Each call gets its key and seed as the XOR of two literal
     * constants.
     */
    private static void initLookupStrings() {
        lookupStrings[0] = decryptString3(
                "".toCharArray(),
                0x13ecbee0dbae7ecbL ^ 0x13ecbee0dbae6403L,
                716574068 ^ -1624942937);
        lookupStrings[1] = decryptString3(
                "".toCharArray(),
                0xd18e61c947d1a608L ^ 0xd18e61c947d1772dL,
                -2045724479 ^ -1099994829);
        lookupStrings[2] = decryptString3(
                "".toCharArray(),
                0xa277ecce4910e589L ^ 0xa277ecce4911ae41L,
                1455033156 ^ -174028013);
        lookupStrings[3] = decryptString3(
                "".toCharArray(),
                0x454e33efe2b7413L ^ 0x454e33efe2b9ff1L,
                -2012712921 ^ -1337364892);
        lookupStrings[4] = decryptString3(
                "".toCharArray(),
                0x3f83784f57e1258eL ^ 0x3f83784f57e07bfbL,
                1743571382 ^ -45703033);
        lookupStrings[5] = decryptString3(
                "".toCharArray(),
                0x9a196032b80ddd0eL ^ 0x9a196032b80d9f8dL,
                374271980 ^ 1071475242);
        lookupStrings[6] = decryptString3(
                "".toCharArray(),
                0xfb861020b00354c2L ^ 0xfb861020b003eb64L,
                1400656677 ^ -1548654652);
        lookupStrings[7] = decryptString3(
                "".toCharArray(),
                0xf0956b6e5c1e7731L ^ 0xf0956b6e5c1eeae2L,
                -836901849 ^ -477398430);
    }

    static {
        // Runs once when the class loads, so the table is ready before any instance reaches
        // buildBiomeMap.
        initLookupStrings();
    }
}
