/*
 * Adds two chained setters to block properties that derive explosion resistance from a single
 * number and return the properties object itself for chaining.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.state;

import net.dorrotix.exotelcraft.AlphaBlockProperties;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BlockBehaviour.Properties.class)
public class BlockBehaviour_PropertiesMixin implements AlphaBlockProperties {
    @Shadow
    float destroyTime;
    @Shadow
    float explosionResistance;

    @Override
    public BlockBehaviour.Properties setAlphaExplodeable(float i) {
        // Overwrites resistance with three times the value: 2 gives 6.
        this.explosionResistance = i * 3.0F;
        return (BlockBehaviour.Properties)(Object)this;
    }

    @Override
    public BlockBehaviour.Properties alphaDestroyTime(float i) {
        this.destroyTime = i;
        // Only raises resistance to five times the destroy time and never lowers it, so 1.5 gives
        // at least 7.5; a later setAlphaExplodeable call overwrites this floor.
        if(this.explosionResistance < i * 5.0F) this.explosionResistance = i * 5.0F;
        return (BlockBehaviour.Properties)(Object)this;
    }
}
