/*
 * Changes which stew effect a poisonous potato gives. The injection runs inside tryGet and returns
 * a holder with one random effect whenever the item is a poisonous potato.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.util.Util;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.SuspiciousEffectHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SuspiciousEffectHolder.class)
public interface SuspiciousEffectHolderMixin {

    /**
     * Runs right after the second asItem call in tryGet (ordinal 1), before the original lookup
     * finishes.
     */
    @Inject(
            method = "tryGet",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/ItemLike;asItem()Lnet/minecraft/world/item/Item;", shift = At.Shift.AFTER, ordinal = 1),
            cancellable = true
    )
    private static void tryGetMixin(ItemLike itemLike, CallbackInfoReturnable<SuspiciousEffectHolder> cir) {
        // The lambda runs each time effects are requested, so each call draws a new effect from
        // ExotelMod.effects and a duration from 0 to 59.
        if (itemLike.asItem() == Items.POISONOUS_POTATO) cir.setReturnValue(() -> new SuspiciousStewEffects(List.of(new SuspiciousStewEffects.Entry(Util.getRandom(ExotelMod.effects, ExotelMod.random), ExotelMod.random.nextInt(60)))));
    }
}
