/*
 * Takes over class_766's render at its head: it picks a cube map from the exotelPanorama option,
 * draws through ModPanoramaRenderer and cancels, so the target's own body does not draw.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.renderer.ModPanoramaRenderer;
import net.minecraft.class_2960;
import net.minecraft.class_751;
import net.minecraft.class_766;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_766.class)
public class PanoramaRendererMixin {

    /**
     * A new class_751 is built on every call, so toggling the option shows on the next frame.
     */
    @Inject(method = "render", at = @At(value = "HEAD"), cancellable = true)
    public void renderExotelcraftCubeMap(float partialTick, float alpha, CallbackInfo ci) {
        if(Exotelcraft.getInstance().options.exotelPanorama().method_41753()) {
            ModPanoramaRenderer.getInstance().changeCubeMap(
                    new class_751(new class_2960("exotelcraft:textures/gui/title/background/panorama")));
        }else if(!Exotelcraft.getInstance().options.exotelPanorama().method_41753()) {
            ModPanoramaRenderer.getInstance().changeCubeMap(
                    new class_751(new class_2960("minecraft:textures/gui/title/background/panorama")));

        }
        // Only alpha is forwarded, with the fixed values true and 0.5F; cancelling afterwards
        // skips the original drawing.
        ModPanoramaRenderer.getInstance().render(alpha, true, 0.5F);
        ci.cancel();
    }
}
