/*
 * Replaces compass ticking while ExotelMod.isRuleActive holds for the level's game rules. A
 * compass with a lodestone tracker is re-evaluated each tick. Trackers flagged as exits sometimes
 * retarget to the nearest structure in StructureTags2.structureTag, and other trackers lose their
 * target once the lodestone is gone. A player with LodestoneTrack active whose compass has no
 * tracker gets an exit tracker. The Exitable flag is reached by casting each tracker, and useOn
 * marks lodestone-bound trackers as non-exits.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.Optional;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.Exitable;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.StructureTags2;
import net.dorrotix.exotelcraft.ExotelMod;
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

    @Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
    private void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot, CallbackInfo ci) {
        // With the rule off, vanilla inventoryTick runs untouched; with it on, vanilla is
        // cancelled and only the logic below runs.
        if (ExotelMod.isRuleActive(level.getGameRules())) {
            ci.cancel();
            LodestoneTracker lodestoneTracker = stack.get(DataComponents.LODESTONE_TRACKER);
            if (lodestoneTracker != null) {
                LodestoneTracker lodestoneTracker2 = tickLodestoneTracker(lodestoneTracker, entity.blockPosition(), level);
                // Compared by identity, so the component is rewritten only when
                // tickLodestoneTracker built a new tracker.
                if (lodestoneTracker2 != lodestoneTracker) {
                    stack.set(DataComponents.LODESTONE_TRACKER, lodestoneTracker2);
                }
            } else if (entity instanceof ServerPlayer && ((QuestPlayer) entity).isActive(ExclusivePetItems.LodestoneTrack)) {
                ServerPlayer player = (ServerPlayer) entity;
                LodestoneTracker exitTracker = getExitTracker(player.blockPosition(), level);
                if (exitTracker != null) {
                    stack.set(DataComponents.LODESTONE_TRACKER, exitTracker);
                }
            }
        }
    }

    @ModifyExpressionValue(method = "useOn", at = @At(value = "NEW", target = "Lnet/minecraft/world/item/component/LodestoneTracker;"))
    private LodestoneTracker build(LodestoneTracker original) {
        ((Exitable) (Object) original).setExits(false);
        return original;
    }

    @Unique
    private LodestoneTracker tickLodestoneTracker(LodestoneTracker tracker, BlockPos pos, ServerLevel level) {
        // Returns the same instance unless a replacement is built. Untracked or targetless
        // trackers, and targets in another dimension, pass through unchanged.
        Exitable ex = (Exitable) (Object) tracker;
        if (tracker.tracked() && tracker.target().isPresent()) {
            GlobalPos globalPos = tracker.target().get();
            if (globalPos.dimension() == level.dimension()) {
                BlockPos trackedPos = globalPos.pos();
                if (ex.getExits()) {
                    // Exit trackers retarget on about one tick in ten: nextInt(10) is 0 with
                    // chance 1/10, and only then is the structure search run. If it finds nothing,
                    // the old tracker is kept.
                    if (level.getRandom().nextInt(10) != 0) return tracker;
                    @Nullable LodestoneTracker exit = getExitTracker(pos, level);
                    if (exit != null) return exit;
                } else if (!level.isInWorldBounds(trackedPos) || !level.getPoiManager().existsAtPosition(PoiTypes.LODESTONE, trackedPos)) {
                    Exitable tracker2 = (Exitable) (Object) new LodestoneTracker(Optional.empty(), true);
                    // getExits is false on this branch, so the replacement is also a non-exit.
                    tracker2.setExits(ex.getExits());
                    return (LodestoneTracker) (Object) tracker2;
                }
                return tracker;
            }
        }
        return tracker;
    }

    @Unique
    @Nullable
    private static LodestoneTracker getExitTracker(BlockPos pos, ServerLevel level) {
        @Nullable
        BlockPos target = level.findNearestMapStructure(StructureTags2.structureTag, pos, 100, false);
        if (target != null) {
            Exitable tracker = (Exitable) (Object) new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), target)), true);
            // Marked as an exit so tickLodestoneTracker later retargets it instead of checking for
            // a lodestone.
            tracker.setExits(true);
            return (LodestoneTracker) (Object) tracker;
        }
        return null;
    }
}
