/*
 * Makes a poisonous potato act as a suspicious stew ingredient by answering
 * SuspiciousEffectHolder.tryGet with a holder of its own, while every other item keeps the normal
 * lookup.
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
     * Fires just after the second asItem call inside tryGet (ordinal counts from zero). The item
     * is read again here rather than taken from that call. Setting the return value skips the rest
     * of tryGet.
     */
    @Inject(
            method = "tryGet",
            at = @At(value = "INVOKE",
                    shift = At.Shift.AFTER,
                    target = "Lnet/minecraft/world/level/ItemLike;asItem()Lnet/minecraft/world/item/Item;",
                    ordinal = 1
            ),
            cancellable = true
    )
    private static void tryGetMixin(ItemLike itemLike, CallbackInfoReturnable<SuspiciousEffectHolder> cir) {
        if (itemLike.asItem() == Items.POISONOUS_POTATO) {
            // A poisonous potato gives one random effect from ExotelMod.effects. Its
            // duration is 0..59 ticks, drawn from the shared ExotelMod.random each time the
            // supplier is called, not once.
            cir.setReturnValue(() -> new SuspiciousStewEffects(
                    List.of(new SuspiciousStewEffects.Entry(
                            Util.getRandom(ExotelMod.effects, ExotelMod.random),
                            ExotelMod.random.nextInt(60)
                    )
            )
            ));
        }
    }
}
