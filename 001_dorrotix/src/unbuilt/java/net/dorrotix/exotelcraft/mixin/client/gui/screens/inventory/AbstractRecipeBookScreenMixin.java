/*
 * Reworks the recipe book screen base class under two switches. When ExotelMod.isRuleActive(null)
 * holds, it builds its own recipe book toggle button and stores it in a field exposed through
 * RecipeBookAccess. When flagOg is set, it reduces the screen to a plain backdrop with no
 * container contents, no ghost recipe and no slot clicks. getRecipeBookButton returns null until
 * initButtonMixin has run with the rule active. extractBackground and extractContents are
 * overridden outright, so the flag check in each one chooses between the replacement and the
 * inherited AbstractContainerScreen behaviour.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.RecipeBookAccess;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractRecipeBookScreen.class, priority = 1)
public abstract class AbstractRecipeBookScreenMixin<T extends RecipeBookMenu> extends AbstractContainerScreen<T> implements RecipeBookAccess, RecipeUpdateListener {
    /**
     * Set only by initButtonMixin; it stays null when the rule is inactive and vanilla builds its
     * own button instead.
     */
    @Unique
    @Nullable
    protected ImageButton recipeBookButton;
    @Shadow @Final public RecipeBookComponent<?> recipeBookComponent;

    public AbstractRecipeBookScreenMixin(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Shadow
    protected abstract void onRecipeBookButtonClick();

    @Shadow
    protected abstract ScreenPosition getRecipeBookButtonPosition();

    @Inject(method = "initButton", at = @At(value = "HEAD"), cancellable = true)
    private void initButtonMixin(CallbackInfo ci) {
         // The rule is queried with a null argument, and its result decides whether vanilla's
         // initButton body runs at all.
         if(ExotelMod.isRuleActive(null)) {
            ScreenPosition screenPosition = this.getRecipeBookButtonPosition();
            // A 20 by 18 pixel button placed at the position the screen reports when it is
            // created.
            this.recipeBookButton = new ImageButton(screenPosition.x(), screenPosition.y(), 20, 18, RecipeBookComponent.RECIPE_BUTTON_SPRITES, button -> {
                this.recipeBookComponent.toggleVisibility();
                // Toggling changes the book's state, so leftPos is recomputed from the current
                // width and imageWidth before the button is moved.
                this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
                // The position is queried again after leftPos has been updated, so the button
                // takes whatever position the screen now reports.
                ScreenPosition screenPosition1 = this.getRecipeBookButtonPosition();
                button.setPosition(screenPosition1.x(), screenPosition1.y());
                this.onRecipeBookButtonClick();
            });
            this.addRenderableWidget(this.recipeBookButton);
            // The component is added as a plain widget so it takes part in input. The cancel that
            // follows skips vanilla's own button creation, which avoids a second button.
            this.addWidget(this.recipeBookComponent);
            ci.cancel();
        }
    }

    @Override
    public @Nullable ImageButton getRecipeBookButton() {
        return this.recipeBookButton;
    }

    @WrapOperation(method = "extractRenderState", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;extractContents(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V"))
    private void wrapExtractContentsInRenderState(AbstractRecipeBookScreen<?> instance, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a, Operation<Void> original) {
        // With flagOg set, the container contents call made from extractRenderState is dropped;
        // otherwise the original call runs with the same arguments.
        if (!ExotelMod.getInstance().flagOg) {
            original.call(instance, graphics, mouseX, mouseY, a);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int cursorX, int cursorY, float partialTick) {
        // With flagOg set, only the generic screen backdrop is drawn. In game this is a
        // transparent layer; otherwise it is a panorama (only when no level is loaded), then blur
        // and the menu background. AbstractContainerScreen's own background is skipped.
        if (ExotelMod.getInstance().flagOg) {
            if (this.isInGameUi()) {
                this.extractTransparentBackground(graphics);
            } else {
                if (this.minecraft.level == null) {
                    this.extractPanorama(graphics, partialTick);
                }

                this.extractBlurredBackground(graphics);
                this.extractMenuBackground(graphics);
            }

            // Deferred subtitles are drawn after either backdrop path.
            this.minecraft.gui.hud.extractDeferredSubtitles();
        } else {
            super.extractBackground(graphics, cursorX, cursorY, partialTick);
        }
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        // Same flagOg guard as the wrapped call above, but this one also covers direct calls of
        // extractContents.
        if (!ExotelMod.getInstance().flagOg) {
            super.extractContents(graphics, mouseX, mouseY, a);
        }
    }

    @WrapOperation(method = "extractSlots", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/recipebook/RecipeBookComponent;extractGhostRecipe(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Z)V"))
    private void wrapExtractGhostRecipe(RecipeBookComponent<?> instance, GuiGraphicsExtractor guiGraphics, boolean z, Operation<Void> original){
        // Skips the ghost recipe overlay while flagOg is set, to match the hidden contents.
        if(!ExotelMod.getInstance().flagOg) {
            original.call(instance, guiGraphics, z);
        }
    }

    @Inject(method = "slotClicked", at = @At(value = "HEAD"), cancellable = true)
    private void slotClickedMixin(Slot slot, int slotId, int mouseButton, ContainerInput clickType, CallbackInfo ci) {
        // Cancelling at HEAD drops every slot click while flagOg is set, so clicks on slots have
        // no effect through this method.
        if(ExotelMod.getInstance().flagOg){
            ci.cancel();
        }
    }
}
