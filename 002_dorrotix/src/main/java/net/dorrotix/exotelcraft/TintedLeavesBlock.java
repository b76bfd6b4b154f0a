/*
 * A leaves block that carries an RGB tint, used to color the leaf particles that fall from it.
 * CODEC reads and writes the particle chance (limited to 0–1), the tint and the block properties.
 * It uses field names held in encodedStrings, so initEncodedStrings must run before CODEC is
 * built, as the static block does.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TintedLeavesBlock extends LeavesBlock {
    public static final MapCodec<TintedLeavesBlock> CODEC;
    private final int tintColor;
    /**
     * Holds the codec field names: index 0 is the particle chance field and index 1 is the tint
     * field.
     */
    private static String[] encodedStrings = new String[(int)((long)1343775383 ^ 1343775381)];

    public MapCodec<? extends TintedLeavesBlock> codec() {
        return CODEC;
    }

    static {
        initEncodedStrings();
        // The tint is read back from this block's tintColor, and the particle chance from the
        // inherited leafParticleChance. Decoding calls the constructor with the fields in the same
        // order as the group.
        CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                ExtraCodecs.floatRange(0.0F, 1.0F).fieldOf(encodedStrings[0]).forGetter(block -> block.leafParticleChance),
                ExtraCodecs.RGB_COLOR_CODEC.fieldOf(encodedStrings[1]).forGetter(block -> block.tintColor),
                propertiesCodec())
                .apply(instance, TintedLeavesBlock::new));
    }

    private static void initEncodedStrings() {
        encodedStrings[(int)(((long)484380804 ^ 484380804))] = decodeString("".toCharArray(), ((long)0x623882ea8644a9efL ^ 0x623882ea8644e9f7L), (int)((long)-1953404360 ^ -1194912519));
        int seed = (int) 1490336844L;
        // The second name uses a seed produced by XOR-combining a fixed value, written as an OR
        // minus an AND.
        encodedStrings[1] = decodeString("".toCharArray(), 0x30d96d2a606611e9L ^ 0x30d96d2a6066331bL, (seed | 0x9c80d88a) - (seed & 0x9c80d88a));
    }

    /**
     * The particle chance is handed to LeavesBlock; the tint is kept here for particle spawning.
     */
    public TintedLeavesBlock(float leafParticleChance, int tintColor, BlockBehaviour.Properties properties) {
        super(leafParticleChance, properties);
        this.tintColor = tintColor;
    }

    // Reverses the obfuscation of a string literal in place.
    private static String decodeString(char[] chars, long key, int seed) {
        int base = (int) 1287778935L;
        int baseMask = base & ~-855675119 | 0xccff6f11 & ~base;
        int state = baseMask & ~seed | seed & ~baseMask;
        int start = (int) -522017729L;

        for (int index = (start | 0xe0e2a43f) - (start & 0xe0e2a43f); index < chars.length; index++) {
            int keyLow = (int) key;
            int mixed = (state | keyLow) & (~keyLow | ~state);
            int indexMask = (int) ((long) -274086232 ^ 274086231);
            int maskedIndex = (index | indexMask) & (~indexMask | ~index);
            int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
            int offset = seed - index * chars.length;
            // The new state depends on the previous state through combined, so each character's
            // mask depends on every earlier step.
            state = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
            char c = chars[index];
            // Clears the bits set in both values and keeps the bits set in only one, which is an
            // XOR of the character with state.
            chars[index] = (char) (c & ~state | state & ~c);
            int shift = ((int) ((long) 949962655 ^ 949962592) | ~index) - ~index;
            // Because ~(shift - 1) is -shift and only five bits of the count are used, this takes
            // the top shift bits of seed, and the next line joins them back at the bottom as a
            // left rotation.
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }

    protected void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random) {
        // Builds a tinted-leaves particle in this block's stored color, so each instance's
        // particles match its tint.
        ColorParticleOption particle = ColorParticleOption.create(ParticleTypes.TINTED_LEAVES, this.tintColor);
        ParticleUtils.spawnParticleBelow(level, pos, random, particle);
    }
}
