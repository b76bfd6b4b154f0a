/*
 * Counter rule whose value can move by small steps each time changes are collected. It supplies
 * translated text for a single value and for a range, and both texts use keys built once at class
 * initialisation.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class TranslatedDropFeature extends CounterRule.Simple {
    private static String[] keys = new String[2];

    @Override
    public Component formatRange(int min, int max) {
        // keys[0] is filled by initKeys from the static block, which runs after the array
        // initializer.
        return Component.translatable(this.keys[0], new Object[]{min, max});
    }

    public TranslatedDropFeature() {
        super(0);
    }

    private static void initKeys() {
        keys[0] = decodeKey("".toCharArray(), 0x1508DL, 0x136CC55E);
        keys[1] = decodeKey("".toCharArray(), 0xC107L, 0x3822E752);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int pos) {
        // Always offers +1, offers +3 on a 1% roll, and offers -1 only when the current value is
        // above 0, so a value of 0 is never offered a negative step.
        int i = this.getCurrentValue();
        Stream.Builder<RuleChange> builder = Stream.builder();
        builder.accept(this.relativeChange(1));
        if (random.nextFloat() < 0.01F) {
            builder.accept(this.relativeChange(3));
        }

        if (i > 0) {
            builder.accept(this.relativeChange(-1));
        }

        return builder.build();
    }

    /**
     * Same XOR-with-rolling-state scheme as the trap item's decoder but with a different starting
     * constant; the output length equals the input length.
     */
    private static String decodeKey(char[] params, long key, int seed) {
        int state = 0xA1DE3A85 ^ seed;

        for (int index = 0; index < params.length; ++index) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * params.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            params[index] = (char) (params[index] ^ state);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(params);
    }

    @Override
    public Component formatSingle(int value) {
        return Component.translatable(this.keys[1], new Object[]{value});
    }

    static {
        initKeys();
    }
}
