/*
 * Mixin invokers for Entity's step-sound methods. The call prefix is dropped to find the target,
 * so callPlayStepSound runs playStepSound on the given entity.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor {
    @Invoker
    void callPlayStepSound(BlockPos pPos, BlockState pBlock);

    @Invoker
    boolean callShouldPlayAmethystStepSound(BlockState blockState);
    @Invoker
    void callPlayAmethystStepSound();
}
