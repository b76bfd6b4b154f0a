/*
 * Defines the event predicates that unlock effects, special mines and block-type entries, and the
 * dispatcher that runs them. Each check method defaults to false, so a trigger answers only the
 * event kind its factory overrides, and every static factory wraps a lambda or a fixed target in
 * an anonymous implementation. Event sites call a trigger method, which builds a checker lambda
 * for the matching check method and passes it to dispatchUnlocks with the player and a drop
 * position. dispatchUnlocks runs only on a ServerLevel while the game rule is active and the
 * player is not revisiting. It applies that checker to the triggers of still-locked effects and
 * special mines whose parents are unlocked, and to every block-type registry entry's triggers when
 * there is a player.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.Nullable;

/**
 * Implementers override only the check methods for the events they care about; dispatchUnlocks
 * calls the same checker on every trigger, and the false defaults make all other triggers ignore
 * the event.
 */
public interface UnlockTrigger {
    /**
     * Each factory below implements this by throwing UnsupportedOperationException, so
     * factory-built triggers cannot be serialized through it.
     */
    MapCodec<? extends UnlockTrigger> codec();

    /**
     * A false default means the trigger does not fire; dispatchUnlocks treats any false result as
     * no unlock.
     */
    default boolean checkDamage(ServerLevel level, ServerPlayer player, DamageSource source) {
        return false;
    }

    /**
     * Gets the damage amount as well as the source; triggerDamageAmount passes the amount through
     * unchanged.
     */
    default boolean checkDamageAmount(ServerLevel level, ServerPlayer player, DamageSource source, float amount) {
        return false;
    }

    default boolean checkEntity(ServerLevel level, ServerPlayer player, Entity targetEntity) {
        return false;
    }

    /**
     * Takes no player, so a predicate here can judge only the level and the advancement; the
     * player is still used by dispatchUnlocks for gating and the drop position.
     */
    default boolean checkAdvancement(ServerLevel level, AdvancementHolder advancement) {
        return false;
    }

    /**
     * Break events carry the position, while checkBlockState below gets the state only and is
     * reached with no player at all.
     */
    default boolean checkBlockBreak(ServerLevel level, BlockState state, BlockPos pos) {
        return false;
    }

    /**
     * Reached through triggerBlockState, where dispatchUnlocks gets a null target, so the
     * revisiting check and the block-type reveal loop are both skipped.
     */
    default boolean checkBlockState(ServerLevel level, BlockState state) {
        return false;
    }

    default boolean checkBlockPlace(ServerLevel level, BlockState state, BlockPos pos) {
        return false;
    }

    default boolean checkItemUse(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    default boolean checkItemConsume(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    default boolean checkItemEquip(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return false;
    }

    default boolean checkAnimalFeed(ServerLevel level, ServerPlayer player, Animal animal, ItemStack stack) {
        return false;
    }

    /**
     * Receives the resolved Unlock value, not its Holder, because triggerUnlockDefinition calls
     * value() before the check.
     */
    default boolean checkUnlockDefinition(ServerLevel level, ServerPlayer player, Unlock definition) {
        return false;
    }
    default boolean checkEffect(ServerLevel level, ServerPlayer player, Unlockable effect) {
        return false;
    }

    /**
     * The check flag is forwarded unchanged from triggerEffectSet; ofEffects, with all set, and
     * ofPlayer refuse to fire while it is false.
     */
    default boolean checkEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> effects, boolean check) {
        return false;
    }

    /**
     * The check flag comes from the playerUnlocked argument of triggerSpecialMine.
     */
    default boolean checkSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe special, boolean check) {
        return false;
    }

