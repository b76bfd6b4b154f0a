/*
 * Redirects compass needles toward the nearest structure in a mod-defined tag while the mod's game
 * rule is active, and otherwise keeps lodestone tracking. Each tracker carries a Toggleable flag:
 * enabled means it tracks exit structures, disabled means it acts as an ordinary lodestone link.
 * Trackers made by using a compass on a lodestone start disabled. The inventory tick refreshes
 * enabled trackers, and gives a bare compass an exit tracker when its holder has the
 * lodestoneCompass quest active.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.Optional;

import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.StructureTags2;
import net.dorrotix.exotelcraft.Toggleable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CompassItem.class)
public abstract class CompassItemMixin {
    /**
     * Runs before the stock tick; it cancels that tick only when the rule is active, so with the
     * rule off compasses behave as in the base game.
     */
    @Inject(method="inventoryTick",at = @At("HEAD"),cancellable = true)
    private void inventoryTickMixin(ItemStack itemStack, ServerLevel serverLevel, Entity entity, @Nullable EquipmentSlot equipmentSlot, CallbackInfo ci) {
        if(ExotelMod.isRuleActive(serverLevel.getGameRules())) {
            ci.cancel();
            LodestoneTracker lodestoneTracker = itemStack.get(DataComponents.LODESTONE_TRACKER);
            if (lodestoneTracker != null) {
                LodestoneTracker lodestoneTracker2 = this.tickLodestoneTracker(lodestoneTracker, entity.blockPosition(), serverLevel);
                // tickLodestoneTracker returns the same instance when nothing changed, so an
                // identity check is enough to skip rewriting the component.
                if (lodestoneTracker2 != lodestoneTracker) {
                    itemStack.set(DataComponents.LODESTONE_TRACKER, lodestoneTracker2);
                }
            }else if(entity instanceof ServerPlayer serverPlayer) {
                // A compass with no tracker is only converted for a server player with the quest
                // active; if no structure is found, it stays plain.
                if(((QuestPlayer)serverPlayer).isActive(ExoAdvancements.lodestoneCompass)) {
                    LodestoneTracker lodestoneTracker2 = getExitTracker(serverPlayer.blockPosition(),serverLevel);
                    if(lodestoneTracker2 != null)
                        itemStack.set(DataComponents.LODESTONE_TRACKER, lodestoneTracker2);
                }
            }
        }
    }
    /**
     * Marks trackers created by useOn as plain lodestone links, overriding the default of true set
     * in LodestoneTrackerMixin.
     */
    @ModifyExpressionValue(method = "useOn",at=@At(value = "NEW",target="Lnet/minecraft/world/item/component/LodestoneTracker;"))
    private LodestoneTracker setExitsOnNewLodestone(LodestoneTracker original){
        ((Toggleable)original).setEnabled(false);
        return original;
    }
    /**
     * Returns the input unchanged for untracked trackers, for trackers with no target, and for
     * targets in another dimension.
     */
    @Unique
    private LodestoneTracker tickLodestoneTracker(LodestoneTracker instance, BlockPos blockPos, ServerLevel serverLevel) {
        Toggleable more = (Toggleable)instance;
        if (instance.tracked() && instance.target().isPresent()) {
            GlobalPos globalPos = (GlobalPos)instance.target().get();
            if (globalPos.dimension() != serverLevel.dimension()) {
                return instance;
            }
            BlockPos blockPos2 = globalPos.pos();
            // Enabled trackers are refreshed rarely because a structure search is costly; a failed
            // search keeps the old target.
            if(more.isEnabled()) {
                // The double negation reduces to nextInt(10) == 0, so the search runs on about one
                // tick in ten.
                if (!(serverLevel.getRandom().nextInt(10) != 0)) {
                    LodestoneTracker lodestoneTracker = getExitTracker(blockPos, serverLevel);
                    if (lodestoneTracker != null)
                        return lodestoneTracker;
                }
            }else{
                // Disabled trackers keep their target while a lodestone point of interest still
                // stands there; otherwise the target is dropped.
                if (serverLevel.isInWorldBounds(blockPos2)
                        && serverLevel.getPoiManager().existsAtPosition(PoiTypes.LODESTONE, blockPos2)) {
                    return instance;
                }
                // Here more.isEnabled() is false, so the cleared tracker stays a plain lodestone
                // link.
                LodestoneTracker lodestoneTracker = new LodestoneTracker(Optional.empty(), true);
                ((Toggleable)lodestoneTracker).setEnabled(more.isEnabled());
                return lodestoneTracker;
            }
            return instance;
        } else {
            return instance;
        }
    }
    /**
     * Returns null when no structure is found, and callers then leave the stack as it is.
     */
    @Unique
    @Nullable
    private static LodestoneTracker getExitTracker(BlockPos blockPos,ServerLevel serverLevel) {
        // The search starts at the holder's position, uses a radius of 100 and passes false for
        // the last argument.
        BlockPos blockPos3 = serverLevel.findNearestMapStructure(StructureTags2.STRUCTURE_TAG, blockPos, 100, false);
        if (blockPos3 != null) {
            LodestoneTracker lodestoneTracker = new LodestoneTracker(Optional.of(GlobalPos.of(serverLevel.dimension(), blockPos3)), true);
            ((Toggleable)lodestoneTracker).setEnabled(true);
            return lodestoneTracker;
        } else {
            return null;
        }
    }
}
