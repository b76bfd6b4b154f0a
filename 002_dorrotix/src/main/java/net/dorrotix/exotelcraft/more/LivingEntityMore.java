package net.dorrotix.exotelcraft.more;

import java.util.function.UnaryOperator;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ScaleModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Collects optional living-entity hooks for transforms built on ScaleModifier and EntityTransform,
 * step sounds, gold state, friction, armor eating and two float values under odd names. Every
 * method has a default, and most do nothing or return false, null or zero. Each implementer
 * overrides only what it uses. Callers must be ready for null from getTransform, effectiveEntity
 * and transformInteract.
 */
public interface LivingEntityMore {
    default void updateTransform(UnaryOperator<ScaleModifier> operator){}

    default void copyTransformedProperties(Entity entity){}

    default EntityTransform getTransform(){return null;}

    default boolean isOnGround(){return false;}

    default void transformedTick(EntityTransform transform, Entity entity){}

    default void postTick(){}

    default void setTransform(ScaleModifier transformType){}

    /**
     * The default returns the scale it is given, so an input of 2.5 comes back as 2.5.
     */
    default float getTransformScale(float scale){return scale;}

    default boolean canTransformFly(){return false;}

    default Entity effectiveEntity(){return null;}

    default void playCombinationStepSoundsApril(BlockState primaryState, BlockState secondaryState) {}

    default void playStepSoundApril(BlockPos pos, BlockState state) {}

    default boolean shouldPlayAmethystStepSoundApril(BlockState state){return false;}

    default void playAmethystStepSoundApril() {}

    default void onTransformChange(){}

    default void onTransformChangeBase(){

    }

    default InteractionResult transformInteract(Player player, LivingEntity entity, InteractionHand hand){return null;}
    /**
     * Unlike the other flags this defaults to true, so breathing in air is allowed unless
     * overridden.
     */
    default boolean canTransformBreatheInAir(){
        return true;
    }

    default boolean isGold(){
        return false;
    }

    /**
     * Returns the four-letter string "null", not a null reference, so callers always receive a
     * non-null value.
     */
    default String getSkinName(){
        return "null";
    }

    default void turnIntoGold(){

    }

    default void setGold(boolean gold) {
    }

    default void applyFriction(Vec3 movement, double friction, float factor) {
    }

    /**
     * Defaults to false, meaning no armor is eaten unless an implementer overrides it.
     */
    default boolean tryEatArmor(){
        return false;
    }

    /**
     * The field_6223 and field_6286 getters return 0 by default, and their set and add methods
     * discard the value, so writes have no effect until overridden.
     */
    default float getField_6223(){return 0;}
    default void setField_6223(float x){}
    default void addField_6223(float x){}
    default float getField_6286(){return 0;}
    default void setField_6286(float x){}
}
