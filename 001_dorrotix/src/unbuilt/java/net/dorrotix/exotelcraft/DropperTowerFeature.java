/*
 * World-generation feature that builds a small fixed structure on the surface above the given
 * column. It places an iron trapdoor flanked north and south by basalt-chain-basalt rows, then a
 * dropper topped by a weighted pressure plate, with quartz slabs and iron bars around it and an
 * end rod and a downward lightning rod above the bars. Once built, it marks the dropper's block
 * entity as lunar and gives it a translatable custom name decoded in the static initializer. The
 * record holds no state, so one shared INSTANCE backs a unit codec.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.DropperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;

public record DropperTowerFeature() implements Feature {

    public static final DropperTowerFeature INSTANCE;
    public static final MapCodec<DropperTowerFeature> CODEC;
    private static String[] strings;

    public final MapCodec<DropperTowerFeature> codec() {
        return CODEC;
    }

    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource source, BlockPos pos) {

        // WORLD_SURFACE gives the first position above the highest non-air block in this column,
        // so the structure rests on whatever already stands there.
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, pos);

        // A top-half trapdoor fills the upper part of its block space.
        setBlock(level, surface, Blocks.IRON_TRAPDOOR.defaultBlockState().setValue(TrapDoorBlock.HALF, Half.TOP));

        // Both pillars lie along the X axis, so each row reads basalt, chain, basalt from east to
        // west.
        BlockState basalt = Blocks.POLISHED_BASALT.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        BlockState chain = Blocks.IRON_CHAIN.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);

        setBlock(level, surface.north().east(), basalt);
        setBlock(level, surface.north(), chain);
        setBlock(level, surface.north().west(), basalt);
        setBlock(level, surface.south().east(), basalt);
        setBlock(level, surface.south(), chain);
        setBlock(level, surface.south().west(), basalt);

        setBlock(level, surface.above(), Blocks.DROPPER.defaultBlockState());

        setBlock(level, surface.above().above(), Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE.defaultBlockState());

        setBlock(level, surface.above().north(), Blocks.SMOOTH_QUARTZ_SLAB.defaultBlockState());
        setBlock(level, surface.above().south(), Blocks.SMOOTH_QUARTZ_SLAB.defaultBlockState());
        // Each bar is connected on the side that faces the dropper.
        setBlock(level, surface.above().east(), Blocks.IRON_BARS.defaultBlockState().setValue(IronBarsBlock.WEST, true));
        setBlock(level, surface.above().west(), Blocks.IRON_BARS.defaultBlockState().setValue(IronBarsBlock.EAST, true));

        setBlock(level, surface.above().east().above(), Blocks.END_ROD.defaultBlockState());

        // The unweathered rod is cast to Block to get its default state, and it faces down toward
        // the bars beneath it.
        setBlock(level, surface.above().west().above(), ((Block) Blocks.LIGHTNING_ROD.weathering().unaffected()).defaultBlockState().setValue(LightningRodBlock.FACING, Direction.DOWN));

        // The dropper's block entity exists only once its block has been placed, so naming comes
        // after the build. Both casts rely on the dropper class also implementing CustomNameHolder
        // and LunarAware.
        if(level.getBlockEntity(surface.above()) instanceof DropperBlockEntity dropper){
            CustomNameHolder nameHolder = (CustomNameHolder) (Object) dropper;
            ((LunarAware) (Object) dropper).setLunar();
            nameHolder.setCustomName(Component.translatable(strings[0]));
        }

        // The feature reports success whatever the individual setBlock calls did.
        return true;
    }

    static {
        // initStrings runs first, so strings[0] is filled before any place call reads it.
        initStrings();
        // INSTANCE is assigned inside the codec expression, so the codec and the field share one
        // object.
        CODEC = MapCodec.unit(INSTANCE = new DropperTowerFeature());
    }

    // Decodes a string literal hidden by XOR with a rolling key.
    private static String decrypt(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the rolling value, the key's low 32 bits and the complement
            // of its index. The key and the rolling value then change per position.
            chars[i] ^= rolling ^ (int) key ^ ~i;
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decrypt(""
                .toCharArray(), 0x7f65b3f59a0bc2f0L ^ 0xd8d39e2278df6346L, -1228209768);
    }

    private static void initStrings() {
        strings = new String[1];
        initStrings0();
    }
}
