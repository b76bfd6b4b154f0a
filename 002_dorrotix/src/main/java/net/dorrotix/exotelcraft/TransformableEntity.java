/*
 * An interface of default hooks for an entity that can be transformed or turned to gold, or given
 * custom step sounds, drops and interactions. Almost every default does nothing or returns false,
 * 0, 0.0F or null. canTransformBreatheInAir returns true, and getSkinName returns strings[0],
 * which is filled when the interface's initialized constant is evaluated. Implementors override
 * only the hooks they need.
 */
package net.dorrotix.exotelcraft;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface TransformableEntity {

    /**
     * Returning false means no amethyst step sound unless an implementor overrides this.
     */
    default boolean shouldPlayAmethystStepSoundApril(BlockState state) {
        return false;
    }

    default void playStepSoundApril(BlockPos pos, BlockState state) {}

    default void playAmethystStepSoundApril() {}

    default void playCombinationStepSoundsApril(BlockState state, BlockState state2) {}

    default ItemEntity dropSpecialCraftmine(ItemStack itemStack, boolean bl, boolean bl2, boolean bl3) {
        return null;
    }

    // 001's form of the drop: also says whether the drop is predicted on the client.
    default ItemEntity dropSpecialCraftmine(ItemStack stack, boolean throwRandomly, boolean retainOwnership, boolean includeThrowerName, Prediction prediction) {
        return null;
    }

    default void copyTransformedProperties(Entity entity) {}

    default void applyFriction(Vec3 vec32, double Y, float Y2) {}

    /**
     * The default gives null rather than an InteractionResult constant, so any caller relying on
     * the default receives null.
     */
    default InteractionResult transformInteract(Player player, LivingEntity target, InteractionHand hand) {
        return null;
    }

    default void transformedTick(EntityTransform entityTransform, Entity entity) {}

    /**
     * getTransform yields null while setTransform and updateTransform ignore their arguments. An
     * implementor overriding only some of these will see no stored transform.
     */
    default EntityTransform getTransform() {
        return null;
    }

    default void setTransform(ScaleModifier modifier) {}
    /**
     * isGold stays false after turnIntoGold or setGold(true) unless the implementor keeps its own
     * state.
     */
    default boolean isGold() {
        return false;
    }

    default void setGold(boolean gold) {}


    default void turnIntoGold() {}

    default void updateTransform(UnaryOperator<ScaleModifier> updater) {}

    /**
     * This is the only boolean hook that defaults to true, so breathing in air is allowed unless
     * overridden.
     */
    default boolean canTransformBreatheInAir() {
        return true;
    }

    default boolean isOnGround() {
        return false;
    }

    default boolean canTransformFly() {
        return false;
    }

    default boolean tryEatArmor() {
        return false;
    }

    default void onTransformChange() {}

    default void onTransformChangeBase() {}

    default void postTick() {}

    /**
     * Reading strings initializes the interface, which runs its field initializers in order and so
     * fills strings[0] before it is returned.
     */
    default String getSkinName() {
        return strings[0];
    }

    /**
     * The add and set hooks are no-ops and the getter returns 0.0F, so the value never changes
     * unless all three are overridden. The same holds for the field_6286 pair.
     */
    default void addField_6223(float value) {}

    default float getField_6223() {
        return 0.0F;
    }

    default void setField_6223(float value) {}

    default void setField_6286(float value) {}

    default float getField_6286() {
        return 0.0F;
    }

    default int getConsecutiveJumps() {
        return 0;
    }

    default Entity effectiveEntity() {
        return null;
    }

    /**
     * Interface fields are implicitly public static final. The array reference is fixed, but its
     * contents can still be written, and initStrings does so.
     */
    String[] strings = new String[1];
    static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x4789L, 0xA0A13733);
    }
    /**
     * Implicitly static. Because it is declared after strings, the array already exists when
     * initialize runs initStrings.
     */
    final boolean initialized = initialize();

    private static boolean initialize() {
        initStrings();
        return true;
    }

    // Decodes an obfuscated string literal in place.
    static String decodeString(char[] chars, long seed, int key) {
        int mask = 0xBB6B37AD ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Each character's mask mixes the previous mask, seed and index, and the key rotates
            // by the index every step, so results depend on the whole sequence.
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }
}
