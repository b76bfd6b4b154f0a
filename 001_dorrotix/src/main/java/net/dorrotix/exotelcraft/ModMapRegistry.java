/*
 * Settings record held as a lazily created singleton. setup fills the inherited fields with fixed
 * defaults: a preset name, a biome identifier as the description, four floats built from XOR-ed
 * bit patterns, eight Setting pairs keyed by a static string table, and one ItemEntry. The table
 * must be filled in the static initializer before setup runs, because createTypeMap reads s[0]
 * through s[7].
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Map;

public class ModMapRegistry extends SettingsData {
    /**
     * Every constructor call assigns this, not only calls made through getInstance, so a direct
     * new ModMapRegistry() replaces the shared instance.
     */
    static ModMapRegistry instance;
    private static String[] s;

    static {
        initStrings12();
    }

    public ModMapRegistry() {
        setup();
        instance = this;
    }

    /**
     * Builds the instance on the first call. Later calls return the stored one.
     */
    public static ModMapRegistry getInstance() {
        if(instance == null) {
            instance = new ModMapRegistry();
        }
        return instance;
    }

    public void setup() {
        this.name     = ConfigDefaults.Presets.DEFAULT.name;
        this.description = ExoBiomes2.biomeKey01.identifier().toString();
        this.enabled     = true;
        // Each float XORs two int constants and reinterprets the result with Float.intBitsToFloat,
        // so only the combined bit pattern matters.
        this.volume      = Float.intBitsToFloat(0x88776CC0 ^ 0xB454BBCA);
        this.brightness  = Float.intBitsToFloat(0x1F515376 ^ 0x232491F9);
        this.scale       = Float.intBitsToFloat(0xEB4BC262 ^ 0xD6E81568);
        this.opacity     = Float.intBitsToFloat(0x443DAB38 ^ 0x7F7167F5);

        // Every Setting pairs a biome identifier with biomeKey10's identifier. They are passed in
        // the order 02, 01, 05, 03, 06, 09, 08, 04, so that is the order in which they receive the
        // keys s[0] through s[7].
        this.entries  =
                createTypeMap(
                        new Setting(ExoBiomes2.biomeKey02.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey01.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey05.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey03.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey06.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey09.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey08.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString()),
                        new Setting(ExoBiomes2.biomeKey04.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString())
                );
        // Immutable one-element list. Each of the three doubles comes from Double.longBitsToDouble
        // over two XOR-ed long constants.
        this.items = List.of(new ItemEntry(ExoBiomes2.biomeKey01.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString(), ExoBiomes2.biomeKey10.identifier().toString(), Double.longBitsToDouble(0x6CEAE460E5BDC8E5L ^ 0x530AE460E5BDC8E5L), Double.longBitsToDouble(0x4864AEA7BA2D3778L ^ 0x7784AEA7BA2D3778L), Double.longBitsToDouble(0x824370E8EB8FA1CDL ^ 0xBDA370E8EB8FA1CDL)));
    }

    /**
     * Map.ofEntries returns an immutable map. It throws on a duplicate key or a null key or value,
     * so s[0] through s[7] must be distinct and non-null, and so must the eight arguments. The
     * position of each argument fixes its key.
     */
    public static Map<String, Setting> createTypeMap(Setting first, Setting second, Setting third, Setting fourth, Setting fifth, Setting sixth, Setting seventh, Setting eighth) {
        return Map.ofEntries(Map.entry(s[0], first), Map.entry(s[1], second), Map.entry(s[2], third), Map.entry(s[3], fourth), Map.entry(s[4], fifth), Map.entry(s[5], sixth), Map.entry(s[6], seventh), Map.entry(s[7], eighth));
    }
    /**
     * XORs each char of data in place with a key mixed from seed32, the low 32 bits of seed, and
     * ~i. After every step, seed32 is rotated left 3 and mixed with i, and seed is XOR-ed with i.
     */
    private static String decryptString(char[] data, long seed, int strIndex) {
        int seed32 = strIndex;

        for (int i = 0; i < data.length; i++) {
            int key = seed32 ^ (int) seed ^ (~i);
            data[i] ^= key;
            seed32 = Integer.rotateLeft(seed32, 3) ^ (i * 0x6E4B7B5A);
            seed ^= i;
        }

        return new String(data);
    }

    /**
     * The order of the slots decides which Setting argument each map key receives.
     */
    private static void fillStrings() {
        s[0] = decryptString(""
                .toCharArray(), 0x5D8286813EBFBEE3L ^ 0x952DBB07E6F68177L, 2054399637);
        s[1] = decryptString(""
                .toCharArray(), 0xC9399D1207214A82L ^ 0x8D0FB55C933AAA6CL, -120976764);
        s[2] = decryptString(""
                .toCharArray(), 0x5CC93E78AB29195CL ^ 0x734CBC6CF1D14364L, 1644001089);
        s[3] = decryptString(""
                .toCharArray(), 0x362277FFE15F5F55L ^ 0xD651C8CDC938C456L, -137128960);
        s[4] = decryptString(""
                .toCharArray(), 0xBDE8FF2BFBAE46B1L ^ 0xB5A36F96E643EA3L, 1817359705);
        s[5] = decryptString(""
                .toCharArray(), 0x636C9364D145DD5AL ^ 0xD9551D84BE118DFDL, 813926064);
        s[6] = decryptString(""
                .toCharArray(), 0xC453F0722D88CA47L ^ 0x574FF46874E173B2L, -903280350);
        s[7] = decryptString(""
                .toCharArray(), 0xC96C420438E1D84BL ^ 0x5C22E1A102429329L, 499906745);
    }

    /**
     * Called from the static initializer, so the table exists before any constructor or
     * getInstance call.
     */
    private static void initStrings12() {
        s = new String[8];
        fillStrings();
    }
}
