/*
 * A plain block that drops experience when broken, with the amount drawn from an `IntProvider` set
 * at construction. It also reports a light-blocking value of 2. Its `MapCodec` reads and writes
 * the experience provider under a field name taken from `strings[0]`, along with the standard
 * block properties. The static block fills `strings` before building CODEC, since the field name
 * is needed at that point.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExperienceDropBlock extends Block {
    /**
     * Sampled each time a break drops experience, so each break can give a different amount.
     */
    private final IntProvider experience;
    public static final MapCodec<ExperienceDropBlock> CODEC;

    public ExperienceDropBlock(IntProvider experience, BlockBehaviour.Properties properties) {
        super(properties);
        this.experience = experience;
    }

    @Override
    public MapCodec<ExperienceDropBlock> codec() {
        return CODEC;
    }

    @Override
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
        super.spawnAfterBreak(state, level, pos, tool, dropExperience);
        // The caller's flag decides whether experience drops at all; when it is false, only the
        // superclass drops happen.
        if (dropExperience) {
            this.tryDropExperience(level, pos, tool, this.experience);
        }
    }

    @Override
    protected int getLightBlock(BlockState state) {
        // Blocks light by 2 levels instead of letting it through or blocking it fully.
        return 2;
    }

    private static String[] strings = new String[1];

    static {
        initStrings();
        // The group order (experience, then properties) matches the constructor's parameter order,
        // which `apply` depends on. `IntProvider.codec(0, 10)` rejects providers whose range goes
        // outside 0 to 10 when decoding.
        CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                IntProvider.codec(0, 10).fieldOf(strings[0]).forGetter(block -> block.experience),
                                propertiesCodec()
                        )
                        .apply(instance, ExperienceDropBlock::new)
        );
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x24e0L, 0x933c02dc);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] encodedChars, long key, int iv) {
        // Uses the same rolling XOR and rotation steps as the other string helpers but a different
        // starting constant, so its results differ for the same inputs.
        int state = 0x7ef60c3e ^ iv;
        for (int i = 0; i < encodedChars.length; i++) {
            int mixed = state ^ (int) key ^ ~i;
            int offset = iv - i * encodedChars.length;
            state = i + (~((mixed ^ offset) - 1) * iv & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ state);
            int shift = i & 0xff;
            int carry = iv >>> ~(shift - 1);
            iv = carry + (iv << shift & ~carry);
            key ^= (long) shift;
        }
        return new String(encodedChars);
    }
}