    /**
     * Adapts a four-argument predicate to damage-amount events; the float amount is boxed to Float
     * for Function4, and the Boolean result is unboxed, so the predicate must not return null or
     * the check throws NullPointerException.
     */
    static UnlockTrigger ofDamageAmount(Function4<ServerLevel, ServerPlayer, DamageSource, Float, Boolean> predicate) {
        return new UnlockTrigger() {
            // Static field of the anonymous class that holds the exception message for codec; each
            // factory's anonymous class has its own copy, filled once.
            private static String[] messages;

            static {
                // Runs when this anonymous class is first initialized, before any instance exists,
                // so messages[0] is set before codec can read it.
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkDamageAmount(ServerLevel level, ServerPlayer player, DamageSource source, float amount) { return predicate.apply(level, player, source, amount); }

            // Each char is XORed with the current mask, the low 32 bits of key and the bitwise
            // complement of its index, and the compound assignment narrows the result back to 16
            // bits. The mask is rotated left by 3 and mixed with the index times a constant, and
            // key takes the index by XOR. The input array is changed in place and a new String is
            // built from it.
            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                // The key argument is the XOR of two long literals, folded at compile time; decode
                // uses only the low 32 bits of key through its int cast.
                messages[0] = decode("".toCharArray(), 0x10944b761bed68c5L ^ 0x7b7c144aed705128L, -584908136);
            }

            private static void initMessages() {
                // The array must be allocated before fillMessages writes index 0, and that is why
                // initMessages calls them in this order; one slot is enough because only
                // messages[0] is read.
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Same pattern as ofDamageAmount but for checkDamage, so the predicate sees the damage source
     * without an amount.
     */
    static UnlockTrigger ofDamage(TriFunction<ServerLevel, ServerPlayer, DamageSource, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkDamage(ServerLevel level, ServerPlayer player, DamageSource source) { return predicate.apply(level, player, source); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xd6ea8cdd93bed896L ^ 0x65ff8f919eb31029L, 648246645);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * A chance of 1.0f always passes, because nextDouble returns a value in [0, 1) and so is
     * always below 1.0; for example a roll of 0.999 still fires.
     */
    static UnlockTrigger ofEntityType(EntityType<? extends Entity> type) {
        return ofEntityTypes(1.0f, type);
    }

    @SafeVarargs
    static UnlockTrigger ofEntityTypes(float chance, EntityType<? extends Entity>... types) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkEntity(ServerLevel level, ServerPlayer player, Entity targetEntity) {
                // Types are compared by reference, so only the exact EntityType instance counts,
                // not other types of related entities.
                boolean isTarget = Arrays.stream(types).anyMatch(type -> type == targetEntity.getType());
                // The random value is drawn only after a type match, so events for other entities
                // use no random numbers; chance is widened from float to double for the
                // comparison.
                if (isTarget) return level.getRandom().nextDouble() < chance;
                else return false;
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x2f2f16453bc50311L ^ 0xa32874770cfa4f67L, -1283244534);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * General entity predicate; unlike ofEntityTypes it adds no random roll, so the predicate
     * alone decides.
     */
    static UnlockTrigger ofEntity(TriFunction<ServerLevel, ServerPlayer, Entity, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkEntity(ServerLevel level, ServerPlayer player, Entity targetEntity) { return predicate.apply(level, player, targetEntity); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x91047bea6852a914L ^ 0x340bd3d30bd2bfa8L, -1671299950);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Wraps a level-and-advancement predicate for advancement events; the predicate cannot see
     * which player earned the advancement.
     */
    static UnlockTrigger ofAdvancement(BiFunction<ServerLevel, AdvancementHolder, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkAdvancement(ServerLevel level, AdvancementHolder advancement) { return predicate.apply(level, advancement); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xc279ea3cc87182eeL ^ 0x5ece7adc371bff14L, -110292379);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Answers block-break events but passes only the level and state to the predicate, so the
     * broken position is dropped. ofBlockStateOnly, by contrast, answers checkBlockState.
     */
    static UnlockTrigger ofBlockState(BiFunction<ServerLevel, BlockState, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkBlockBreak(ServerLevel level, BlockState state, BlockPos pos) { return predicate.apply(level, state); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x8eaa7b541281acaeL ^ 0xfc55677f187f2e81L, -895189117);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Block-break variant whose predicate also receives the broken block's position.
     */
    static UnlockTrigger ofBlockStatePos(TriFunction<ServerLevel, BlockState, BlockPos, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkBlockBreak(ServerLevel level, BlockState state, BlockPos pos) { return predicate.apply(level, state, pos); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xd0d75fb778824c18L ^ 0xba705b64de6aa575L, 665818454);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Answers only triggerBlockState events, which have no player, so the block-type reveal loop
     * in dispatchUnlocks never runs for them.
     */
    static UnlockTrigger ofBlockStateOnly(BiFunction<ServerLevel, BlockState, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkBlockState(ServerLevel level, BlockState state) { return predicate.apply(level, state); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x6b3ecaee7110b459L ^ 0xe8918034a23907eaL, 277763037);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Answers block-place events with a level-and-state predicate; the placed position is not
     * passed on.
     */
    static UnlockTrigger ofBlockPlace(BiFunction<ServerLevel, BlockState, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkBlockPlace(ServerLevel level, BlockState state, BlockPos pos) { return predicate.apply(level, state); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x3f70013a50c8494eL ^ 0xa0ca003a768d5ef4L, 621888932);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Block-place variant that also hands the placed position to the predicate.
     */
    static UnlockTrigger ofBlockPlacePos(TriFunction<ServerLevel, BlockState, BlockPos, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkBlockPlace(ServerLevel level, BlockState state, BlockPos pos) { return predicate.apply(level, state, pos); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xa6b24016721bb8fbL ^ 0xe49daa91702a86d8L, -1369804874);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Wraps a predicate for item-use events; it receives the used ItemStack.
     */
    static UnlockTrigger ofItemUse(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkItemUse(ServerLevel level, ServerPlayer player, ItemStack stack) { return predicate.apply(level, player, stack); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x2bebc2ea919799e2L ^ 0x123c11c40f8c3c83L, 191202697);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Wraps a predicate for item-equip events; triggerItemEquip drops at the player's position.
     */
    static UnlockTrigger ofItemEquip(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkItemEquip(ServerLevel level, ServerPlayer player, ItemStack stack) { return predicate.apply(level, player, stack); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x3be33d24ee4efdafL ^ 0x6903241124129208L, -196852719);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Wraps a predicate for item-consume events; apart from the event it answers, it matches
     * ofItemUse.
     */
    static UnlockTrigger ofItemConsume(TriFunction<ServerLevel, ServerPlayer, ItemStack, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkItemConsume(ServerLevel level, ServerPlayer player, ItemStack stack) { return predicate.apply(level, player, stack); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xbd1a78a268966631L ^ 0xf792797c0ed0b0d4L, 1364154852);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Wraps a predicate for animal-feed events, giving it both the fed animal and the stack used.
     */
    static UnlockTrigger ofAnimalFeed(Function4<ServerLevel, ServerPlayer, Animal, ItemStack, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkAnimalFeed(ServerLevel level, ServerPlayer player, Animal animal, ItemStack stack) { return predicate.apply(level, player, animal, stack); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x132bb3799b5761ffL ^ 0x33e43e51ea8dbae4L, 579258114);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Matches any Unlock whose category equals the target's category, not only the target itself,
     * so two definitions that share a category both fire it.
     */
    static UnlockTrigger ofUnlockDefinition(Holder<Unlock> target) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkUnlockDefinition(ServerLevel level, ServerPlayer player, Unlock definition) { return definition.getCategory().equals(target.value().getCategory()); }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x514b1c71c76417fcL ^ 0x493c69a0caa155a5L, 2140265685);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Matches an effect event when the effect's key equals the target's key, using equals rather
     * than reference identity.
     */
    static UnlockTrigger ofEffect(Unlockable target) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkEffect(ServerLevel level, ServerPlayer player, Unlockable effect) {
                return effect.getKey().equals(target.getKey());
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x11cf276d89eb954dL ^ 0x20b09cbab3ed99d2L, 1752210268);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * With all false, fires when every target is in the event's effect set. With all true, it also
     * needs check to be true. For targets {A, B} and effects {A, B, C}: all=false fires, and
     * all=true with check=false does not. An empty targets array passes whenever the check gate
     * does.
     */
    static UnlockTrigger ofEffects(boolean all, Unlockable... targets) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }

            @Override
            public final boolean checkEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> effects, boolean check) {
                // This gate is tested before the set, so with all true and check false the set is
                // never read.
                if (all && !check) return false;
                for (Unlockable target : targets) {
                    // The first missing target ends the loop; contains relies on the set's own
                    // equality for Unlockable.
                    if (!effects.contains(target)) return false;
                }
                return true;
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x243ccc515e85b841L ^ 0xd1b682e8b75cb9cL, -981749457);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Hooks effect-set events but ignores the set itself; it fires only when check is true and the
     * player predicate then returns true.
     */
    static UnlockTrigger ofPlayer(BiFunction<ServerLevel, ServerPlayer, Boolean> predicate) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkEffectSet(ServerLevel level, ServerPlayer player, Set<Unlockable> effects, boolean check) {
                // Returning early means the predicate never runs for events with check false.
                if (!check) return false;
                return predicate.apply(level, player);
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0x25616ea14a9c7e9bL ^ 0x8705ba3d0e7ee9a0L, -524705509);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Fires for every special-mine event whatever the mine is; with all true, only events whose
     * check flag is true count.
     */
    static UnlockTrigger ofAny(boolean all) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }
            @Override
            public final boolean checkSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe special, boolean check) {
                if (all && !check) return false;
                return true;
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xd16df54ad1c2ac1bL ^ 0x6a00efe9a0e1cd9aL, -912760926);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    /**
     * Fires when the event's mine equals target; with all true it also needs the check flag to be
     * true.
     */
    static UnlockTrigger ofSpecialMine(boolean all, PotionRecipe target) {
        return new UnlockTrigger() {
            private static String[] messages;

            static {
                initMessages();
            }

            @Override
            public final MapCodec<? extends UnlockTrigger> codec() { throw new UnsupportedOperationException(messages[0]); }

            @Override
            public final boolean checkSpecialMine(ServerLevel level, ServerPlayer player, PotionRecipe special, boolean check) {
                if (all && !check) return false;
                // Equality is tested on the event's mine against the stored target.
                return special.equals(target);
            }

            private static String decode(char[] chars, long key, int seed) {
                int mask = seed;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] ^= mask ^ (int) key ^ ~i;
                    mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
                    key ^= (long) i;
                }
                return new String(chars);
            }

            private static void fillMessages() {
                messages[0] = decode("".toCharArray(), 0xded5e0743ba4db1fL ^ 0x4a8a99fda0f03e27L, 1450715191);
            }

            private static void initMessages() {
                messages = new String[1];
                fillMessages();
            }
        };
    }

    static void triggerDamageAmount(Level level, ServerPlayer player, DamageSource source, float amount) {
        // The drop position is where the player stands.
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkDamageAmount(sl, player, source, amount));
    }

    static void triggerDamage(Level level, ServerPlayer player, DamageSource source) {
        // Drops at the player's position, like triggerDamageAmount, but runs the check without an
        // amount.
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkDamage(sl, player, source));
    }

    static void triggerEntity(Level level, ServerPlayer player, Entity targetEntity) {
        // Drops at the target entity's position, not the player's.
        dispatchUnlocks(level, player, targetEntity.position(), (sl, trigger) -> trigger.checkEntity(sl, player, targetEntity));
    }

    static void triggerAdvancement(Level level, ServerPlayer player, AdvancementHolder advancement) {
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkAdvancement(sl, advancement));
    }

    static void triggerBlockBreak(Level level, ServerPlayer player, BlockPos pos, BlockState state) {
        // Vec3.atCenterOf gives the block's center as the drop point; for example a block at (3,
        // 64, -2) becomes (3.5, 64.5, -1.5).
        dispatchUnlocks(level, player, Vec3.atCenterOf(pos), (sl, trigger) -> trigger.checkBlockBreak(sl, state, pos));
    }

    static void triggerBlockState(ServerLevel level, BlockPos pos, BlockState state) {
        // Passes a null player, so dispatchUnlocks skips the revisiting check and the block-type
        // reveal loop, and dropUnlockEffect receives null as its target.
        dispatchUnlocks(level, null, Vec3.atCenterOf(pos), (sl, trigger) -> trigger.checkBlockState(sl, state));
    }

    static void triggerBlockPlace(Level level, ServerPlayer player, BlockPos pos, BlockState state) {
        // Drops at the center of the placed block, as triggerBlockBreak does.
        dispatchUnlocks(level, player, Vec3.atCenterOf(pos), (sl, trigger) -> trigger.checkBlockPlace(sl, state, pos));
    }

    static void triggerItemUse(Level level, ServerPlayer player, ItemStack stack) {
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkItemUse(sl, player, stack));
    }

    static void triggerItemEquip(Level level, ServerPlayer player, ItemStack stack) {
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkItemEquip(sl, player, stack));
    }

    static void triggerItemConsume(Level level, ServerPlayer player, ItemStack stack) {
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkItemConsume(sl, player, stack));
    }

    static void triggerAnimalFeed(Level level, ServerPlayer player, Animal animal, ItemStack stack) {
        dispatchUnlocks(level, player, player.position(), (sl, trigger) -> trigger.checkAnimalFeed(sl, player, animal, stack));
    }

    static void triggerUnlockDefinition(Level level, ServerPlayer target, Holder<Unlock> targetDefinition) {
        // The holder's value is resolved inside the lambda, so every trigger checked sees the
        // current value.
        dispatchUnlocks(level, target, target.position(), (sl, trigger) -> trigger.checkUnlockDefinition(sl, target, targetDefinition.value()));
    }

    static void triggerEffect(Level level, ServerPlayer target, Unlockable targetEffect) {
        dispatchUnlocks(level, target, target.position(), (sl, trigger) -> trigger.checkEffect(sl, target, targetEffect));
    }

    static void triggerEffectSet(Level level, ServerPlayer target, Set<Unlockable> targetEffects, boolean check) {
        // The check flag is forwarded as given; some triggers, such as ofEffects and ofPlayer, use
        // it as a gate.
        dispatchUnlocks(level, target, target.position(), (sl, trigger) -> trigger.checkEffectSet(sl, target, targetEffects, check));
    }

    static void triggerSpecialMine(Level level, ServerPlayer target, PotionRecipe mineTarget, boolean playerUnlocked) {
        // playerUnlocked becomes the check argument that ofAny and ofSpecialMine use as their
        // gate.
        dispatchUnlocks(level, target, target.position(), (sl, trigger) -> trigger.checkSpecialMine(sl, target, mineTarget, playerUnlocked));
    }

    /**
     * Takes any Level so callers need no cast, but the body runs only for a ServerLevel. On a
     * client level the call returns without doing anything.
     */
    private static void dispatchUnlocks(Level level, @Nullable ServerPlayer target, Vec3 pos, BiFunction<ServerLevel, UnlockTrigger, Boolean> checker) {
        if (level instanceof ServerLevel serverLevel) {
            // The target is null only for block-state events, and in that case this check is
            // skipped.
            if (target != null && ((HubPlayerAccess)target).isRevisiting()) return;
            // When the game rule is off, nothing is checked or unlocked for this event.
            if (!ExotelMod.isRuleActive(serverLevel.getGameRules())) return;
            // Effects are handled first, then special mines, then block-type entries; all three
            // passes use the same checker for this one event.
            for (Unlockable effect : Unlockable.listAll(serverLevel.registryAccess())) {
                for (UnlockTrigger trigger : effect.getUnlockedBy()) {
                    // The unlocked test sits inside the trigger loop, so it is read again before
                    // each trigger of the same effect.
                    if (!((GridDimension)serverLevel).isEffectUnlocked(effect)) {
                        // Every entry in getUnlockedAfter must already be unlocked; an effect with
                        // no parents passes. With parents P1 unlocked and P2 locked, the effect is
                        // skipped.
                        boolean parentsUnlocked = true;
                        for (Unlockable parent : effect.getUnlockedAfter()) {
                            if (!((GridDimension)serverLevel).isEffectUnlocked(parent)) {
                                parentsUnlocked = false;
                                break;
                            }
                        }
                        // The && short-circuits, so the checker does not run for effects with
                        // locked parents, and a chance-based trigger draws no random number there.
                        if (parentsUnlocked && checker.apply(serverLevel, trigger)) {
                            ((ExotelMineAccess) serverLevel).dropUnlockEffect(pos, effect, target);
                        }
                    }
                }
            }
            // Walks the entries of ModRegistries.STAT_REGISTRY with the same locked and parents
            // gating as effects, but it unlocks directly instead of dropping at pos.
            for (PotionRecipe mine : ModRegistries.STAT_REGISTRY) {
                for (UnlockTrigger trigger : mine.getUnlockedBy()) {
                    // This is tested again for each trigger of the same mine, as with effects.
                    if (!((ExotelMineAccess)serverLevel).isSpecialMineUnlocked(mine)) {
                        boolean parentsUnlocked = true;
                        // A mine whose getUnlockedAfter is empty passes the parent gate.
                        for (PotionRecipe parent : mine.getUnlockedAfter()) {
                            if (!((ExotelMineAccess)serverLevel).isSpecialMineUnlocked(parent)) {
                                parentsUnlocked = false;
                                break;
                            }
                        }
                        // As above, the checker is reached only after the parent gate passes.
                        if (parentsUnlocked && checker.apply(serverLevel, trigger)) {
                            ExotelMineAccess access = (ExotelMineAccess) serverLevel;
                            // Unlocks the mine on the level; no drop position or player is
                            // involved here.
                            access.unlockSpecialMine(mine);
                        }
                    }
                }
            }
            // Block-type entries belong to a player, so this pass needs a non-null target.
            if (target != null) {
                // The registry's elements are gathered into a list before the loop. This pass has
                // no locked or parent gating.
                for (Holder<Unlock> holder : ModRegistries.BLOCK_TYPE_REGISTRY.listElements().toList()) {
                    for (UnlockTrigger trigger : holder.value().getTriggers()) {
                        // Every matching trigger acts on its own, so an entry with two matching
                        // triggers reveals and fires twice.
                        if (checker.apply(serverLevel, trigger)) {
                            ((HubPlayerAccess)target).makeVisibile(holder);
                            // Fires ModTriggers.ogTriggerB for the target player after each
                            // reveal.
                            ModTriggers.ogTriggerB.trigger(target);
                        }
                    }
                }
            }
        }
    }
}
