/*
 * Mixin invoker for marking a block as burnable; setFire runs FireBlock's setFlammable with the
 * same encouragement and flammability values.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface FireBlockAccessor {
    @Invoker("setFlammable")
    void setFire(Block block, int encouragement, int flammability);
}
