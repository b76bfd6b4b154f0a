// Stand-in for Minecraft's FlowerBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends VegetationBlock {
    public FlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Ignores the stew effect and seconds; Minecraft stores them.
     */
    public FlowerBlock(Holder<MobEffect> suspiciousStewEffect, float effectSeconds, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
