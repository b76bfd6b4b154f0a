/*
 * Gives every slot a stored x/y pair and an active flag. The constructor's position is copied into
 * posX and posY, which the ValueHolder width and height scale accessors read and write.
 * Slot.isActive is replaced by the flag that setLocked sets.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ValueHolder;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Slot.class ,priority = 1)
public class SlotMixin implements ValueHolder {
    @Unique
    public float posX;
    @Unique
    public float posY;
    @Unique
    private boolean active = true;

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Container container, int index, int x, int y, CallbackInfo callbackInfo) {
        posX = x;
        posY = y;

    }

    /**
     * The lock and hidden queries are both constant false and do not depend on the active flag.
     */
    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Inject(method = "isActive", at = @At("HEAD"), cancellable = true)
    public void isActive(CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Setting the return value cancels the vanilla body. Subclasses that override isActive
        // without calling super are not affected.
        callbackInfoReturnable.setReturnValue(active);
    }
    @Override
    public void setLocked(boolean b) {
        this.active = b;
    }

    @Override
    public float getWidthScale() {
        return posX;
    }

    @Override
    public void setWidthScale(float v) {
        posX = v;
    }

    @Override
    public float getHeightScale() {
        return posY;
    }

    @Override
    public void setHeightScale(float v) {
        posY = v;

    }
}
