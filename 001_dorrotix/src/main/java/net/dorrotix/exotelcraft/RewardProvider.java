/*
 * Integer option with a parent value of 0, whose labels are translated components keyed from the
 * string table. collectChanges emits offsets in a fixed order: +1 always, then +3 on a 1% roll,
 * then -1 only while the current value is above zero. For a value of 0, the stream is [+1] or [+1,
 * +3]; for a value of 5, it is [+1, -1] or [+1, +3, -1].
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class RewardProvider extends IntOption.ValueOption {
    private static String[] encodedStrings;


    public RewardProvider() {        super(0);    }

    @Override
    public Component getLabelWhenEqual(int value) {
        // Key 0 takes the single current value as its only argument.
        return Component.translatable((encodedStrings)[0], new Object[]{value});
    }

    @Override
    public Component getLabelWhenDiffer(int defaultValue, int value) {
        // Key 1 takes two arguments, the default first and the current value second.
        return Component.translatable((encodedStrings)[1], new Object[]{defaultValue,value});
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int originalReward) {
        int reward = getValue();
        Stream.Builder builder = Stream.builder();
        builder.accept(createOffset(1));
        // Rare extra entry (1% chance)
        if (random.nextFloat() < 0.01F) {
            builder.accept(createOffset(3));
        }

        if (reward > 0) {
            builder.accept(createOffset(-1));
        }

        return builder.build();
    }

    // XOR-decodes an obfuscated string in place
    private static String decodeString(char[] chars, long dataSplit, int offset) {
        int index = offset;

        for(int i = 0; i < chars.length; ++i) {
            chars[i] = (char)(chars[i] ^ (index ^ (int)dataSplit ^ ~i));
            index = Integer.rotateLeft(index, 3) ^ 1850440538 * i;
            dataSplit ^= (long)i;
        }

        return new String(chars);
    }

    private static void fillStringTable() {
        encodedStrings[0] = decodeString(""
                .toCharArray(), 0x197a603bdd2ef4eaL ^ 0x3303b90df00c75efL, 1186389828);
        encodedStrings[1] = decodeString(""
                .toCharArray(), 0x2606b8a6bce1bc58L ^ 0xb41532257a126246L, -1161231309);
    }

    static {
        // The table is filled when the class is initialised, before any label method can read it.
        encodedStrings = new String[2];
        fillStringTable();
    }
}
