/*
 * Registers the mod's enchantments alongside the vanilla ones by passing the same BootstrapContext
 * to ModEnchantments.bootstrap when Enchantments.bootstrap returns.
 */
package net.dorrotix.exotelcraft.mixin.world.item.enchantment;

import net.dorrotix.exotelcraft.ModEnchantments;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Enchantments.class, priority = 1)
public abstract class EnchantmentsMixin {

    @Inject(method = "bootstrap", at = @At("TAIL"))
    private static void bootstrap(BootstrapContext<Enchantment> context, CallbackInfo ci) {
        // Runs at TAIL, so the vanilla entries are already in the context when the mod's entries
        // are added.
        ModEnchantments.bootstrap(context);
    }
}
