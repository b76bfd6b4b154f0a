/*
 * An integer rule option that starts at 0 and is capped at MAX_FOOTPRINT (11). Each round it
 * proposes raising its value by one until the value equals 11, and isSatisfied reports once the
 * value is at or above the cap. formatLabel turns a min–max range into translation keys, with both
 * ends clamped to the cap.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class FootprintChallenge extends IntOption {
    public static final int MAX_FOOTPRINT = 11;
    private static String[] strings;

    static {
        initStrings();
    }

    public FootprintChallenge() {
        super(0);
    }

    public boolean isSatisfied() {
        return getValue() >= MAX_FOOTPRINT;
    }

    @Override
    public Component formatLabel(int minDromicity, int maxDromicity) {
        // Clamping example: 9 and 14 give rule.footprint.9 and rule.footprint.11 inside the range
        // label, while 12 and 15 both clamp to 11 and collapse to the single key
        // rule.footprint.11.
        int min = Math.min(minDromicity, MAX_FOOTPRINT);
        int max = Math.min(maxDromicity, MAX_FOOTPRINT);
        if (min == max) {
            return Component.translatable("rule.footprint." + min);
        }
        // strings[0] is the translation key of the range label, and the two clamped keys are its
        // arguments.
        return Component.translatable(strings[0], Component.translatable("rule.footprint." + min), Component.translatable("rule.footprint." + max));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int pos) {
        // Compares with ==, so only the value 11 itself yields no change.
        if(getValue()==MAX_FOOTPRINT)
        return Stream.empty();
        else
        return Stream.of(createOffset(2 - 1));
    }

    // Decodes an XOR-obfuscated entry of the string table.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(), 0x54894d9dd70c03a4L ^ 0xf8eb45d727fe3a2cL, 2024757920);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
