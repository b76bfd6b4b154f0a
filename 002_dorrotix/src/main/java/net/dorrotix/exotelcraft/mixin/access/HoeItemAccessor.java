/*
 * Exposes the static TILLABLES map of HoeItem, keyed by block, each entry pairing a check on the
 * use context with the action to run.
 */
package net.dorrotix.exotelcraft.mixin.access;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(HoeItem.class)
public interface HoeItemAccessor {
    @Accessor("TILLABLES")
    static Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> getTILLABLES() {
        throw new Error("Mixin did not apply");
    }

    @Accessor("TILLABLES")
    @Mutable
    static void setTILLABLES(Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> newMap) {
        throw new Error("Mixin did not apply");
    }
}
