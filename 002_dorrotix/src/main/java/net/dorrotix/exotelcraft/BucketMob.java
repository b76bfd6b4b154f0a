/*
 * Lets a living entity be scooped into a bucket item and later restored from it. `bucketMobPickup`
 * checks the held item, has the entity write its state into a fresh bucket stack, swaps that stack
 * into the player's hand, fires the filled-bucket trigger on the server and removes the entity.
 * `saveDefaultDataToBucketTag` and `loadDefaultDataFromBucketTag` are a pair that write and read
 * the same six tag keys held in `strings`. `initStrings` fills those keys while the interface's
 * fields are initialised, which the first call to one of its static methods triggers.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public interface BucketMob {
    void loadFromBucketTag(CompoundTag tag);

    ItemStack getBucketItemStack();

    SoundEvent getPickupSound();

    boolean fromBucket();

    void setFromBucket(boolean fromBucket);

    void saveToBucketTag(ItemStack stack);

    /**
     * Returns empty, changing nothing, unless the hand holds `ModItems.fluidABucket` and the
     * entity is alive; otherwise the pickup succeeds.
     */
    static <T extends LivingEntity & BucketMob> Optional<InteractionResult> bucketMobPickup(Player player, InteractionHand hand, T entity) {
        ItemStack heldStack = player.getItemInHand(hand);
        if (heldStack.getItem() == ModItems.fluidABucket && entity.isAlive()) {
            entity.playSound(entity.getPickupSound(), 1.0F, 1.0F);
            ItemStack bucketStack = entity.getBucketItemStack();
            // The entity's state is written into the new stack before it reaches the player's
            // hand, so the handed-over bucket already carries the data.
            entity.saveToBucketTag(bucketStack);
            ItemStack filledResult = ItemUtils.createFilledResult(heldStack, player, bucketStack, false);
            player.setItemInHand(hand, filledResult);
            Level level = entity.level();
            // The cast to `ServerPlayer` holds only on the server side, so the trigger is skipped
            // on the client.
            if (!level.isClientSide()) {
                CriteriaTriggers.FILLED_BUCKET.trigger((ServerPlayer)player, bucketStack);
            }

            // The entity is removed only after its state is saved, so the bucket is its only
            // remaining copy.
            entity.discard();
            return Optional.of(InteractionResult.SUCCESS);
        } else {
            return Optional.empty();
        }
    }

    static void loadDefaultDataFromBucketTag(Mob mob, CompoundTag tag) {
        // Each value is applied only if its key is present, so a missing key leaves the mob's
        // current setting. Because saving writes a flag only when it is true, a false flag is
        // never stored and simply stays at the mob's default on load.
        tag.getBoolean(strings[1]).ifPresent(mob::setNoAi);
        tag.getBoolean(strings[0]).ifPresent(mob::setSilent);
        tag.getBoolean(strings[5]).ifPresent(mob::setNoGravity);
        tag.getBoolean(strings[4]).ifPresent(mob::setGlowingTag);
        tag.getBoolean(strings[2]).ifPresent(mob::setInvulnerable);
        tag.getFloat(strings[3]).ifPresent(mob::setHealth);
    }

    static void saveDefaultDataToBucketTag(Mob mob, ItemStack stack) {
        // The custom name goes into its own component rather than the bucket entity data, and the
        // load method here does not read it back.
        stack.set(DataComponents.CUSTOM_NAME, mob.getCustomName());
        CustomData.update(DataComponents.BUCKET_ENTITY_DATA, stack, (data) -> {
            if (mob.isNoAi()) {
                data.putBoolean(strings[1], mob.isNoAi());
            }

            if (mob.isSilent()) {
                data.putBoolean(strings[0], mob.isSilent());
            }

            if (mob.isNoGravity()) {
                data.putBoolean(strings[5], mob.isNoGravity());
            }

            if (mob.hasGlowingTag()) {
                data.putBoolean(strings[4], mob.hasGlowingTag());
            }

            if (mob.isInvulnerable()) {
                data.putBoolean(strings[2], mob.isInvulnerable());
            }

            // Health is written unconditionally, unlike the flags, so a saved bucket always
            // carries it.
            data.putFloat(strings[3], mob.getHealth());
        });
    }

    /**
     * Interface fields are implicitly `public static final`. The array reference is fixed, but its
     * six slots are filled by `initStrings`.
     */
    String[] strings = new String[6];

    /**
     * Evaluating this constant runs `beginInit` during interface initialisation, so `strings` is
     * filled before any static method here reads it.
     */
    boolean initialized = beginInit();

    static private boolean beginInit() {
        initStrings();
        return true;
    }

    static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x15dabL, 0xaba79f23);
        strings[1] = decryptString("".toCharArray(), 0xfa08L, 0xa5907ce9);
        strings[2] = decryptString("".toCharArray(), 0x7059L, 0x02f390be);
        strings[3] = decryptString("".toCharArray(), 0xd123L, 0x61a4640d);
        strings[4] = decryptString("".toCharArray(), 0x1388bL, 0x9f08b73f);
        strings[5] = decryptString("".toCharArray(), 0xbe9eL, 0xfa8c01c2);
    }

    // Decodes the chars in place; the key is rotated left by the char index after each step.
    static String decryptString(char[] charData, long serial, int key) {
        int state = 0x323d4817 ^ key;
        for (int i = 0; i < charData.length; ++i) {
            // The state carries over from one char to the next, so the chars must be processed in
            // order from index 0.
            int mixed = state ^ (int)serial ^ ~i;
            state = i + (-(mixed ^ (key - i * charData.length)) * key & ~i);
            charData[i] = (char)(charData[i] ^ state);
            int shift = i & 255;
            key = Integer.rotateLeft(key, shift);
            serial ^= shift;
        }
        return new String(charData);
    }
}
