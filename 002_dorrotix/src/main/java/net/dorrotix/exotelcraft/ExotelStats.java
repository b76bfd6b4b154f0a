/*
 * Registers four custom statistics when the class is initialised. The static block fills
 * decodedStrings first, then registers each public identifier. Three use the default namespace and
 * one uses a namespace read from decodedStrings. Each stat gets a formatter through Stats.CUSTOM.
 * bootstrap has an empty body, so calling it only forces the class to load, and loading is what
 * runs the registrations. This has to happen before the custom-stat registry is frozen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;

public class ExotelStats {
    private static String[] decodedStrings = new String[(int) ((long) 1264444844 ^ 1264444841)];
    /**
     * These fields are assigned exactly once, in the static block at the end of the class.
     */
    public static final Identifier ZOMBIE_SPAWN_CHECKS;
    public static final Identifier NIGHT_TIME_TICKS;
    public static final Identifier DAYLIGHT_TICKS;
    public static final Identifier ZOMBIE_DISTANCE;

    /**
     * Registers the name under the default namespace, using one identifier as both the registry
     * key and the value. Registering the same name a second time is rejected by the registry.
     */
    private static Identifier registerStat(String name, StatFormatter formatter) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, name, id);
        // Creates the Stat object for this id with the given formatter attached. Without this call
        // the stat would not use that formatter.
        Stats.CUSTOM.get(id, formatter);
        return id;
    }

    public static void bootstrap() {
    }

    private static void initStrings() {
        decodedStrings[(int) ((long) -539891222 ^ -539891222)] = decodeString("".toCharArray(), 0x39846a25c71179e4L ^ 0x39846a25c711bd71L, (int) ((long) 906346275 ^ -1973901984));
        decodedStrings[(int) ((long) 257555767 ^ 257555766)] = decodeString("".toCharArray(), 0xad78a71ae100f8d2L ^ 0xad78a71ae100568eL, (int) ((long) -1960558885 ^ 1815604807));
        decodedStrings[(int) ((long) -255448422 ^ -255448424)] = decodeString("".toCharArray(), 0x87b799d749380e6cL ^ 0x87b799d749385797L, (int) ((long) 1278068817 ^ 758015994));
        decodedStrings[(int) ((long) 517335920 ^ 517335923)] = decodeString("".toCharArray(), 0x7016e9751aee0456L ^ 0x7016e9751aef847fL, (int) ((long) -386383328 ^ 1900323024));
        decodedStrings[(int) ((long) -1701796373 ^ -1701796369)] = decodeString("".toCharArray(), 0x88d0579f12a038e1L ^ 0x88d0579f12a10416L, (int) ((long) 1369222737 ^ 1483245497));
    }

    /**
     * Works like registerStat, but the namespace comes from decodedStrings. It is only valid after
     * initStrings has run.
     */
    private static Identifier registerNamespacedStat(String name, StatFormatter formatter) {
        Identifier id = Identifier.fromNamespaceAndPath(decodedStrings[(int) ((long) 1297066589 ^ 1297066585)], name);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
        Stats.CUSTOM.get(id, formatter);
        return id;
    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] arr, long seed, int key) {
        int ptr = (int) ((long) 1833531823 ^ 794499061);

        // The form (a | b) - (a & b) is XOR, so ptr starts as a constant XORed with key.
        ptr = (ptr | key) - (ptr & key);

        for (int j = (int) ((long) -198840547 ^ -198840547); j < arr.length; j++) {
            ptr = (ptr | ((int) seed)) & (~((int) seed) | ~ptr);
            int mask = (int) ((long) -575328369 ^ 575328368);
            // Mixes the index into ptr, so neighbouring characters get different masks.
            int mixed = (j | mask) - (j & mask);
            ptr = (ptr | mixed) & (~mixed | ~ptr);
            int offset = key - j * arr.length;
            ptr = j + (~((ptr & ~offset | offset & ~ptr) - 1) * key & ~j);

            // The compound XOR keeps only the low 16 bits of ptr.
            arr[j] ^= ptr;
            int shift = ((int) ((long) 249584829 ^ 249584706) | ~j) - ~j;
            // Together with the next line this rotates key left by shift, the same rotation as in
            // the other decoder.
            int high = key >>> ~(shift - 1);
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }

        return new String(arr);
    }

    static {
        // This must come before the registrations. Both registerNamespacedStat and the name
        // arguments read decodedStrings, whose entries are null until this runs.
        initStrings();
        ZOMBIE_SPAWN_CHECKS = registerNamespacedStat(decodedStrings[(int) ((long) -2058593844 ^ -2058593842)], StatFormatter.DEFAULT);
        NIGHT_TIME_TICKS = registerStat(decodedStrings[(int) ((long) -1827987307 ^ -1827987308)], StatFormatter.DEFAULT);
        DAYLIGHT_TICKS = registerStat(decodedStrings[(int) ((long) -316514274 ^ -316514275)], StatFormatter.DEFAULT);
        // This stat uses durationFormatter instead of StatFormatter.DEFAULT, so its value is
        // displayed through that formatter.
        ZOMBIE_DISTANCE = registerStat(decodedStrings[(int) ((long) -2142558329 ^ -2142558329)], DurationStatFormats.durationFormatter);
    }
}
