/*
 * Mixin invokers that construct a BlockSetType from a name and pass it to BlockSetType's own
 * register method.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockSetType.class)
public interface BlockSetTypeAccessor {
    @Invoker("<init>")
    static BlockSetType BlockSetType(String pName) {
        // Runs only if the mixin failed to apply; once it applies, the body is replaced by the
        // call.
        throw new Error("Mixin did not apply!");
    }
    @Invoker("register")
    static BlockSetType register(BlockSetType pBlockSetType) {
        throw new Error("Mixin did not apply!");
    }
}
