package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ExperienceDonationScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractContainerScreen.class, priority = 1)
public abstract class AbstractContainerScreenMixin extends Screen {
    @Shadow @Final protected AbstractContainerMenu menu;

    @Shadow
    protected abstract boolean isHovering(Slot slot, double mouseX, double mouseY);

    @Unique
    private static final Identifier DISABLED_SLOT_SPRITE = Identifier.withDefaultNamespace("container/crafter/disabled_slot");

    protected AbstractContainerScreenMixin(final Component component) {
        super(component);
    }

    @Shadow
    protected abstract void renderSlot(GuiGraphics guiGraphics, Slot slot, int mouseX, int mouseY);

    /**
     * The flag is written only when the stack already has it, so stacks without the component
     * never gain one. The value lives on the stack itself and is overwritten on every
     * renderContents call.
     */
    @Inject(method = "renderContents", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;renderSlotHighlightFront(Lnet/minecraft/client/gui/GuiGraphics;)V"))
    public void renderHoverItemTexture(final GuiGraphics guiGraphics, final int x, final int y, final float f, final CallbackInfo ci) {
        for (final Slot slot : this.menu.slots){
            if (slot.isActive()){
                final ItemStack itemStack = slot.getItem();
                if (itemStack.has(DataComponents2.boolFlag)) itemStack.set(DataComponents2.boolFlag, this.isHovering(slot, x, y));
            }
        }
    }

    /**
     * The unconditional cancel at the end means the original renderSlots body never runs, so this
     * loop is the only slot drawing for that call.
     */
    @Inject(method = "renderSlots", at = @At("HEAD"), cancellable = true)
    protected void renderSlotsMixin(GuiGraphics guiGraphics, int i, int j, CallbackInfo info) {
        for (Slot slot : this.menu.slots) {
            if (slot.isActive()) {
                this.renderSlot(guiGraphics, slot, i, j);
            } else if (!((AbstractContainerScreen<?>) (Object) this instanceof ExperienceDonationScreen)) {
                // The sprite is drawn one pixel up and left at 18 by 18, so it covers the slot
                // with a one-pixel margin on each side.
                guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, DISABLED_SLOT_SPRITE,slot.x - 1, slot.y - 1, 18, 18);
            }
        }
        info.cancel();
    }
}
