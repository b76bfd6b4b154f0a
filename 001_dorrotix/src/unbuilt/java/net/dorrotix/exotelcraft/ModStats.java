package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;

public class ModStats {
    public static final Identifier FIRST_STAT;
    public static final Identifier SECOND_STAT;
    public static final Identifier THIRD_STAT;
    public static final Identifier TIMED_STAT;
    private static String[] strings;

    public static void init() {
    }

    private static Identifier registerStat(String key, StatFormatter formatter) {
        Identifier id = Identifier.withDefaultNamespace(key);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, key, id);
        Stats.CUSTOM.get(id, formatter);
        return id;
    }


    private static Identifier registerNamespacedStat(String key, StatFormatter formatter) {
        Identifier id = Identifier.fromNamespaceAndPath(strings[0], key);
        Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
        Stats.CUSTOM.get(id, formatter);
        return id;
    }

    // XOR-decodes an obfuscated string with a rolling key
    private static String decode(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(),
                0xaab9ad5e04e819feL ^ 0x62dd979c7369cc32L, 1662237383);
        strings[1] = decode(""
                .toCharArray(), 0x93691d16c757a2f7L ^ 0x276245000c2714baL, 1043268728);
        strings[2] = decode("".toCharArray(),
                0xf696cb01500cfe82L ^ 0x38b2b31bc14f9f52L, -1483256144);
        strings[3] = decode("".toCharArray(),
                0x7cc4327c3053fd2L ^ 0xcb6697be5e62933L, -1666154137);
        strings[4] = decode(""
                .toCharArray(), 0x9e26732fbb9a36d4L ^ 0x3b8a2a9c0264a839L, 636842279);
    }

    private static void initStrings() {
        strings = new String[5];
        fillStrings();
    }

    static {
        initStrings();
        FIRST_STAT = registerNamespacedStat(strings[1], StatFormatter.DEFAULT);
        SECOND_STAT = registerStat(strings[2], StatFormatter.DEFAULT);
        THIRD_STAT = registerStat(strings[3], StatFormatter.DEFAULT);
        TIMED_STAT = registerStat(strings[4], DurationStatFormatter.durationFormatter);
    }

}
