/*
 * Adds an upgrade button to the player inventory screen and, while ExotelMod.isRuleActive(null) is
 * true, swaps the inventory background and player preview according to the player's QuestPlayer
 * progress. The button is built once at the end of the constructor, registered for input in init,
 * then positioned and drawn by hand at the start of every render. renderBgMixin draws its own
 * background and cancels the vanilla one when the rule is active or a legacy creative inventory
 * flag is set; otherwise vanilla drawing runs. After every container tick the menu, cast to
 * PlayerAction, acts on the local player.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.PlayerAction;
import net.dorrotix.exotelcraft.EntityIconRenderer;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.RecipeUnlockScreen;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ImageButtonProvider;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = InventoryScreen.class,priority = 1)
public abstract class InventoryScreenMixin extends AbstractRecipeBookScreen<InventoryMenu> implements ImageButtonProvider {
    @Unique
    private static final Identifier craftingTexture = Identifier.withDefaultNamespace("textures/gui/container/inventory_3x3.png");
    @Unique
    private static final Identifier noCraftingTexture = Identifier.withDefaultNamespace("textures/gui/container/inventory_no_crafting.png");

    /**
     * Shadowed mouse coordinates kept by the vanilla screen; renderBgMixin uses them so the drawn
     * player faces the cursor.
     */
    @Shadow
    private float xMouse;

    @Shadow
    private float yMouse;

    @Unique
    Button upgradeButton;

    public InventoryScreenMixin(InventoryMenu menu, RecipeBookComponent<?> recipeBook, Inventory inventory, Component title) {
        super(menu, recipeBook, inventory, title);
    }


    /**
     * The button is built here, even when the rule is inactive, so it already exists when init may
     * register it and when render draws it.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void initMixin(Player player, CallbackInfo ci) {
        this.upgradeButton = SpriteIconButton.builder(RecipeUnlockScreen.TITLE, this::openUpgradeScreen, true)
                .sprite(Identifier.withDefaultNamespace("icon/player_unlocks"), 24, 24)
                .size(24, 24)
                .withTootip()
                .build();
    }

    /**
     * Runs right after the superclass init, so the recipe book component is already set up before
     * its visibility is checked.
     */
    @Inject(method = "init",at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/screens/inventory/AbstractRecipeBookScreen;init()V",shift = At.Shift.AFTER))
    private void initMixin(CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            // addWidget registers the button for input only, not as a renderable, which is why
            // renderMixin draws it itself.
            this.addWidget(this.upgradeButton);
            boolean active = ((QuestPlayer) minecraft.player).isActive(ExoAdvancements.stick);
            if (getImageButton() != null)getImageButton().visible = active;
            // toggleVisibility flips the state, so it is only called when the book is open; this
            // closes it for players without the stick advancement active.
            if (this.recipeBookComponent.isVisible() && !active) {
                this.recipeBookComponent.toggleVisibility();
            }
            // An empty title hides the crafting label while crafting is not yet available.
            this.title = active ? Component.translatable("container.crafting") : Component.empty();
        }
    }

    @Inject(method = "render",at = @At("HEAD"))
    private void renderMixin(GuiGraphics graphics, int mouseX, int mouseY, float a, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(null)) {
            // Placed every frame because leftPos changes when the recipe book opens or closes; the
            // button sits at the panel's right edge, 22 pixels above its top.
            this.upgradeButton.setPosition(this.leftPos + this.imageWidth, this.topPos - 22);
            this.upgradeButton.render(graphics, mouseX, mouseY, a);
        }
    }

    @Unique
    private  void openUpgradeScreen(Button button) {
        // Opens the unlock screen with the unlocks read from the player's connection, cast to
        // ModVoteProvider, and passes this screen along.
        minecraft.setScreen(new RecipeUnlockScreen(((ModVoteProvider) minecraft.player.connection).getUnlocks(),this));
    }

    @Inject(method = "renderBg",at = @At("HEAD"),cancellable = true)
    protected void renderBgMixin(GuiGraphics graphics, float v, int x, int y, CallbackInfo ci) {
        int k = this.leftPos;
        int l = this.topPos;
        if (ExotelMod.isRuleActive(null)) {
            // Composter is checked before stick, so a player with both active gets the 3x3
            // crafting texture and one with neither gets the no-crafting texture.
            if (((QuestPlayer) minecraft.player).isActive(ExoAdvancements.composter)) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, craftingTexture, k, l, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            } else if (((QuestPlayer) minecraft.player).isActive(ExoAdvancements.stick)) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, k, l, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            }else graphics.blit(RenderPipelines.GUI_TEXTURED, noCraftingTexture, k, l, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            // Unless a legacy flag is set, the vanilla preview is drawn in the box from (k+26,
            // l+8) to (k+75, l+78) at scale 30.
            if (!(ExotelMod.getInstance().legacyCreativeInventory || ExotelMod.getInstance().config.legacyCreativeInventory().get()))renderEntityInInventoryFollowsMouse(graphics, k + 26, l + 8, k + 75, l + 78, 30, 0.0625F, this.xMouse, this.yMouse, minecraft.player);
            else
                EntityIconRenderer.renderEntityIcon(graphics, k + 51, l + 75, 30, (float)(k + 51) - this.xMouse, (float)(l + 75 - 50) - this.yMouse, minecraft.player);
            // Cancelling stops the vanilla background from being drawn over this one.
            ci.cancel();
        }else if (ExotelMod.getInstance().legacyCreativeInventory || ExotelMod.getInstance().config.legacyCreativeInventory().get()) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, k, l, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            EntityIconRenderer.renderEntityIcon(graphics, k + 51, l + 75, 30, (float)(k + 51) - this.xMouse, (float)(l + 75 - 50) - this.yMouse, minecraft.player);
            ci.cancel();
        }
    }

    /**
     * Empty shadow stub; Mixin links calls to the vanilla static method, so this body never runs.
     */
    @Shadow
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics i, int k, int l, int i1, int j1, int k1, float f, float mouseX, float mouseY, LivingEntity livingEntity) {}

    @Inject(method = "containerTick", at = @At("TAIL"))
    public void containerTickMixin(CallbackInfo ci) {
        ((PlayerAction)this.menu).actOnPlayer(this.minecraft.player);
    }
}
