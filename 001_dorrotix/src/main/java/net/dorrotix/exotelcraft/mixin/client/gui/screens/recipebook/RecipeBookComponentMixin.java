package net.dorrotix.exotelcraft.mixin.client.gui.screens.recipebook;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * OG recipe book GUI changes.
 *
 * <p>When the OG flag is enabled, the panel offset is changed, filtering is turned off,
 * the book is kept open, and the filter button is not assigned, rendered, clicked or narrated.
 */
@Mixin(value = RecipeBookComponent.class, priority = 1)
public abstract class RecipeBookComponentMixin<T extends RecipeBookMenu> {
    /** The horizontal offset for the recipe book panel. */
    @Shadow private int xOffset;
    /** The current recipe book data from the client. */
    @Shadow private ClientRecipeBook book;

    /** The menu that owns this recipe book component. */
    @Final
    @Shadow
    protected T menu;

    /**
     * Replaces the constant 86 used in {@code initVisuals} with 0 when OG mode is enabled.
     */
    @ModifyExpressionValue(
            method = "initVisuals",
            at = @At(value = "CONSTANT", args = "intValue=86")
    )
    private int forceXOffsetZero(int original) {
        // In OG mode the constant 86 becomes 0, so the panel is not shifted; getXOrigin adds
        // xOffset back, which stays 0 unless something else sets it.
        return ExotelMod.getInstance().flagOg ? 0 : original;
    }

    /**
     * Skips the filter button assignment in OG mode.
     */
    @WrapOperation(
            method = "initVisuals",
            at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD, target = "Lnet/minecraft/client/gui/screens/recipebook/RecipeBookComponent;filterButton:Lnet/minecraft/client/gui/components/CycleButton;")
    )
    private void skipFilterButtonWrite(RecipeBookComponent<?> instance, CycleButton<Boolean> value, Operation<Void> original) {
        // When the write is skipped, filterButton keeps whatever value it already had, so later
        // uses of the field in this class are also wrapped to avoid touching it.
        if (!ExotelMod.getInstance().flagOg) {
            original.call(instance, value);
        }
    }

    /**
     * Injects after the {@code RecipeBookPage.init} call to disable filtering.
     *
     * <p>When OG mode is on, {@link ClientRecipeBook#setFiltering} is called
     * to turn off filtering for the menu's recipe book type.
     */
    @Inject(
            method = "initVisuals",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/recipebook/RecipeBookPage;init(Lnet/minecraft/client/Minecraft;II)V", shift = At.Shift.AFTER)
    )
    private void injectDisableFiltering(CallbackInfo ci) {
        // This runs after the page is initialised, so filtering is turned off before the first
        // render of this menu's book type and stays off each time the visuals are built.
        if (ExotelMod.getInstance().flagOg) {
            book.setFiltering(menu.getRecipeBookType(), false);
        }
    }

    /**
     * Adds the xOffset to the returned origin in OG mode.
     */
    @ModifyReturnValue(method = "getXOrigin", at = @At("RETURN"))
    private int stripXOffset(int value) {
        // OG mode adds xOffset to the origin; with the 86 replaced by 0 this adds nothing, for
        // example 120 + 0 stays 120.
        return ExotelMod.getInstance().flagOg ? value + xOffset : value;
    }

    /**
     * Forces {@code isVisibleAccordingToBookData} to return true in OG mode.
     *
     * <p>If the book data reports the book as closed, it is opened for the menu's
     * recipe book type.
     */
    @ModifyReturnValue(method = "isVisibleAccordingToBookData", at = @At("RETURN"))
    private boolean alwaysVisibleAccordingToBookDataInOgMode(boolean original) {
        // Outside OG mode the book data decides visibility unchanged.
        if (!ExotelMod.getInstance().flagOg) {
            return original;
        }

        // Writing the open state back into the book data keeps the stored state matching the
        // forced return value, so other readers of the book also see it as open.
        if (!original) {
            book.setOpen(menu.getRecipeBookType(), true);
        }

        // OG mode always reports the book as visible, whatever the stored state was.
        return true;
    }

    /**
     * Skips the filter button rendering in OG mode.
     */
    @WrapWithCondition(
            method = "extractRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/CycleButton;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V"
            )
    )
    private boolean skipFilterButtonRender(CycleButton<?> instance, GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Returning false drops the render call for the filter button only; other CycleButton
        // renders in the method are matched too, if any exist.
        return ExotelMod.getInstance().flagOg ? false : true;
    }

    /**
     * Skips the filter button click detection in OG mode.
     */
    @WrapOperation(
            method = "mouseClicked",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/CycleButton;mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z"
            )
    )
    private boolean skipFilterButtonClickDetect(CycleButton<?> instance, MouseButtonEvent event, boolean isDoubleClick, Operation<Boolean> original) {
        // The short-circuit means the button's own mouseClicked never runs in OG mode, and the
        // click is reported as not handled by it.
        return !ExotelMod.getInstance().flagOg && original.call(instance, event, isDoubleClick);
    }

    /**
     * Treats the first Escape check in {@code keyPressed} as false in OG mode,
     * so the recipe book panel does not close with Escape.
     */
    @WrapOperation(
            method = "keyPressed",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/input/KeyEvent;isEscape()Z",
                    ordinal = 0
            )
    )
    private boolean skipEscapeInOgMode(KeyEvent instance, Operation<Boolean> original) {
        // Only the first isEscape call is wrapped (ordinal 0); any later Escape checks in
        // keyPressed still see the real key.
        return !ExotelMod.getInstance().flagOg && original.call(instance);
    }

    /**
     * Skips the second narration entry added in {@code updateNarration} in OG mode.
     */
    @WrapWithCondition(
            method = "updateNarration",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;add(Ljava/lang/Object;)Z",
                    ordinal = 1
            )
    )
    private boolean skipNarratingWidgets(List<?> instance, Object object) {
        // Ordinal 1 picks the second List.add in updateNarration; if the call order there changes,
        // a different entry is dropped.
        return !ExotelMod.getInstance().flagOg;
    }
}
