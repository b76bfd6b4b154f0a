/*
 * Makes a class_1657's current transform, read from getTransform() on every call, decide its pose
 * size, flight flags, ground and flying speed, hurt and death sounds and skin name.
 * onTransformChange must be called after the transform changes so that size and flight state are
 * refreshed, while the tick hook keeps field_7478 set for forms that can fly. The stub bodies of
 * the shadowed methods never run; the target's own members are used in their place.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.Objects;

import net.dorrotix.exotelcraft.mixin.access.LivingEntityAccessor;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.voting.rules.Rules;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1796;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 implements LivingEntityMore {
    @Shadow @Final
    private static Map<class_4050, class_4048> field_18134;

    @Shadow @Final
    private static class_4048 field_18135;

    @Shadow @Final
    private class_1656 field_7503 = new class_1656();

    protected PlayerMixin(class_1299<? extends class_1309> entityType, class_1937 level) {super(entityType, level);}

    /**
     * Replaces the target method entirely: a pose missing from field_18134 falls back to
     * field_18135, and the transform then reshapes that base size. getTransform() must be non-null
     * here, since it is dereferenced without a check.
     */
    @Override
    @Overwrite
    public class_4048 method_18377(class_4050 pose) {
        class_4048 entityDimensions = field_18134.getOrDefault(pose, field_18135);
        return getTransform().getDimensions(pose, entityDimensions);
    }

    @Inject(method = "tick", at = @At(value = "HEAD", target = "Lnet/minecraft/world/entity/player/Player;tick()V"), cancellable = true)
    public void tickApril(CallbackInfo ci) {
        // Sets field_7478 at the start of each tick but never clears it; clearing is left to
        // onTransformChange.
        if (getTransform().canFly()) method_31549().field_7478 = true;
    }

    @Shadow
    public class_1796 method_7357() {
        return null;
    }

    @Override
    public void onTransformChange() {
        // After method_18382 runs, field_7478 is cleared only when the new form cannot fly and
        // method_7337 and method_7325 are both false.
        method_18382();
        if (!getTransform().canFly() && !method_7337() && !method_7325()) field_7503.field_7478 = false;
        // Stop flying if the new form cannot fly
        field_7503.field_7479 = canFly() && field_7503.field_7479;
    }
    public boolean canFly(){
        return method_31549().field_7478 || getTransform().canFly();
    }

    @Override
    @Shadow public abstract boolean method_7325();
    @Shadow public abstract boolean method_7337();

    @Shadow
    public class_1656 method_31549() {
        return null;
    }

    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void getHurtSound(class_1282 src, CallbackInfoReturnable<class_3414> cir) {
        // A null effective entity leaves the override unused, so the original method runs. A
        // class_1657 gets a sound derived from the damage source. Any other entity is asked for
        // its own hurt sound through LivingEntityAccessor, so it must implement that interface.
        Object obj = this.effectiveEntity();
        if (obj != null) {
            if (obj instanceof class_1657) {
                cir.setReturnValue(src.method_48792().comp_1245().method_48786());
            } else {
                cir.setReturnValue(((LivingEntityAccessor) obj).callGetHurtSound(src));
            }
        }
    }

    @Inject(method = "getDeathSound", at = @At("HEAD"), cancellable = true)
    private void getDeathSound(CallbackInfoReturnable<class_3414> cir) {
        // Makes the same three-way choice as getHurtSound, but returns class_3417.field_14904 when
        // the effective entity is a class_1657.
        Object obj = this.effectiveEntity();
        if (obj != null) {
            if (obj instanceof class_1657) {
                cir.setReturnValue(class_3417.field_14904);
            } else {
                cir.setReturnValue(((LivingEntityAccessor) obj).callGetDeathSound());
            }
        }
    }
    @Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true)
    protected void getSpeedModifierMixin(CallbackInfoReturnable<Float> callbackInfoReturnable) {
        // When the form cannot breathe in air and method_5799() is false, the attribute value is
        // multiplied by 0f, so the returned speed is 0. A null transform, or either condition
        // failing, lets the original getSpeed run.
        if (this.getTransform()!=null) {
            if (!this.getTransform().canBreatheInAir() && !this.method_5799()) {
                callbackInfoReturnable.setReturnValue((float)this.method_26825(class_5134.field_23719) * 0f);
            }
        }
    }
    @Inject(method = "getFlyingSpeed", at = @At("HEAD"), cancellable = true)
    protected void getFlyingSpeedMixin(CallbackInfoReturnable<Float> callbackInfoReturnable) {
        // Uses the same test as getSpeedModifierMixin, but pins the flying speed to 0.01f instead
        // of 0.
        if (this.getTransform()!=null) {
            if (!this.getTransform().canBreatheInAir() && !this.method_5799()) {
                callbackInfoReturnable.setReturnValue(0.01f);
            }
        }
    }

    @Inject(method = "touch", at = @At("HEAD"))
    private void touch(class_1297 entity, CallbackInfo ci) {
        // Acts only while field_9236 of field_6002 is false. Every touched entity is cast to
        // LivingEntityMore, so one that does not implement it throws ClassCastException.
        if (Rules.MIDAS_TOUCH.get() && !this.field_6002.field_9236) {
            LivingEntityMore entityMore = (LivingEntityMore)entity;
            entityMore.turnIntoGold();
        }
    }

    @Override
    public String getSkinName(){
        // Uses the transform's playerSkin profile and falls back to the player's own method_7334()
        // profile only when that is null.
        return Objects.requireNonNullElse(this.getTransform().playerSkin(),this.method_7334()).getName();
    }

    @Shadow
    public GameProfile method_7334() {
        return null;
    }
}
