/*
 * When ExotelMod's flagOg is set, gives the chest container screen a different size and
 * background. Two constructor constant overrides change the default width and height literals. The
 * background hook then draws the alternate texture in two strips whose heights come from
 * containerRows, and cancels the vanilla drawing. With the flag off, every hook leaves vanilla
 * behaviour as it is.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ContainerScreen.class,priority = 1)
public class ContainerScreenMixin extends AbstractContainerScreen<ChestMenu> {
    @Unique
    private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54_herdcraft.png");
    /**
     * Row count of the chest menu, read from the target class; it sets the height of both strips
     * drawn below.
     */
    @Final @Shadow
    private int containerRows;

    public ContainerScreenMixin(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    /**
     * Replaces each 176 literal in the constructor, and the flag is read at construction time. A
     * flag change therefore only affects the width of screens built afterwards.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 176))
    private static int modifyDefaultWidth(int oldValue) {
        if(ExotelMod.getInstance().flagOg){
            return 175;
        }
        return oldValue;
    }

    /**
     * Swapping 114 for 24 makes the height 90 pixels smaller wherever the constructor uses this
     * literal.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 114))
    private static int modifyDefaultHeight(int oldValue) {
        if(ExotelMod.getInstance().flagOg){
            return 24;
        }
        return oldValue;
    }

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    public void extractBackgroundMixin(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci){
        if(ExotelMod.getInstance().flagOg){
            super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
            // Centres the panel. For example, a 400-wide screen with imageWidth 175 gives i = (400
            // - 175) / 2 = 112, because integer division drops the half pixel.
            int i = (this.width - this.imageWidth) / 2;
            int j = (this.height - this.imageHeight) / 2;
            // The first strip takes the top of the texture: 18 pixels per row plus a 17-pixel
            // header, so 3 rows draw 71 pixels high.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, i, j, 0.0F, 0.0F, this.imageWidth, this.containerRows * 18 + 17, 256, 256);
            // The second strip starts directly under the first and copies the 96-pixel lower part
            // from v = 126. This split lets one texture serve any row count.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, i, j + this.containerRows * 18 + 17, 0.0F, 126.0F, this.imageWidth, 96, 256, 256);
            // Cancelling keeps the vanilla background from being drawn after the replacement.
            ci.cancel();
        }
    }
}
