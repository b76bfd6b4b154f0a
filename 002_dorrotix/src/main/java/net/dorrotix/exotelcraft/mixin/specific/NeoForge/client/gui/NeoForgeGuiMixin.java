/*
 * Adjusts the in-game HUD. Seven vanilla status elements are skipped whenever the mod's hudHidden
 * flag or its high-contrast config option is on: health, armor, food, air, the selected item name,
 * the spectator tooltip and the experience level. After vanilla draws armor,
 * ArmorBarRenderer.drawSprites is called at a row computed above the health hearts. renderHotbar
 * always calls renderContent from ScrollableHud first. In the hidden or high-contrast case it then
 * draws render2 and skips the vanilla hotbar.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.client.gui;

import net.dorrotix.exotelcraft.ArmorBarRenderer;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ScrollableHud;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Gui.class)
public abstract class NeoForgeGuiMixin implements ScrollableHud {
    /**
     * lastHealth and displayHealth are shadowed so renderArmor can use the Gui's own health
     * tracking when placing the armor row.
     */
    @Shadow private int lastHealth;

    @Shadow private int displayHealth;

    /**
     * Cancelling at HEAD skips the whole vanilla element. The same two-flag test guards each of
     * the seven cancelling injections below.
     */
    @Inject(method = "renderHealthLevel",at = @At("HEAD"), cancellable = true)
    private void renderHealthLevelMixin(GuiGraphics guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    /**
     * Cancelling here also stops renderArmor further down, because that injection sits inside this
     * same method.
     */
    @Inject(method = "renderArmorLevel",at = @At("HEAD"), cancellable = true)
    private void renderArmorLevelMixin(GuiGraphics guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    @Inject(method = "renderFoodLevel",at = @At("HEAD"), cancellable = true)
    private void renderFoodLevelMixin(GuiGraphics guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    @Inject(method = "renderAirLevel",at = @At("HEAD"), cancellable = true)
    private void renderAirLevelMixin(GuiGraphics guiGraphics, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    @Inject(method = "maybeRenderSelectedItemName",at = @At("HEAD"), cancellable = true)
    private void maybeRenderSelectedItemNameMixin(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    @Inject(method = "maybeRenderSpectatorTooltip",at = @At("HEAD"), cancellable = true)
    private void maybeRenderSpectatorTooltipMixin(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }

    @Inject(method = "renderExperienceLevel",at = @At("HEAD"), cancellable = true)
    private void renderExperienceLevelMixin(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            ci.cancel();
        }
    }


    /**
     * This runs inside renderArmorLevel just before the profiler pop, so its sprites are drawn
     * after vanilla's armor code.
     */
    @Inject(method = "renderArmorLevel", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/util/profiling/ProfilerFiller;pop()V",
            shift = At.Shift.BEFORE))
    private void renderArmor(GuiGraphics g, CallbackInfo ci){
            // recompute the vanilla armor row position above the health rows
            int i = Mth.ceil(Minecraft.getInstance().player.getHealth());
            // As a side effect, the current health, rounded up, is written into the Gui's
            // lastHealth.
            lastHealth = i;
            int l = displayHealth;

            int i1 = g.guiHeight() - 39;
            // f is the largest of max health, displayHealth and current health, so the row count
            // allows for whichever is greatest.
            float f = Math.max((float)Minecraft.getInstance().player.getAttributeValue(Attributes.MAX_HEALTH), (float)Math.max(l, i));
            int j1 = Mth.ceil(Minecraft.getInstance().player.getAbsorptionAmount());
            // k1 is the number of heart rows, at 10 hearts of 2 health per row. For example, max
            // health 20 with no absorption gives ceil(20/2/10) = 1 row. Max health 40 with 4
            // absorption gives ceil(2.2) = 3 rows.
            int k1 = Mth.ceil((f + (float)j1) / 2.0F / 10.0F);
            // l1 is the row spacing: 11 for one row, 9 for three rows, and never below 3 (ten rows
            // would give 2, which becomes 3).
            int l1 = Math.max(10 - (k1 - 2), 3);

            // The armor row sits one step above the top heart row. With guiHeight 240, i1 is 201.
            // One row gives 201 - 0 - 10 = 191. Three rows at spacing 9 give 201 - 18 - 10 = 173.
            int i2 = i1 - (k1 - 1) * l1 - 10;

        int k2 = Minecraft.getInstance().player.getArmorValue();
        // The left edge is 91 to the left of the screen centre. A scaled width of 320 gives 69.
        int l3 = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - 91;
            ArmorBarRenderer.drawSprites(g,k2,l3,i2);

    }

    @Inject(method = "renderHotbar", at = @At("HEAD"), cancellable = true)
    private void renderHotbarMixin(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // renderContent is called on every hotbar render, before the hide check, so it also runs
        // when the vanilla hotbar is skipped.
        renderContent(guiGraphics,1);
        if(ExotelMod.getInstance().hudHidden || ExotelMod.getInstance().config.getHighContrast().get()) {
            // render2 is drawn in place of the vanilla hotbar. The cancel then stops the target
            // method from drawing its own hotbar.
            render2(guiGraphics, deltaTracker);
            ci.cancel();
            return;
        }

    }


}
