/*
 * Short-circuits NeoForge's copper oxidation and waxing lookups for blocks whose built-in registry
 * holder is not bound. Those blocks are answered straight from vanilla's
 * WeatheringCopper.NEXT_BY_BLOCK and HoneycombItem.WAXABLES maps. Blocks with a bound holder still
 * go through the original NeoForge lookups.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import com.google.common.collect.BiMap;

import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.neoforged.neoforge.common.DataMapHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DataMapHooks.class)
public class DataMapHooksMixin {
    @Inject(method = "getNextOxidizedStage",at = @At("HEAD"),cancellable = true)
    private static void getNextOxidizedStageMixin(Block block, CallbackInfoReturnable<Block> cir) {
        // A block with no entry gets null from the BiMap, and that null is returned as the result
        // instead of falling back to the original method.
        if(!block.builtInRegistryHolder().isBound()) {
            cir.setReturnValue((Block) ((BiMap) WeatheringCopper.NEXT_BY_BLOCK.get()).get(block));
        }
    }

    @Inject(method = "getBlockWaxed",at = @At("HEAD"),cancellable = true)
    private static void getBlockWaxedMixin(Block block, CallbackInfoReturnable<Block> cir) {
        // Same rule as the oxidation hook: unbound blocks get the vanilla map's answer, null
        // included.
        if(!block.builtInRegistryHolder().isBound()) {
            cir.setReturnValue((Block) ((BiMap) HoneycombItem.WAXABLES.get()).get(block));
        }
    }
}
