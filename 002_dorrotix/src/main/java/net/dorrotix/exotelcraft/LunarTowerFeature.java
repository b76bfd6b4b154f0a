/*
 * Builds a small fixed two-layer structure on the world surface at the feature's origin, then
 * marks its dropper and gives it a translatable message. The base layer has a top-half iron
 * trapdoor in the centre and rows of basalt, chain and basalt along the north and south sides. The
 * upper layer has a dropper above the trapdoor with slabs, iron bars, an end rod, a lightning rod
 * and a pressure plate around and above it. The message key comes from the strings table, which
 * the static block fills before any placement can run.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DropperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class LunarTowerFeature extends Feature<NoneFeatureConfiguration> {
    private static String[] strings = new String[1];

    static {
        initStrings();
    }

    // Decodes an obfuscated string in place using a rolling key.
    private static String decode(char[] buf, long seed, int passes) {
        // Each char is XORed with a value derived from the previous one, the index, the array
        // length, seed and a rotating passes value; the buffer is overwritten in place.
        int mask = (561242062 ^ 0x5a53bba7) ^ passes;
        for (int i = 0; i < buf.length; i++) {
            int mixed = mask ^ (int) seed ^ ~i;
            int offset = passes - i * buf.length;
            mask = i + (-(mixed ^ offset) * passes & ~i);
            buf[i] = (char) (buf[i] ^ mask);
            int shift = i & 0xFF;
            passes = (passes << shift) | (passes >>> -shift);
            seed ^= shift;
        }
        return new String(buf);
    }

    public LunarTowerFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0xBDEED4A17A3BB8FAL ^ 0xBDEED4A17A3AC2B8L, -1497724494 ^ -115569768);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        // WORLD_SURFACE gives the first position above the highest non-air block in the column, so
        // the trapdoor sits on whatever is topmost there.
        BlockPos blockPos = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, context.origin());

        setBlock(level, blockPos, Blocks.IRON_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.HALF, Half.TOP));
        // Both pillar-like blocks lie along the X axis, so the north and south rows run east to
        // west.
        BlockState basalt = Blocks.POLISHED_BASALT.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        BlockState chain = Blocks.IRON_CHAIN.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        setBlock(level, blockPos.north().east(), basalt);
        setBlock(level, blockPos.north(), chain);
        setBlock(level, blockPos.north().west(), basalt);
        setBlock(level, blockPos.south().east(), basalt);
        setBlock(level, blockPos.south(), chain);
        setBlock(level, blockPos.south().west(), basalt);
        // The dropper sits directly above the trapdoor, and the pressure plate rests on top of it.
        setBlock(level, blockPos.above(), Blocks.DROPPER.defaultBlockState());
        setBlock(level, blockPos.above().above(), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.defaultBlockState());
        setBlock(level, blockPos.above().north(), Blocks.SMOOTH_QUARTZ_SLAB.defaultBlockState());
        setBlock(level, blockPos.above().south(), Blocks.SMOOTH_QUARTZ_SLAB.defaultBlockState());
        // Each set of bars is set to connect toward the dropper, which is west of the east bars
        // and east of the west bars.
        setBlock(level, blockPos.above().east(), Blocks.IRON_BARS.defaultBlockState().setValue(IronBarsBlock.WEST, true));
        setBlock(level, blockPos.above().west(), Blocks.IRON_BARS.defaultBlockState().setValue(IronBarsBlock.EAST, true));
        setBlock(level, blockPos.above().east().above(), Blocks.END_ROD.defaultBlockState());
        setBlock(level, blockPos.above().west().above(), Blocks.LIGHTNING_ROD.defaultBlockState().setValue(LightningRodBlock.FACING, Direction.DOWN));
        // The block entity is looked up only after the dropper has been placed. The instanceof
        // check skips the tagging if none exists, and the casts throw ClassCastException unless
        // the dropper's block entity implements both interfaces.
        BlockEntity blockEntity = level.getBlockEntity(blockPos.above());
        if (blockEntity instanceof DropperBlockEntity dropperBlockEntity) {
            ((LunarCapable)dropperBlockEntity).setLunar();
            ((MessageReceiver)dropperBlockEntity).receiveMessage(Component.translatable(strings[0]));
        }
        // Always reports success; nothing here checks whether the blocks were actually set.
        return true;
    }
}
