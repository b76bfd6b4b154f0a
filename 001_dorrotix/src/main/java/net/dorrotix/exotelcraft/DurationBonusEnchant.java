/*
 * An integer option holding a tick duration, starting at 24000, that turns its value into a random
 * level, labels values as formatted durations and proposes rule changes. rollLevel divides 24000
 * by the current value and rounds up at random by the fractional part. Labels take their
 * translation keys from a static strings array, which the static initializer fills when the class
 * loads. collectChanges builds a stream of one or two offsets based on the current value.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringUtil;

public class DurationBonusEnchant extends IntOption.ValueOption {
    private static final int DEFAULT_LIMIT;
    static {
        DEFAULT_LIMIT = 100;
    }
    public DurationBonusEnchant() {
        super(24000);
    }
    /**
     * Probabilistic rounding keeps the expected level equal to the ratio: a value of 10000 gives
     * ratio 2.4, so level 2, or 3 with a 40% chance.
     */
    public int rollLevel(RandomSource rand) {
        float ratio = 24000.0F / getValue();
        int result = Mth.floor(ratio);
        if (rand.nextFloat() < Mth.frac(ratio)) result++;
        return result;
    }
    @Override
    public Component getLabelWhenEqual(int status) {
        // The duration is formatted at 20 ticks per second, so a status of 24000 shows as 1200
        // seconds.
        return Component.translatable(strings[0], StringUtil.formatTickDuration(status, 20.0F));
    }
    @Override
    public Component getLabelWhenDiffer(int value1, int value2) {
        return Component.translatable(strings[1], StringUtil.formatTickDuration(value1, 20.0F), StringUtil.formatTickDuration(value2, 20.0F));
    }
    /**
     * For a value of 300 a coin flip may first add an offset of -150, then an offset of 300 is
     * always added; values of 100 or less only ever yield the single offset.
     */
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource rand, int rollsLeft) {
        int rand1 = getValue();
        Stream.Builder<RuleChange> stream = Stream.builder();
        if (rand1 > 100 && rand.nextBoolean()) stream.accept(createOffset(-rand1 / 2));
        stream.accept(createOffset(rand1));
        return stream.build();
    }
    // Decodes the embedded strings
    private static String decryptString(char[] data, long initKey, int initSalt) {
        int runningSalt = initSalt;
        long runningKey = initKey;
        // Each char is XORed with a mask made from the running salt, the low bits of the key and
        // the inverted index; the salt then rotates left by 3 and mixes in the index, and the key
        // mixes in the index.
        for (int i = 0; i < data.length; i++) {
            int saltTransformation = runningSalt ^ (int)runningKey ^ ~i;
            data[i] ^= saltTransformation;
            runningSalt = (runningSalt << 3) | (runningSalt >>> 29);
            runningSalt = runningSalt ^ (i * 1850440538);
            runningKey = runningKey ^ i;
        }
        return new String(data);
    }
    /**
     * Index 0 is the key for equal-value labels, index 1 for labels comparing two values.
     */
    private static String[] strings;
    private static void initStringsPart() {
        strings[0] = decryptString("".toCharArray(), 0x1c6cd863bdc2bbc8L ^ 0x50ddf4fbe13a5e50L, 2088204707);
        strings[1] = decryptString("".toCharArray(), 0xe7a6577752d0c3a6L ^ 0xc4e734d270c13c70L, -584292212);
    }
    private static void initStrings() {
        strings = new String[2];
        initStringsPart();
    }
    static {
        initStrings();
    }
}
