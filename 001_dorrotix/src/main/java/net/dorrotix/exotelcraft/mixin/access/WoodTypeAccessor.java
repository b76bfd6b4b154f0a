/*
 * Mixin accessor that exposes WoodType's two-argument constructor and its register method as
 * static invokers.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(WoodType.class)
public interface WoodTypeAccessor {
    @Invoker("<init>")
    static WoodType WoodType(String name, BlockSetType blockSetType) {
        // This body runs only if the mixin failed to apply; once applied, the invoker replaces it
        // with a call to the target.
        throw new Error("Mixin did not apply!");
    }

    @Invoker
    static WoodType register(WoodType type) {
        throw new Error("Mixin did not apply!");
    }
}
