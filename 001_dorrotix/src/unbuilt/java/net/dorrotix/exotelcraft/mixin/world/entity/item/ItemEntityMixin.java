/*
 * Adds lava transmutation to item entities. When a stack in a tagged item set takes lava damage
 * and the gamerule allows it, hurtMixin turns the stack into one golden item. It then spawns one
 * single-item copy for each remaining item and ends the damage handling. Golden items also get
 * random jitter whenever setUnderLavaMovement runs, and turnIntoGold swaps the stack through
 * GoldenConverter.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.item;

import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.dorrotix.exotelcraft.GoldenConverter;
import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemEntity.class, priority = 1)
public abstract class ItemEntityMixin extends Entity implements TransformableEntity {
    public ItemEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void turnIntoGold() {
        setItem(GoldenConverter.toGoldenStack(getItem()));
    }

    /**
     * Shadowed; these bodies never run, and calls reach ItemEntity's own accessors.
     */
    @Shadow public void setItem(ItemStack stack) { }
    @Shadow public ItemStack getItem() {return null;}

    /**
     * Shadowed fields that copy reads, so a duplicate keeps the same age and bob phase.
     */
    @Shadow public int age;
    @Shadow public float bobOffs;

    /**
     * Builds a detached duplicate with a copied stack and the same position, age and bob offset.
     * It is not added to the level, so callers must pass it to addFreshEntity.
     */
    @Unique
    @SuppressWarnings("unchecked")
    public ItemEntity copy() {
        var entity = new ItemEntity((EntityType<? extends ItemEntity>) getType(), this.level());
        entity.setItem(this.getItem().copy());
        entity.copyPosition(this);
        entity.age = this.age;
        entity.bobOffs = this.bobOffs;
        return entity;
    }

    @Inject(method = "setUnderLavaMovement", at = @At("TAIL"))
    public void setUnderLavaMovementMixin(CallbackInfo ci) {
        Vec3 vec3 = this.getDeltaMovement();
        if (getItem().is(ModItems.goldenItem)) {
            // Adds a random push to the lava movement just set: x and z in [-0.105, 0.105), y
            // upward in [0, 0.1337).
            this.setDeltaMovement(vec3.x + (this.random.nextFloat() - 0.5) * 0.21, vec3.y + this.random.nextFloat() * 0.1337, vec3.z + (this.random.nextFloat() - 0.5) * 0.21);
        }

    }

    /**
     * Runs just before markHurt, so when the branch applies, the item is never flagged as hurt.
     */
    @Inject(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/item/ItemEntity;markHurt()V", shift = At.Shift.BEFORE), cancellable = true)
    public void hurtMixin(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        ItemStack originalItem = getItem();
        if (originalItem.is(ExotelcraftTags.itemTag5) && source.is(DamageTypes.LAVA) && level.getGameRules().get(ModGameRules.transmuteItemsInLava)) {

            // setItem must come before the copies, because copy reads getItem; each copy therefore
            // starts as the golden stack.
            setItem(originalItem.transmuteCopy(ModItems.goldenItem, 1));

            // originalItem still holds the old count. A stack of 5 leaves this entity with 1
            // golden item and spawns 4 more, 5 in total; a stack of 1 spawns none.
            for (int i = 0; i < originalItem.getCount() - 1; i++) {
                ItemEntity entity = copy();
                entity.getItem().setCount(1);
                level().addFreshEntity(entity);
            }

            // Setting the return value cancels the rest of hurtServer, so this lava hit does not
            // destroy the entity.
            cir.setReturnValue(true);
        }
    }

}
