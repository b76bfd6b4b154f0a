/*
 * Transform hooks for entities, plus a static landing-sound helper. Most defaults do nothing or
 * return false, null or zero, but canTransformBreatheInAir defaults to true and getSkinName to a
 * text value. Implementers override only the hooks they need.
 */
package net.dorrotix.exotelcraft;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface TransformableEntity {
    default void updateTransform(UnaryOperator<TransformState> updater) {}
    default void copyTransformedProperties(Entity source) {}
    default EntityTransform getTransform(){return null;}
    default boolean isOnGround() {return false;}
    default void transformedTick(EntityTransform transform, Entity entity) {}
    default void postTick() {}
    default void setTransform(TransformState transform) {}
    default boolean canTransformFly(){return false;}
    default Entity effectiveEntity() {return null;}
    default void onBlockStateChange(BlockState oldState, BlockState newState){}
    default void onBlockSet(BlockPos pos, BlockState state){}
    default boolean isBlockSupported(BlockState state) {return false;}
    default void onTransformTick(){}
    default void onTransformChange(){}
    default void onTransformChangeBase() {}
    /**
     * The default returns null rather than any InteractionResult.
     */
    default InteractionResult transformInteract(Player player, LivingEntity target, InteractionHand interactionHand){return null;}
    default boolean canTransformBreatheInAir(){return true;}
    default boolean isGold(){return false;}
    /**
     * Returns the four-letter string "null", not a null reference.
     */
    default String getSkinName(){return "null";}
    default void turnIntoGold(){}
    default void setGold(boolean gold){}
    default void applyFriction(Vec3 pos, double speed, float magnitude) {}
    default boolean tryEatArmor(){return false;}
    default float getField_6223(){return 0f;}
    default void setField_6223(float f){}
    default void addField_6223(float f) {}
    default float getField_6286(){return 0f;}
    default void setField_6286(float f){}
    default ItemEntity dropSpecialCraftmine(ItemStack stack, boolean throwRandomly, boolean retainOwnership, boolean includeThrowerName, Prediction includeDropper){return null;}
    default int getConsecutiveJumps(){return 0;}

    /**
     * Plays the fall sound of the block under the entity's feet at half its volume and
     * three-quarters of its pitch. Silent entities and air blocks produce no sound.
     */
    static void playLandingSound(Entity entity) {
        if (!entity.isSilent()) {
            int i = Mth.floor(entity.getX());
            // The offset is 0.2f widened to double. It places the sample just below the feet: y
            // 64.0 becomes 63.8, which floors to block 63.
            int j = Mth.floor(entity.getY() - 0.20000000298023224D);
            int k = Mth.floor(entity.getZ());
            BlockState blockState = entity.level().getBlockState(new BlockPos(i, j, k));
            if (!blockState.isAir()) {
                SoundType soundType = blockState.getSoundType();
                entity.playSound(soundType.getFallSound(), soundType.getVolume() * 0.5f, soundType.getPitch() * 0.75f);
            }
        }
    }
}
