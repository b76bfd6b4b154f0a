/*
 * Adds Movable state to every Slot: the constructor's x and y are saved as x0 and y0, and a
 * settable active flag replaces vanilla isActive. Getters and setters expose the saved position
 * and the flag, while shouldMove and shouldRotate return false for every slot.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.Movable;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Slot.class, priority = 1)
public class SlotMixin implements Movable {
    /**
     * Hold the constructor coordinates as floats until changed through setX0 or setY0.
     */
    @Unique public float x0;
    @Unique public float y0;
    /**
     * Starts true, so a slot stays active until setActive(false) is called.
     */
    @Unique private boolean active = true;

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Container container, int index, int x, int y, CallbackInfo ci) {
        this.x0 = x;
        this.y0 = y;
    }

    @Override
    public boolean shouldMove() {
        return false;
    }

    @Override
    public boolean shouldRotate() {
        return false;
    }

    @Inject(method = "isActive", at = @At("HEAD"), cancellable = true)
    public void isActive(CallbackInfoReturnable<Boolean> cir) {
        // Cancels vanilla isActive at its start, so this flag alone decides the result, including
        // for subclasses that call super.isActive.
        cir.setReturnValue(this.active);
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public float getX0() {
        return x0;
    }

    @Override
    public void setX0(float x0) {
        this.x0 = x0;
    }

    @Override
    public float getY0() {
        return y0;
    }

    @Override
    public void setY0(float y0) {
        this.y0 = y0;
    }
}
