/*
 * Lets a selection list draw a panorama instead of its usual background when the
 * panoramaInsteadDirtBackground option is on. The @Redirect replaces the renderBackground call
 * inside render. It draws the panorama twice, then a tinted rectangle over the list band. When the
 * current screen's class name matches an excluded pattern, the original method_25325 runs instead.
 * The constructor hook reads the same option once to set the two flags passed to method_31322 and
 * method_31323.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.renderer.ModPanoramaRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_350.class)
public abstract class AbstractSelectionListMixin {
    @Shadow protected abstract void method_25325(net.minecraft.class_332 guiGraphics);

    @Shadow @Final protected net.minecraft.class_310 field_22740;

    @Shadow protected int field_22743;

    @Shadow protected int field_22742;

    @Shadow public abstract void method_31322(boolean renderBackground);

    @Shadow public abstract void method_31323(boolean renderTopAndBottom);

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractSelectionList;renderBackground(Lnet/minecraft/client/gui/GuiGraphics;)V"))
    private void renderPanorama(net.minecraft.class_350 instance, net.minecraft.class_332 guiGraphics) {
        // The option is re-read every frame. The screen test matches substrings of field_1755's
        // runtime class name, so any screen whose class name contains "pack" anywhere also keeps
        // the original background.
        if (((boolean) Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753())
                && !((Object)net.minecraft.class_310.method_1551().field_1755).getClass().getName()
                .contains("net.minecraft.src.C_3706_")
                && !((Object)net.minecraft.class_310.method_1551().field_1755).getClass().getName()
                .contains("net.minecraft.class_5375")
                && !((Object)net.minecraft.class_310.method_1551().field_1755).getClass().getName()
                .contains("pack") && !((Object)net.minecraft.class_310.method_1551().field_1755).getClass().getName()
                .contains("net.minecraft.unmapped.C_vndksvfp")) {
            ModPanoramaRenderer.getInstance().render(0f);
            ModPanoramaRenderer.getInstance().render(0.5f);
            // The rectangle spans from x 0 to method_22683().method_4486() and from field_22743 to
            // field_22742, in one fixed colour drawn over the panorama.
            guiGraphics.method_25294(0, this.field_22743, this.field_22740.method_22683().method_4486(), this.field_22742, 1677721600);
        } else this.method_25325(guiGraphics);
    }
    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;IIIII)V", at = @At("RETURN"))
    private void exotelcraft$ctor(net.minecraft.class_310 client, int width, int height, int top, int bottom, int itemHeight, CallbackInfo ci){
        // The negated option is passed, so the option being on gives false.
        method_31322(!((boolean) Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753()));
        // This is false only when the option is on and the current screen is a class_5375. For
        // example, option on with any other screen gives true, and option off always gives true.
        method_31323(!(((Object)field_22740.field_1755) instanceof net.minecraft.class_5375) || !((boolean) Exotelcraft.getInstance().options.panoramaInsteadDirtBackground().method_41753()));
    }
}
