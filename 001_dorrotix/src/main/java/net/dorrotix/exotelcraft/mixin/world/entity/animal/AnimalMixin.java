/*
 * Adjusts behaviour that every Animal shares. Ground above tagged blocks becomes a preferred walk
 * target, and the item an animal eats is reported to an unlock trigger. When the porkchop
 * advancement is active for the killing player, the loot table is rolled a second time. The
 * injected methods run inside Animal's own code, so `this` is the animal being patched, and the
 * (Animal)(Object) cast gives a typed reference to it.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.UnlockCriteria;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Animal.class, priority = 1)
public abstract class AnimalMixin extends AgeableMob {
    protected AnimalMixin(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /**
     * Runs before the vanilla body. When the block under pos carries the tag, the result is forced
     * to 10.0 and the original scoring is skipped. Any other block falls through to vanilla's
     * value.
     */
    @Inject(method = "getWalkTargetValue", at = @At("HEAD"), cancellable = true)
    public void getWalkTargetValue(BlockPos pos, LevelReader level, CallbackInfoReturnable<Float> cir) {
        // pos.below() tests the block the animal would stand on, not the block at its feet.
        if(level.getBlockState(pos.below()).is(ExotelcraftTags.animalWalkTargetBlocks))
            cir.setReturnValue(10.0F);
    }

    /**
     * Fires just before the first playEatingSound call in mobInteract, after the item has been
     * accepted. The return value is left untouched.
     */
    @Inject(method = "mobInteract", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Animal;playEatingSound()V", ordinal = 0))
    public void mobInteractMixin1(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack itemInHand = player.getItemInHand(hand);
        // Only server players are reported, so the trigger never runs for the client-side copy of
        // the interaction.
        if (player instanceof ServerPlayer serverPlayer)
            UnlockCriteria.triggerAnimalItem(player.level(), serverPlayer, (Animal) (Object) this, itemInHand);
    }

    /**
     * Same hook at the second playEatingSound call (ordinal 1), so feeding through either branch
     * reaches the trigger.
     */
    @Inject(method = "mobInteract", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Animal;playEatingSound()V", ordinal = 1))
    public void mobInteractMixin2(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack itemInHand = player.getItemInHand(hand);
        if (player instanceof ServerPlayer serverPlayer)
            UnlockCriteria.triggerAnimalItem(player.level(), serverPlayer, (Animal) (Object) this, itemInHand);
    }

    /**
     * The normal roll always happens first. A second, independent roll follows only when the flag
     * is true, the credited entity is a player and that player has the porkchop advancement
     * active. A qualifying kill therefore drops two sets of loot.
     */
    @Override
    protected void dropFromLootTable(ServerLevel level, DamageSource damageSource, boolean b) {
        super.dropFromLootTable(level, damageSource, b);
        Entity sourceEntity;
        // getEntity() is the entity credited with the damage. Any other source skips the bonus
        // roll, and so does a false flag.
        if (b && (sourceEntity = damageSource.getEntity()) instanceof Player sourcePlayer
                && ((PlayerExtensions) sourcePlayer).isActive(ExoAdvancements.porkchop)) {
            super.dropFromLootTable(level, damageSource, true);
        }
    }
}
