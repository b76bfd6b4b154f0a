/*
 * Mixin accessor that exposes BlockSetType's one-argument name constructor and its register method
 * as static invokers.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockSetType.class)
public interface BlockSetTypeAccessor {
    @Invoker("<init>")
    static BlockSetType BlockSetType(String name) {
        // This body runs only if the mixin failed to apply; otherwise the invoker calls the
        // target.
        throw new Error("Mixin did not apply!");
    }

    @Invoker
    static BlockSetType register(BlockSetType type) {
        throw new Error("Mixin did not apply!");
    }
}
