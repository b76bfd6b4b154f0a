/*
 * Adds extra behaviour to every mob. Transform-driven riding and daylight burning use the mob's
 * effective entity type. A gold flag freezes the AI and makes the mob collidable. Any adult mob
 * can be milked with a bucket while ModRegistry.ancientEntry is enabled. Custom death loot is
 * suppressed in levels where the dirt biome modifier is active. The mobInteract hook consults
 * mobInteractButEarly first, and vanilla interaction runs only when it does not succeed. The
 * loot-table hook keeps an explicitly set table and otherwise defers to getDefaultLootTable.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import java.util.Optional;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.MilkableEntity;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Mob.class, priority = 1)
public abstract class MobMixin extends LivingEntity implements TransformableEntity, MilkableEntity {
    @Shadow
    private Optional<ResourceKey<LootTable>> lootTable;

    protected MobMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult transformInteract(Player player, LivingEntity interactionTarget, InteractionHand hand) {
        // Only a mob that already carries passengers can be mounted this way. Otherwise PASS lets
        // other handling continue.
        if (interactionTarget.isVehicle()) {
            player.startRiding(interactionTarget, true, true);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Shadow
    protected abstract void burnUndead();

    @Override
    public void turnIntoGold() {
        this.setGold(true);
    }

    @Inject(method = "isNoAi", at = @At("HEAD"), cancellable = true)
    private void isNoAiMixin(CallbackInfoReturnable<Boolean> cir) {
        // A gold mob reports no AI, so its vanilla AI stops while the flag is set.
        if (this.isGold()) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean canBeCollidedWith(Entity entity) {
        // Gold mobs act as solid for collision even when the superclass would say no.
        return super.canBeCollidedWith(entity) || this.isGold();
    }

    @Inject(method = "getLootTable", at = @At("HEAD"), cancellable = true)
    public final void getLootTableMixin(CallbackInfoReturnable<Optional<ResourceKey<LootTable>>> cir) {
        // Always cancels. The explicitly assigned table wins, and otherwise the superclass's table
        // is used through getDefaultLootTable.
        cir.setReturnValue(lootTable.isPresent() ? this.lootTable : this.getDefaultLootTable());
    }

    @Override
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() {
        return super.getLootTable();
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    public final void mobInteractMixin(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        InteractionResult interactionResult;
        // Only SUCCESS short-circuits. A PASS result lets the vanilla mobInteract body run as
        // usual.
        if ((interactionResult = mobInteractButEarly(player, hand)) == InteractionResult.SUCCESS) {
            cir.setReturnValue(interactionResult);
        }
    }

    @Override
    public boolean isItAwkwardToMilk() {
        // False here, so every mob passes the milking check unless this is overridden.
        return false;
    }

    @Unique
    protected InteractionResult mobInteractButEarly(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);
        // All four conditions are required: the feature is enabled, the mob is not awkward to
        // milk, the held item is a bucket, and the mob is an adult.
        if (ModRegistry.ancientEntry.isEnabled() && !this.isItAwkwardToMilk() && itemInHand.is(Items.BUCKET) && !this.isBaby()) {
            player.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
            // createFilledResult builds the new hand stack from the held buckets and one milk
            // bucket, honouring creative mode and stack counts.
            ItemStack filledResult = ItemUtils.createFilledResult(itemInHand, player, Items.MILK_BUCKET.getDefaultInstance());
            player.setItemInHand(hand, filledResult);
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }

    @Override
    public void transformedTick(EntityTransform transform, Entity entity) {
        // The tag test uses the effective entity's type, so a mob transformed into a
        // daylight-burning type burns even if its own type would not.
        if (((TransformableEntity)entity).effectiveEntity().is(EntityTypeTags.BURN_IN_DAYLIGHT)) burnUndeadTransform((LivingEntity) entity);
    }

    @Unique
    private static void burnUndeadTransform(LivingEntity entity) {
        // Mirrors vanilla sun burning but works on any living entity passed in. A helmet takes 0
        // or 1 damage instead of the entity catching fire. With no helmet, the entity ignites for
        // 8 seconds.
        if (entity.isAlive() && isSunBurnTickTransform(entity)) {
            EquipmentSlot equipmentSlot = sunProtectionSlotTransform();
            ItemStack itemStack = entity.getItemBySlot(equipmentSlot);
            if (!itemStack.isEmpty()) {
                if (itemStack.isDamageableItem()) {
                    itemStack.hurtAndBreak(entity.getRandom().nextInt(2), entity, equipmentSlot);
                }
            } else {
                entity.igniteForSeconds(8.0F);
            }
        }
    }

    @Unique
    private static boolean isSunBurnTickTransform(LivingEntity entity) {
        // Only on the server and while the level is bright outside.
        if (entity.level().isBrightOutside() && !entity.level().isClientSide()) {
            float brightness = entity.getLightLevelDependentMagicValue();
            BlockPos blockPos = BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ());
            boolean wetOrInSnow = entity.isInWaterOrRain() || entity.isInPowderSnow || entity.wasInPowderSnow;
            // Brightness must exceed 0.5. At full brightness 1.0 the threshold is (1.0 - 0.4) × 2
            // = 1.2, so the chance is 1.2/30, about 4% per tick. Being wet, being in powder snow
            // or having no sky view blocks it.
            if (brightness > 0.5F && entity.getRandom().nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && !wetOrInSnow && entity.level().canSeeSky(blockPos)) {
                return true;
            }
        }

        return false;
    }

    @Unique
    private static EquipmentSlot sunProtectionSlotTransform() {
        return EquipmentSlot.HEAD;
    }

    @Inject(method = "dropCustomDeathLoot", at = @At("HEAD"), cancellable = true)
    protected void dropCustomDeathLootMixin(ServerLevel level, DamageSource damageSource, boolean recentlyHit, CallbackInfo ci) {
        // In levels where the dirt modifier is active, the mob's custom death drops are skipped
        // entirely.
        if (((GridDimension)level).isActive(ExotelBiomeModifiers.dirtModifier)) {
            ci.cancel();
        }
    }
}
