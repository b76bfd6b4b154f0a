package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.ImageButtonProvider;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractRecipeBookScreen.class)
public abstract class AbstractRecipeBookScreenMixin<T extends RecipeBookMenu> extends AbstractContainerScreen<T> implements RecipeUpdateListener, ImageButtonProvider {
    @Unique @Nullable protected ImageButton recipeButton;
    @Shadow @Final public RecipeBookComponent<?> recipeBookComponent;

    @Shadow
    protected abstract void onRecipeBookButtonClick();

    @Shadow
    protected abstract ScreenPosition getRecipeBookButtonPosition();

    public AbstractRecipeBookScreenMixin(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Inject(method = "initButton", at = @At("HEAD"), cancellable = true)
    private void initButtonMixin(CallbackInfo info) {
        if (ExotelMod.isRuleActive(null)) {
            ScreenPosition screenPosition = this.getRecipeBookButtonPosition();
            // The button is 20 by 18 and uses the vanilla recipe button sprites. A click first
            // toggles the book, then recomputes leftPos from the screen and image widths, because
            // the book's visibility can shift the container. Next it moves the button to the
            // position read after that shift. onRecipeBookButtonClick runs last, so it sees the
            // updated layout.
            this.recipeButton = new net.minecraft.client.gui.components.ImageButton(screenPosition.x(), screenPosition.y(), 20, 18, RecipeBookComponent.RECIPE_BUTTON_SPRITES, button -> {
                this.recipeBookComponent.toggleVisibility();
                this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
                ScreenPosition buttonPosition = this.getRecipeBookButtonPosition();
                button.setPosition(buttonPosition.x(), buttonPosition.y());
                this.onRecipeBookButtonClick();
            });
            this.addRenderableWidget(this.recipeButton);
            // Because the original method is cancelled, the recipe book component is registered
            // here so that it still receives input events.
            this.addWidget(this.recipeBookComponent);
            info.cancel();
        }

    }

    /**
     * Returns null until initButton has run with the rule active.
     */
    @Override
    public @Nullable ImageButton getImageButton() {
        return this.recipeButton;
    }
}
