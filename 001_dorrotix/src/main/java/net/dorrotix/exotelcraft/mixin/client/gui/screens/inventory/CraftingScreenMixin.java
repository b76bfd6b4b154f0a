/*
 * When flagOg is set, reduces the crafting screen's background step to the inherited
 * AbstractRecipeBookScreen version, skipping CraftingScreen's own drawing; otherwise the method
 * runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CraftingScreen.class,priority = 1)
public abstract class CraftingScreenMixin extends AbstractRecipeBookScreen<CraftingMenu> {

    public CraftingScreenMixin(CraftingMenu menu, RecipeBookComponent<?> recipeBookComponent, Inventory playerInventory, Component title) {
        super(menu, recipeBookComponent, playerInventory, title);
    }

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, CallbackInfo ci){
        if(ExotelMod.getInstance().flagOg) {
            // This calls the superclass method directly. The cancel below therefore stops only
            // CraftingScreen's own body, and the parent's background is still drawn.
            super.extractBackground(graphics, mouseX, mouseY, a);
            ci.cancel();
        }
    }
}
