/*
 * World-gen feature that, only when a game rule is on, drops one to four barrels near the origin
 * onto the first non-air block below each random spot. Each barrel gets a loot table with a random
 * seed.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record LootBarrelFeature() implements Feature {
    public static final LootBarrelFeature INSTANCE = new LootBarrelFeature();
    /**
     * The record has no fields, so the codec encodes nothing and always decodes to INSTANCE.
     */
    public static final MapCodec<LootBarrelFeature> CODEC = MapCodec.unit(INSTANCE);

    public final MapCodec<LootBarrelFeature> codec() {
        return CODEC;
    }

    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        if(level.getLevel().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
            // The bound is re-rolled on each check. i = 0 always passes, and i = 4 never can
            // because 1 + nextInt(4) is at most 4, so one to four barrels are placed.
            for(int i = 0; i < 1 + random.nextInt(4); i++) {
                // Offsets range from -7 to 7 on x and z and from -3 to 3 on y, weighted toward
                // zero since each is the difference of two rolls.
                BlockPos chestPos = origin.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
                BlockState chestState = level.getBlockState(chestPos);

                // Descends through air until it reaches a non-air block or y 0. The barrel goes
                // one block above that point and replaces whatever is there.
                while(chestState.isAir() && chestPos.getY() > 0) {
                    chestPos = chestPos.below();
                    chestState = level.getBlockState(chestPos);
                }
                BlockPos placePos = chestPos.above();
                // Flag 2 sends the change to clients without neighbour updates.
                level.setBlock(placePos, Blocks.BARREL.defaultBlockState(), 2);
                BlockEntity blockEntity = level.getBlockEntity(placePos);
                if (blockEntity instanceof RandomizableContainerBlockEntity) {
                    ((RandomizableContainerBlockEntity)blockEntity).setLootTable(DungeonLootTables.barrelLootTable, random.nextLong());
                }
            }
            return true;
        }
        // The rule is off, so nothing is placed.
        return false;
    }
}
