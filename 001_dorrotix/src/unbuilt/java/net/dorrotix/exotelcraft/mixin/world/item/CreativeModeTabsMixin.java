/*
 * Adds the mod's creative tabs at three points of CreativeModeTabs: registration when bootstrap
 * returns, and layout after all tab contents are built. The third point is the validate check,
 * which is skipped depending on the platform proxy's loaded mods.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.CreativeTabLayout;
import net.dorrotix.exotelcraft.CreativeTabs;
import net.dorrotix.exotelcraft.PlatformBootstrap;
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
    @Inject(method = "bootstrap", at = @At(value = "RETURN"))
    private static void registerCustomTabs(Registry<CreativeModeTab> registry, CallbackInfoReturnable<CreativeModeTab> cir) {
        // Runs at each return of bootstrap, once the vanilla method has finished its own
        // registrations.
        CreativeTabs.registerTabs();

    }


    @Inject(method = "buildAllTabContents", at = @At("TAIL"))
    private static void buildTab(CreativeModeTab.ItemDisplayParameters itemDisplayParameters, CallbackInfo ci) {
        // Lays out tabs here only when fabric-creative-tab-api-v1 is absent and the platform name
        // is not NeoForge.
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") && !PlatformBootstrap.proxy.getPlatform().equals("NeoForge")) {
            CreativeTabLayout.layoutTabs();
        }
    }

    @Inject(method = "validate", at = @At("HEAD"), cancellable = true)
    private static void skipCheckWithNoModsLoadedFabric(CallbackInfo ci) {
        // Cancels vanilla validate whenever fabric-creative-tab-api-v1 is not loaded, including on
        // NeoForge; with it loaded, validation runs as normal.
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1")) {
            ci.cancel();
        }
    }
}
