/*
 * Adds gold behaviour to dropped items: turnIntoGold swaps the stack for a converted one, gold
 * items in lava get a random extra push, and lava damage to tagged items splits the stack into
 * single gold items when a game rule allows. That split relies on copy, which clones the stack,
 * position, age and bob offset into an entity the caller must add to the level.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.item;

import net.dorrotix.exotelcraft.GoldConversions;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ModTags;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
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
    /**
     * Shadowed from ItemEntity so copy can carry age and bob phase over to clones.
     */
    @Shadow public int age;
    @Shadow public float bobOffs;

    public ItemEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void turnIntoGold(){
        this.setItem(GoldConversions.toGoldStack(this.getItem()));
    }

    @Shadow
    public void setItem(ItemStack stack) {}

    @Shadow
    public ItemStack getItem() {
        return null;
    }

    @Unique
    public ItemEntity copy(){
        // The clone is not placed in the level here; hurtMixin adds it with addFreshEntity.
        ItemEntity itemEntity = new ItemEntity((EntityType<? extends ItemEntity>) this.getType(), this.level());
        itemEntity.setItem(this.getItem().copy());
        itemEntity.copyPosition(this);
        itemEntity.age = this.age;
        itemEntity.bobOffs = this.bobOffs;
        return itemEntity;
    }

    @Inject(method = "setUnderLavaMovement", at = @At("TAIL"))
    public void setUnderLavaMovementMixin(CallbackInfo ci){
        // Runs after vanilla lava movement, so the jitter stacks on that motion: each call adds x
        // and z offsets in [-0.105, 0.105) and a y offset in [0, 0.1337).
        Vec3 vector3d = this.getDeltaMovement();
        if(this.getItem().is(ModItems.GOLD_ITEM)){
            this.setDeltaMovement(vector3d.x + (double)(this.random.nextFloat() - 0.5F) * 0.21D, vector3d.y + this.random.nextFloat() * 0.1337, vector3d.z + (double)(this.random.nextFloat() - 0.5F) * 0.21D);
        }
    }

    @Inject(method = "hurtServer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/item/ItemEntity;markHurt()V", shift = At.Shift.BEFORE), cancellable = true)
    public void hurtMixin(ServerLevel level, DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir){
        ItemStack stack = this.getItem();
        // All three checks must hold, otherwise vanilla damage handling continues unchanged.
        if(stack.is(ModTags.itemTag1) && damageSource.is(DamageTypes.LAVA) && level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG)){
            this.setItem(stack.transmuteCopy(ModItems.GOLD_ITEM, 1));
            // stack still holds the original count, so a stack of 5 leaves this entity with 1 gold
            // and spawns 4 single-gold clones, 5 items in all.
            for(int i = 0; i < stack.getCount() - 1; i++){
                ItemEntity itemEntity = copy();
                itemEntity.getItem().setCount(1);
                this.level().addFreshEntity(itemEntity);
            }
            // Setting a return value cancels hurtServer before markHurt, so the rest of the damage
            // handling is skipped.
            cir.setReturnValue(true);
        }
    }
}
