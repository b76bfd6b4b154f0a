/*
 * Adds the mod's creative tabs once the stock tabs are bootstrapped, lays them out after tab
 * contents are built, and skips the stock tab validation. Layout and validation depend on which
 * platform is loaded, so another tab API can handle them instead.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.CreativeTabs;
import net.dorrotix.exotelcraft.PlatformBridge;
import net.dorrotix.exotelcraft.CreativeTabLayout;
import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeTabs.class)
public class CreativeModeTabsMixin {
    /**
     * At RETURN the stock tabs are already in the registry, so the mod's tabs are added after
     * them.
     */
    @Inject(method = "bootstrap", at = @At("RETURN"))
    private static void registerModTabs(Registry<CreativeModeTab> registry, CallbackInfoReturnable<CreativeModeTab> cir) {
        CreativeTabs.registerTabs();
    }
    @Inject(method = "buildAllTabContents",at=@At("TAIL"))
    private static void onBuildAllTabContents(CreativeModeTab.ItemDisplayParameters itemDisplayParameters, CallbackInfo ci) {
        // Manual layout runs only when the Fabric item group API is absent and the platform is not
        // named NeoForge.
        if(!PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") && !PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) CreativeTabLayout.layoutTabs();
    }
    @Inject(method = "validate", at = @At("HEAD"), cancellable = true)
    private static void skipValidation(final CallbackInfo ci) {// Skip vanilla validation unless the Fabric item group API is present
        if(!PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1")) ci.cancel();
    }
}
