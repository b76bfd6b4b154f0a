/*
 * When living blocks are enabled, intercepts each entity being added and, for a server-side item
 * entity whose stack CarriedBlockEntity.placeFromItem can turn into a block entity, replaces the
 * item with that entity. The new entity takes the item's position and motion, and it takes the
 * item's owner as commander if that owner is a player.
 */
package net.dorrotix.exotelcraft.mixin.world.level.entity;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PersistentEntitySectionManager.class)
public class PersistentEntitySectionManagerMixin {

    @Inject(at = @At("HEAD"), method = "addEntity", cancellable = true)
    private void exotelcraft$replaceItemEntityWithLivingBlock(EntityAccess entityAccess, boolean addDuringBulkLoad, CallbackInfoReturnable<Boolean> cir){
        if (!ExotelMod.getInstance().livingBlocksEnabled) return;
        if (entityAccess instanceof ItemEntity item) {
            // An item that has already been removed is left to the normal path.
            if (item.isRemoved()) return;
            Level level = item.level();
            if (level == null || level.isClientSide()) return;
            var carried = CarriedBlockEntity.placeFromItem(level, item.blockPosition(), item.getItem());
            // Null means the stack could not be converted, so the item is added as usual.
            if (carried == null) return;
            carried.setPos(item.getX(), item.getY(), item.getZ());
            carried.setDeltaMovement(item.getDeltaMovement());
            var owner = item.getOwner();
            if (owner instanceof Player p) {
                carried.setCommander(p);
            }
            // The item is discarded and addEntity returns false without running the vanilla body,
            // so the item is never stored.
            item.discard();
            cir.setReturnValue(false);
        }

    }

}
