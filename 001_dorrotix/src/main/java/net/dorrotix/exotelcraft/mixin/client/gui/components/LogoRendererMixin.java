/*
 * Replaces the title logo with one of three images, chosen in a fixed order: the herdcraft option
 * first, then ExotelMod.isConfigActive(), then the invert-mouse option. If none apply, the vanilla
 * drawing runs. By how the code uses them, x is the screen width, y is the fade value and alpha is
 * the logo's top y.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.components;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LogoRenderer.class, priority = 1)
public class LogoRendererMixin {
    @Shadow @Final private boolean keepLogoThroughFade;

    @Shadow @Final public static Identifier EASTER_EGG_LOGO;

    @Shadow @Final private boolean showEasterEgg;

    @Shadow @Final public static Identifier MINECRAFT_EDITION;

    @Unique private static final Identifier POISONOUS_POTATO_LOGO = Identifier.fromNamespaceAndPath("nothingtoseeheremovealong", "textures/gui/title/poisonous_potato_logo.png");

    @Unique private static final Identifier CRAFTMINE_LOGO = Identifier.withDefaultNamespace("textures/gui/title/craftmine.png");

    @Unique private static final Identifier HERDCRAFT_LOGO = Identifier.withDefaultNamespace("textures/gui/title/herdcraft.png");

    @Inject(method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IFI)V", at = @At("HEAD"), cancellable = true)
    public void renderLogo(GuiGraphicsExtractor guiGraphics, int x, float y, int alpha, CallbackInfo ci) {
        if((boolean) ExotelMod.getInstance().config.herdcraft().get()) {
            int logoYPos = alpha;

            // An incoming y of exactly 30 is redrawn at y 1. Any other value is used as given.
            if (alpha == 30) logoYPos = 1;

            int logoWidth = 358;
            // This centres the 358-wide image; with x = 320 the left edge is 160 - 179 = -19.
            int logoXPos = x / 2 - logoWidth / 2;

            // With keepLogoThroughFade set, the logo stays fully opaque no matter what the fade
            // value is.
            int alphaA = ARGB.white(this.keepLogoThroughFade ? 1.0F : y);


            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, HERDCRAFT_LOGO, logoXPos, logoYPos, 0.0F, 0.0F, logoWidth, 105, 358, 105, alphaA);
            ci.cancel();
        } else if(ExotelMod.isConfigActive()) {
            int alphaA = ARGB.white(this.keepLogoThroughFade ? 1.0F : y);
            int j = x / 2 - 128;
            // Draws the top 256×44 region of a 256×64 texture, centred. The easter-egg flag swaps
            // in EASTER_EGG_LOGO.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, this.showEasterEgg ? EASTER_EGG_LOGO : CRAFTMINE_LOGO, j, alpha, 0.0F, 0.0F, 256, 44, 256, 64, alphaA);
            int k = x / 2 - 64;
            // The 128-wide edition strip is centred and overlaps the logo's bottom 7 pixels (alpha
            // + 37).
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, MINECRAFT_EDITION, k, alpha + 44 - 7, 0.0F, 0.0F, 128, 14, 128, 16, alphaA);
            ci.cancel();
        } else if((boolean) ExotelMod.getInstance().config.getInvertMouse().get()) {
            int alphaA = ARGB.white(this.keepLogoThroughFade ? 1.0F : y);

            int j = x / 2 - 128;
            // The whole 256×128 texture is drawn, with its left edge 128 pixels left of centre.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, POISONOUS_POTATO_LOGO, j, alpha, 0.0F, 0.0F, 256, 128, 256, 128, alphaA);
            ci.cancel();
        }
    }
}
