/*
 * An advancement criterion trigger whose only condition is an optional player predicate.
 * triggerPlayer fires it with a test that accepts every instance, so SimpleCriterionTrigger's own
 * player-predicate check is the only filter. TriggerInstance holds that optional predicate and is
 * read and written by CODEC under the field name held in strings[0]. Its static factories wrap a
 * new instance in a Criterion bound to one of the trigger objects in AdvancementTriggers. They
 * leave the predicate empty, or build one from a mining-spot location or from unlock conditions.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.SimpleCriterionTrigger;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;

public class PlayerActionTrigger extends SimpleCriterionTrigger<PlayerActionTrigger.TriggerInstance> {

    /**
     * Hands the advancement loader the record's codec for reading and writing criterion
     * conditions.
     */
    public Codec<PlayerActionTrigger.TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void triggerPlayer(ServerPlayer serverPlayer) {
        // The lambda returns true for every instance, so each listener whose player predicate
        // matches the player, or which has none, is satisfied.
        trigger(serverPlayer, (triggerInstance) -> true);
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        /**
         * The static block filling this array sits above CODEC. Static initializers run in textual
         * order, and RecordCodecBuilder.create builds the codec immediately, so moving CODEC above
         * the block would give it a null field name.
         */
        private static String[] strings = new String[1];

        static {
            initStrings();
        }

        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(EntityPredicate2.CONTEXT_AWARE_CODEC.optionalFieldOf(strings[0]).forGetter(TriggerInstance::player)).apply(instance, TriggerInstance::new));

        /**
         * An empty predicate means the criterion completes the first time this trigger fires for
         * any player. The factories differ mainly in which AdvancementTriggers object they bind
         * to.
         */
        public static Criterion<TriggerInstance> createDefaultCriterion() {
            return AdvancementTriggers.customTriggerDefault.createCriterion(new TriggerInstance(Optional.empty()));
        }

        public static Criterion<TriggerInstance> createSimpleCriterion() {
            return AdvancementTriggers.customTriggerSimple.createCriterion(new TriggerInstance(Optional.empty()));
        }

        public static Criterion<TriggerInstance> createNoArgCriterion() {
            return AdvancementTriggers.customTriggerNoArg.createCriterion(new TriggerInstance(Optional.empty()));
        }

        /**
         * getResourceKey returns an Optional and get() is called unchecked, so a stat that isn't
         * in STAT_REGISTRY throws NoSuchElementException while the criterion is being built.
         */
        public static Criterion<TriggerInstance> createEntityTypeCriterion(PotionRecipe stat) {
            return AdvancementTriggers.customTriggerNoArg.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setLocated(MiningSpotPredicate.Builder.create().specialMine2(ModRegistries.STAT_REGISTRY.getResourceKey(stat).get()))))));
        }

        /**
         * Builds a location predicate from the given entries. createItemFilterCriterionAlt and
         * createFilterCriterion build the same predicate but bind it to customTriggerNoArg and
         * customTriggerSimple instead of customTriggerDefault.
         */
        public static Criterion<TriggerInstance> createItemFilterCriterion(Unlockable... materialArr) {
            return AdvancementTriggers.customTriggerDefault.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setLocated(MiningSpotPredicate.Builder.create().addWorldEffects(materialArr))))));
        }

        public static Criterion<TriggerInstance> createItemFilterCriterionAlt(Unlockable... materialArr) {
            return AdvancementTriggers.customTriggerNoArg.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setLocated(MiningSpotPredicate.Builder.create().addWorldEffects(materialArr))))));
        }

        public static Criterion<TriggerInstance> createPlainCriterion() {
            return AdvancementTriggers.customTriggerPlain.createCriterion(new TriggerInstance(Optional.empty()));
        }

        public static Criterion<TriggerInstance> createFilterCriterion(Unlockable... materialArr) {
            return AdvancementTriggers.customTriggerSimple.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setLocated(MiningSpotPredicate.Builder.create().addWorldEffects(materialArr))))));
        }

        public static Criterion<TriggerInstance> createEmptyCriterion() {
            return AdvancementTriggers.customTriggerEmpty.createCriterion(new TriggerInstance(Optional.empty()));
        }

        /**
         * Requires the player to have the given holder unlocked, using a player sub-predicate
         * rather than a location one.
         */
        public static Criterion<TriggerInstance> createHolderCriterion(Holder<Unlock> holder) {
            return AdvancementTriggers.customTriggerEmpty.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setSubPredicate(PlayerPredicate.Builder.create().setUnlocks(UnlockCondition.Builder.create().addUnlocked(holder)).build())))));
        }

        @SafeVarargs
        public static Criterion<TriggerInstance> createItemsCriterion(Holder<Unlock>... holder) {
            return AdvancementTriggers.customTriggerSimple.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setSubPredicate(PlayerPredicate.Builder.create().setUnlocks(UnlockCondition.Builder.create().addUnlocked(holder)).build())))));
        }

        @SafeVarargs
        public static Criterion<TriggerInstance> createHoldersCriterion(Holder<Unlock>... holder) {
            return AdvancementTriggers.customTriggerNoArg.createCriterion(new TriggerInstance(Optional.of(EntityPredicate2.toPredicate(EntityPredicate2.Builder.create2().setSubPredicate(PlayerPredicate.Builder.create().setUnlocks(UnlockCondition.Builder.create().addUnlocked(holder)).build())))));
        }

        /**
         * The caller's optional goes through EntityPredicate2.wrap rather than toPredicate, so an
         * empty optional is passed to wrap as is.
         */
        public static Criterion<TriggerInstance> createOptionalCriterion(Optional<EntityPredicate2> optional) {
            return AdvancementTriggers.customTriggerEmpty.createCriterion(new TriggerInstance(EntityPredicate2.wrap(optional)));
        }

        private static void initStrings() {
            strings[0] = decodeString("".toCharArray(), 0x801L, 0x473401CE);
        }

        // Decodes an obfuscated string literal in place.
        private static String decodeString(char[] chars, long seed, int key) {
            int mask = 0xAA8C0D30 ^ key;
            for (int index = 0; index < chars.length; index++) {
                // The mask for each character is chained from the one before, so characters cannot
                // be processed independently or out of order.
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
}
