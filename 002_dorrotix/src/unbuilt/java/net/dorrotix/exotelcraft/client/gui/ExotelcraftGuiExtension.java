/*
 * Draws a second armor row for armor points above 20: ten icons placed ten pixels above the given
 * y, using ruby full and half sprites and the default empty sprite.
 */
package net.dorrotix.exotelcraft.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ExotelcraftGuiExtension {

    private static final ResourceLocation ARMOR_EMPTY_SPRITE = ResourceLocation.withDefaultNamespace("hud/armor_empty");
    private static final ResourceLocation ARMOR_HALF_SPRITE = ResourceLocation.fromNamespaceAndPath("exotelcraft", "hud/ruby_armor_half");
    private static final ResourceLocation ARMOR_FULL_SPRITE = ResourceLocation.fromNamespaceAndPath("exotelcraft", "hud/ruby_armor_full");

    public static void renderRubyArmorBar(final GuiGraphics guiGraphics, final int playerArmorValue, final int x, final int y) {
        for (int i = 0; i < 10; ++i) {
            // At 20 armor or below, no icon is drawn.
            if (playerArmorValue > 20) {
                // Icons are 9 pixels wide but spaced 8 apart, so neighbours overlap by one pixel.
                final int iconX = x + i * 8;
                // Icon i covers points 21+2i and 22+2i, and exactly one of the three checks
                // matches; with armor 25, icons 0–1 are full, icon 2 (25 == 25) is half, and icons
                // 3–9 are empty.
                if (i * 2 + 21 < playerArmorValue) {
                    guiGraphics.blitSprite(RenderType::guiTextured, ARMOR_FULL_SPRITE, iconX, y - 10, 9, 9);
                }
                if (i * 2 + 21 == playerArmorValue) {
                    guiGraphics.blitSprite(RenderType::guiTextured, ARMOR_HALF_SPRITE, iconX, y - 10, 9, 9);
                }
                if (i * 2 + 21 > playerArmorValue) {
                    guiGraphics.blitSprite(RenderType::guiTextured, ARMOR_EMPTY_SPRITE, iconX, y - 10, 9, 9);
                }
            }
        }
    }
}
