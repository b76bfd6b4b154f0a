/*
 * Adds LivingEntityMore behaviour to class_1297. copyTransformedProperties copies position,
 * rotations, motion, pose, equipment, passengers and a display name from another entity, and the
 * overwritten name methods prefer that copied name over the entity's own. The overwritten
 * step-sound method plays through the EntityAccessor of effectiveEntity(), which this class
 * answers with itself. The remaining hooks here are empty or defaults: canTransformFly is false
 * and getSkinName is the plain name.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import com.google.common.collect.ImmutableList;

import net.dorrotix.exotelcraft.entity.transform.EntityTransform;
import net.dorrotix.exotelcraft.mixin.access.EntityAccessor;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.class_1275;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_270;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_4050;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1297.class)
public class EntityMixin implements LivingEntityMore, class_1275 {
    @Shadow private int field_6012;
    @Shadow private double field_6038;
    @Shadow private double field_5971;
    @Shadow private double field_5989;
    @Shadow private double field_6014;
    @Shadow private double field_6036;
    @Shadow private double field_5969;
    @Shadow private float field_5982;
    @Shadow private float field_6004;
    @Shadow private boolean field_5952;
    /**
     * The class_1304 values are cached once, because values() builds a new array on every call.
     */
    private static final class_1304[] COPY_SLOTS = class_1304.values();
    @Shadow private boolean field_5957;
    @Shadow private boolean field_6000;
    @Shadow private class_1297 field_6034;
    @Shadow private ImmutableList<class_1297> field_5979 = ImmutableList.of();
    @Shadow
    private boolean field_5985;
    @Nullable
    public class_2561 transformDisplayName;
    @Shadow public class_1937 field_6002;
    @Shadow private int field_26994;
    @Shadow private float field_26997;
    @Shadow @Final private class_5819 field_5974 = class_5819.method_43047();

    /**
     * Copy arbitrary data, if needed, when effectiveEntity changes
     *
     * @param from the entity being transformed from
     */
    @Override
    public void copyTransformedProperties(class_1297 from) {
        LivingEntityMore livingEntityMore = (LivingEntityMore) from;
        // from must be a class_1309. Any other entity fails this cast with ClassCastException
        // before any field is copied.
        class_1309 livingFrom = (class_1309) from;

        this.field_6012 = from.field_6012;
        // The three coordinates go through method_5814, then the six shadowed doubles are copied
        // field by field.
        this.method_5814(from.method_23317(), from.method_23318(), from.method_23321());
        this.field_6038 = from.field_6038;
        this.field_5971 = from.field_5971;
        this.field_5989 = from.field_5989;
        this.field_6014 = from.field_6014;
        this.field_6036 = from.field_6036;
        this.field_5969 = from.field_5969;
        this.method_36456(from.method_36454());
        this.method_36457(from.method_36455());
        this.field_6004 = from.field_6004;
        this.field_5982 = from.field_5982;
        this.method_5847(from.method_5791());
        this.method_5636(livingFrom.field_6283);
        this.method_24830(livingEntityMore.isOnGround());
        this.method_5660(from.method_5715());
        this.method_18799(from.method_18798());
        this.method_18380(from.method_18376());

        // Each equipment slot is read from from and set on this entity through the shadowed
        // method_5673.
        for(class_1304 equipmentSlot : COPY_SLOTS)
            this.method_5673(equipmentSlot, livingFrom.method_6118(equipmentSlot));

        this.field_5957 = livingFrom.field_5957;
        this.field_6000 = livingFrom.field_6000;

        this.field_6034 = from.method_5854();
        this.field_5979 = ImmutableList.copyOf(from.method_5685());
        this.method_20803(from.method_5862() ? 1 : -1);
        // Only a name that from reports through method_5733 is kept. Otherwise the field is null,
        // and method_5476 falls back to this entity's own name.
        this.transformDisplayName = livingFrom.method_5733() ? livingFrom.method_5476() : null;
    }

    @Override
    public void transformedTick(EntityTransform entityTransform, class_1297 effectiveEntity) {

    }

    @Override
    public void postTick() {

    }

    @Override
    public void turnIntoGold() {

    }

    @Override
    public boolean canTransformFly() {
        return false;
    }

    @Override
    public String getSkinName() {
        // This reads method_5477, which is not overwritten, so a copied transformDisplayName does
        // not change the skin name.
        return this.method_5477().getString();
    }

    /**
     * Shadow bodies in this class are placeholders; Mixin binds calls to the target's real
     * methods.
     */
    @Shadow public void method_5814(double x, double y, double z) {}
    @Shadow public void method_5783(class_3414 sound, float volume, float pitch) {}

    @Overwrite
    public class_2561 method_5476() {
        // A copied name wins. Otherwise method_5477 goes through class_268.method_1142 with
        // method_5781, and its style is given method_5769's value and method_5845's string.
        return this.transformDisplayName != null ? transformDisplayName : class_268.method_1142(this.method_5781(), method_5477()).method_27694(style -> style.method_10949(method_5769()).method_10975(method_5845()));
    }

    @Overwrite
    public boolean method_5733() {
        // True whenever a name was copied, even if this entity itself reports none through
        // method_5807.
        return this.transformDisplayName != null || method_5807();
    }

    @Shadow @Nullable
    public class_270 method_5781() {
        return null;
    }

    @Shadow protected class_2568 method_5769() {
        return null;
    }

    @Shadow public String method_5845() {
        return null;
    }

    @Shadow public boolean method_5807() {
        return false;
    }

    @Shadow public class_2561 method_5477() {
        return null;
    }

    @Overwrite
    private void method_51297(class_2338 blockPos, class_2680 blockState) {
        // method_49788 may move the position to the block above. Only a class_1657 whose position
        // actually moved uses the moved block; every other case plays for the original block.
        class_2338 blockPos2 = this.method_49788(blockPos);
        class_1297 effectiveEntity = (class_1297) effectiveEntity();
        // The step sounds are played through the accessor of effectiveEntity(), which on this
        // class is the entity itself.
        EntityAccessor entity = (EntityAccessor) effectiveEntity;
        if (effectiveEntity instanceof class_1657 && !blockPos.equals(blockPos2)) {
            class_2680 blockState2 = this.field_6002.method_8320(blockPos2);
            // A moved block tagged field_43170 plays no step sound here, though the amethyst check
            // below still runs.
            if (!blockState2.method_26164(class_3481.field_43170)) {
                entity.callPlayStepSound(blockPos2, blockState2);
            }
        } else {
            entity.callPlayStepSound(blockPos, blockState);
        }
        // This check uses the original blockState, not the moved one.
        if (entity.callShouldPlayAmethystStepSound(blockState)) {
            entity.callPlayAmethystStepSound();
        }
    }

    @Shadow private class_2338 method_49788(class_2338 blockPos) {
        class_2338 blockPos2 = blockPos.method_10084();
        class_2680 blockState = field_6002.method_8320(blockPos2);
        if (blockState.method_26164(class_3481.field_28040) || blockState.method_26164(class_3481.field_43170)) {
            return blockPos2;
        } else {
            return blockPos;
        }
    }

    @Override
    public Object effectiveEntity() {
        // Returns this entity, which the step-sound overwrite casts to class_1297 and
        // EntityAccessor.
        return this;
    }

    @Override
    public boolean noCulling() {
        // Both culling accessors read and write the shadowed field_5985 directly.
        return this.field_5985;
    }

    @Override
    public void setNoCulling(boolean noCulling) {
        this.field_5985 = noCulling;
    }

    @Override
    public boolean isOnGround() {
        // copyTransformedProperties reads this from the source entity to set the copy's ground
        // state.
        return this.field_5952;
    }

    @Shadow public void method_18380(class_4050 pose) {}

    @Shadow public void method_36456(float yaw) {}

    @Shadow public void method_36457(float pitch) {}

    @Shadow public void method_5636(float bodyYaw) {}

    @Shadow public void method_5847(float headYaw) {}

    @Shadow public void method_24830(boolean onGround) {}

    @Shadow public void method_5660(boolean sneaking) {}

    @Shadow public void method_18799(class_243 movement) {}

    @Shadow public void method_5673(class_1304 equipmentSlot, class_1799 itemStack) {}

    @Shadow public void method_20803(int ticks) {}
}
