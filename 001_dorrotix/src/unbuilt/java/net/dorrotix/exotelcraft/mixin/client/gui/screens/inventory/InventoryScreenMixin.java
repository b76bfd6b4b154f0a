/*
 * Changes the player inventory screen when ExotelMod's rule or flagOg flag is on. The constructor
 * builds an unlocks button once, and init adds it again on each call, hides the recipe book until
 * a set is unlocked, and optionally adds an advancements button. Rendering hooks place and draw
 * both buttons each frame. The background hook chooses a texture by which ExclusivePetItems set
 * the player has active and chooses the player model renderer. Each container tick also ticks the
 * menu through PlayerMenuTicker.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.InventoryPlayerRenderer;
import net.dorrotix.exotelcraft.ModDataHolder;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.PlayerMenuTicker;
import net.dorrotix.exotelcraft.RecipeBookAccess;
import net.dorrotix.exotelcraft.UnlocksScreen;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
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

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InventoryScreen.class, priority = 1)
public abstract class InventoryScreenMixin extends AbstractRecipeBookScreen<InventoryMenu> implements RecipeBookAccess {

    /**
     * These textures are only chosen by the background hook when the rule is active and the player
     * lacks StickSet, or has HopperSet.
     */
    @Unique
    private static final Identifier INVENTORY_LOCATION_3x3 = Identifier.withDefaultNamespace("textures/gui/container/inventory_3x3.png");
    @Unique
    private static final Identifier INVENTORY_LOCATION_NO_CRAFTING = Identifier.withDefaultNamespace("textures/gui/container/inventory_no_crafting.png");
    @Shadow
    private float xMouse;
    @Shadow
    private float yMouse;

    @Shadow public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor guiGraphicsE, int i, int j, int k, int l, int m, float f, float g, float h, LivingEntity livingEntity) {}

    /**
     * Built once in the constructor tail and reused, since init runs again on each resize or
     * screen rebuild.
     */
    @Unique
    Button unlocksButton;

    @Unique
    @Nullable
    private SpriteIconButton advancements;

    public InventoryScreenMixin(InventoryMenu menu, RecipeBookComponent<?> recipeBookComponent, Inventory playerInventory, Component title) {
        super(menu, recipeBookComponent, playerInventory, title);
    }
    /**
     * Runs after the original constructor so the button exists before any init or render hook
     * reads it.
     */
    @Inject(method = "<init>",at = @At("TAIL"))
    public void initMixin(Player player, CallbackInfo info){
        this.unlocksButton = SpriteIconButton.builder(UnlocksScreen.TITLE, this::openUpgradeScreen, true)
                .sprite(Identifier.withDefaultNamespace("icon/player_unlocks"), 24, 24)
                .size(24, 24)
                .withTootip()
                .build();
    }
    /**
     * Runs right after the superclass init, so the recipe book button and component it touches
     * already exist.
     */
    @Inject(method = "init",at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/AbstractRecipeBookScreen;init()V",shift = At.Shift.AFTER))
    private void initMixin(CallbackInfo info){
        if (ExotelMod.isRuleActive(null)){
            // addWidget only gives the button input handling; it is drawn by
            // extractRenderStateHeadMixin instead.
            addWidget(this.unlocksButton);
            // The recipe book and crafting title are only shown once crafting is unlocked
            boolean flag = ((PlayerExtensions)this.minecraft.player).isActive(ExclusivePetItems.StickSet);
            if(this.getRecipeBookButton() != null) this.getRecipeBookButton().visible = flag;
            // Closes a recipe book left open from earlier, since hiding its button alone would
            // leave the panel showing.
            if(this.recipeBookComponent.isVisible() && !flag) this.recipeBookComponent.toggleVisibility();
            this.title = flag ? Component.translatable("container.crafting") : Component.empty();
        }
        // advancements stays null unless flagOg is set here, and the tail render hook uses that
        // null check to decide whether to draw it.
        if (ExotelMod.getInstance().flagOg){
            this.advancements = addRenderableWidget(SpriteIconButton.builder(Component.translatable("gui.advancements"), this::openAdvancementsScreen, true)
                    .sprite(Identifier.withDefaultNamespace("icon/info"), 24, 24)
                    .size(24, 24)
                    .build()
            );
        }
    }
    @Inject(method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V",at = @At("HEAD"))
    private void extractRenderStateHeadMixin(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci){
        if (ExotelMod.isRuleActive(null)){
            // Set every frame rather than once, so the button follows leftPos and topPos if they
            // change after init. It sits just past the panel's right edge, 22 pixels above its
            // top.
            this.unlocksButton.setPosition(this.leftPos + this.imageWidth, this.topPos - 22);
            unlocksButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }
    @Unique
    private void openUpgradeScreen(Button button) {
        // Passes this screen as the parent to return to, with the unlocks taken from the client
        // connection cast to ModDataHolder.
        this.minecraft.gui.setScreen(new UnlocksScreen(((ModDataHolder)minecraft.player.connection).getUnlocks(), this));
    }
    @Inject(method = "extractBackground",at = @At("HEAD"), cancellable = true)
    protected void renderBgMixin(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // With flagOg, only the superclass background is drawn; cancelling skips this screen's own
        // texture and player model.
        if (ExotelMod.getInstance().flagOg){
            super.extractBackground(graphics,mouseX,mouseY,partialTick);
            ci.cancel();
            return;
        }
        super.extractBackground(graphics,mouseX,mouseY,partialTick);
        int i = this.leftPos;
        int j = this.topPos;
        // Texture precedence: HopperSet wins over StickSet, and with neither the no-crafting
        // texture is used; in each case the original body is then cancelled.
        if (ExotelMod.isRuleActive(null)) {
            if (((PlayerExtensions) minecraft.player).isActive(ExclusivePetItems.HopperSet)) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION_3x3, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            }else if (((PlayerExtensions) minecraft.player).isActive(ExclusivePetItems.StickSet)){
                graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            } else {
                graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION_NO_CRAFTING, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            }
            // The model is drawn at (leftPos+51, topPos+75), and the look offsets are measured
            // from (leftPos+51, topPos+25). Example: leftPos 100, topPos 50, mouse at (151, 75)
            // gives offsets 0 and 0, so the model faces straight ahead.
            if (ExotelMod.getInstance().legacyCreativeInventory || (Boolean) ExotelMod.getInstance().config.enabledSetting().value()) InventoryPlayerRenderer.renderEntityInInventory(graphics, (float)(i + 26 + 25), (float)(j + 75), 30, (float)(i + 26 + 25) - this.xMouse, (float)(j + 75 - 50) - this.yMouse, this.minecraft.player);
            else extractEntityInInventoryFollowsMouse(graphics, i + 26, j + 8, i + 76 - 1, j + 78, 30, 0.0625F, this.xMouse, this.yMouse, this.minecraft.player);
            ci.cancel();
            return;
        }
        // Without the rule, the legacy path draws the default texture and custom model and
        // cancels; if neither setting is on, the original method body runs after the superclass
        // background.
        if (ExotelMod.getInstance().legacyCreativeInventory || (Boolean) ExotelMod.getInstance().config.enabledSetting().value()){
            graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
            InventoryPlayerRenderer.renderEntityInInventory(graphics, (float)(i + 26 + 25), (float)(j + 75), 30, (float)(i + 26 + 25) - this.xMouse, (float)(j + 75 - 50) - this.yMouse, this.minecraft.player);
            ci.cancel();
        }
    }

    @Inject(method = "containerTick",at = @At("TAIL"))
    public void containerTickMixin(CallbackInfo ci){
        ((PlayerMenuTicker)this.menu).menuTick(minecraft.player);
    }
    @Unique
    private void openAdvancementsScreen(Button button) {
        // Returns to this screen when the advancements screen closes, using the client
        // connection's advancement data.
        this.minecraft.gui.setScreen(new AdvancementsScreen(this.minecraft.player.connection.getAdvancements(), this));
    }
    @Inject(method = "getRecipeBookButtonPosition",at = @At("HEAD"), cancellable = true)
    protected void getRecipeBookButtonPositionMixin(CallbackInfoReturnable<ScreenPosition> cir){
        // Only overrides the position under flagOg, placing the button 77 right and 7 down from
        // the panel corner; otherwise the original computation runs.
        if (ExotelMod.getInstance().flagOg) cir.setReturnValue(new ScreenPosition(leftPos + 77,topPos + 7));
    }
    @Inject(method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V",at = @At("TAIL"))
    public void extractRenderStateTailMixin(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci){
        // Drawn at the tail so it renders after the screen's own content, 68 pixels above the
        // panel's top-left corner.
        if (this.advancements != null) {
            this.advancements.setPosition(this.leftPos,this.topPos - 68);
            this.advancements.extractRenderState(graphics,mouseX,mouseY,partialTick);
        }
    }
}
