/*
 * Hides the health, armor, food, air, selected-item-name, spectator-tooltip and experience HUD
 * elements whenever the mod is in shareware mode or its high-contrast option is on. In that case
 * it also swaps the hotbar for the mod's own rendering. Each injector reads the condition fresh
 * from the ExotelMod singleton on every call. When the armor pass is not cancelled, an
 * ArmorRenderer display is drawn near its end, placed above the stacked heart rows. A mission
 * dialogue is drawn at the start of every hotbar pass. The class implements GameRendererMore so it
 * can call the dialogue and shareware-hotbar helpers on this instance.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.client.gui;

import net.dorrotix.exotelcraft.ArmorRenderer;
import net.dorrotix.exotelcraft.more.GameRendererMore;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class NeoForgeHudMixin implements GameRendererMore {

    /**
     * Shadowed HUD state: renderArmor overwrites lastHealth with the current rounded-up health.
     */
    @Shadow private int lastHealth;

    /**
     * renderArmor reads displayHealth so its row count matches the hearts shown.
     */
    @Shadow private int displayHealth;

    @Inject(method = "extractHealthLevel", at = @At("HEAD"), cancellable = true)
    private void renderHealthLevelMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole vanilla element; the config value is cast to Boolean
        // and unboxed for the test.
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "extractArmorLevel", at = @At("HEAD"), cancellable = true)
    private void renderArmorLevelMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "extractFoodLevel", at = @At("HEAD"), cancellable = true)
    private void renderFoodLevelMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "extractAirLevel", at = @At("HEAD"), cancellable = true)
    private void renderAirLevelMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "maybeExtractSelectedItemName", at = @At("HEAD"), cancellable = true)
    private void maybeRenderSelectedItemNameMixin(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "maybeExtractSpectatorTooltip", at = @At("HEAD"), cancellable = true)
    private void maybeRenderSpectatorTooltipMixin(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    @Inject(method = "extractExperienceLevel", at = @At("HEAD"), cancellable = true)
    private void renderExperienceLevelMixin(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
            ci.cancel();
    }

    /**
     * Runs just before the profiler pop in extractArmorLevel. That point is only reached when the
     * HEAD injector above did not cancel, so the custom armor display appears only outside
     * shareware and high-contrast modes.
     */
    @Inject(method = "extractArmorLevel", at = @At(value = "INVOKE",target = "Lnet/minecraft/util/profiling/ProfilerFiller;pop()V",shift = At.Shift.BEFORE))
    private void renderArmor(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        int health = Mth.ceil(Minecraft.getInstance().player.getHealth());
        this.lastHealth = health;
        int displayHealth = this.displayHealth;
        int j = guiGraphics.guiHeight() - 39;
        // f is the health total the heart rows must hold: the larger of max health and the current
        // or displayed health, plus rounded-up absorption.
        float f = Math.max((float)Minecraft.getInstance().player.getAttributeValue(Attributes.MAX_HEALTH), Math.max(displayHealth, health)) + Mth.ceil(Minecraft.getInstance().player.getAbsorptionAmount());
        // k is the number of heart rows at 20 points per row; e.g. f = 20 + 10 absorption = 30
        // gives ceil(1.5) = 2 rows.
        int k = Mth.ceil(f / 2.0F / 10.0F);
        // l is the pixel step between rows, shrinking by one per row beyond two with a floor of 3;
        // k = 1 gives 11, k = 2 gives 10, k = 12 gives max(0, 3) = 3.
        int l = Math.max(10 - (k - 2), 3);
        // u sits one step above the top heart row; with k = 2 and l = 10, u = guiHeight - 39 - 10
        // - 10 = guiHeight - 59.
        int u = j - (k - 1) * l - 10;
        // x is the screen centre minus 91, the left edge of the hotbar.
        ArmorRenderer.renderArmor(guiGraphics,Minecraft.getInstance().player.getArmorValue(),Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - 91, u);
    }

    @Inject(method = "extractHotbar", at = @At("HEAD"), cancellable = true)
    private void renderHotbarMixin(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // The dialogue is drawn before the mode check, so it shows in every mode; the shareware
        // hotbar then replaces vanilla's only when the check passes.
        renderMissionDialogue(guiGraphics, 1.0F);
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) {
            renderSharewareHotbarAndDecorations(guiGraphics, deltaTracker);
            ci.cancel();
        }
    }
}
