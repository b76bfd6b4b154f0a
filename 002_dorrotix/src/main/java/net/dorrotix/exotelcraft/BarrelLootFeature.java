/*
 * Places barrels that draw from a loot table around the feature origin during world generation,
 * but only while a boolean game rule is on. place returns true only in that case, even though at
 * least one barrel is then always placed.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.block.Block;

public class BarrelLootFeature extends Feature<NoneFeatureConfiguration> {

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        if (context.level().getLevel().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
            // The bound is evaluated again on every check, so a fresh 1 to 4 is drawn each
            // iteration. The first check always passes, so at least one barrel is placed.
            for (int i = 0; i < 1 + context.random().nextInt(4); i++) {
                // Each difference of two draws spans -7..7 on x and z and -3..3 on y around the
                // origin.
                BlockPos blockPos = context.origin().offset(context.random().nextInt(8) - context.random().nextInt(8), context.random().nextInt(4) - context.random().nextInt(4), context.random().nextInt(8) - context.random().nextInt(8));
                BlockState blockState = context.level().getBlockState(blockPos);
                // Drops through air to the first non-air block, or stops at y 0. The barrel then
                // goes one above that block, so a non-air start replaces whatever sits directly
                // above it.
                while (blockState.isAir() && blockPos.getY() > 0) {
                    blockPos = blockPos.below();
                    blockState = context.level().getBlockState(blockPos);
                }
                blockPos = blockPos.above();
                context.level().setBlock(blockPos, Blocks.BARREL.defaultBlockState(), Block.UPDATE_CLIENTS);

                if (context.level().getBlockEntity(blockPos) instanceof RandomizableContainerBlockEntity randomizableContainerBlockEntity) {
                    // A new seed per barrel keeps the contents of separate barrels independent.
                    randomizableContainerBlockEntity.setLootTable(BuiltInLootTables2.lootTableKey18, context.random().nextLong());
                }
            }
            return true;
        }
        return false;
    }

    public BarrelLootFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
}
