/*
 * An advancement criterion trigger that matches item stacks by their exotic charge level. Callers
 * pass a player and a stack to triggerForItem. The base class then checks each listening
 * instance's optional player condition, and matches tests the optional item predicate and requires
 * an exoticCharge component whose level is at least minLubrication. The two factory methods build
 * criteria through the shared AdvancementTriggers.itemTrigger, with or without an item predicate.
 * CODEC reads its field names from a static array that is filled before the codec is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.advancements.criterion.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUsedTrigger extends SimpleCriterionTrigger<ItemUsedTrigger.TriggerInstance>
{
    public void triggerForItem(ServerPlayer player, ItemStack itemStack)
    {
        // The lambda captures the stack, so every listening instance is tested against the same
        // stack.
        this.trigger(player, (triggerInstance)->{return triggerInstance.matches(itemStack);});
    }

    @Override
    public Codec<TriggerInstance> codec()
    {
        return TriggerInstance.CODEC;
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, Optional<ItemPredicate> itemPredicate, int minLubrication) implements SimpleInstance
    {
        /**
         * Holds the three field names that CODEC uses, at the indexes initStrings assigns.
         */
        private static String[] strings;
        public static final Codec<TriggerInstance> CODEC;

        public boolean matches(ItemStack itemStack) {
            // An absent predicate accepts any stack; the match fails here only when a predicate is
            // present and rejects the stack.
            if (this.itemPredicate.isPresent() && !this.itemPredicate.get().test(itemStack)) {
                return false;
            }
            ExoticCharge exoticCharge = itemStack.get(DataComponents2.exoticCharge);
            // A stack without the component never matches, even when minLubrication is zero or
            // negative.
            if (exoticCharge == null) {
                return false;
            }
            // For example, a charge level of 3 passes a minLubrication of 3 but fails one of 4.
            return exoticCharge.getLevel() >= this.minLubrication;
        }
        public Optional<ItemPredicate> itemPredicate() {
            return this.itemPredicate;
        }
        // Decodes an obfuscated string constant in place
        private static String decryptString(char[] chars, long seed, int key) {
            int mask = key ^ 0xC78F1DA6;
            for (int index = 0; index < chars.length; index++) {
                int mixed = (mask ^ (int) seed) ^ ~index;
                int offset = key - index * chars.length;
                mask = index + (-(mixed ^ offset) * key & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                key = Integer.rotateLeft(key, shift);
                seed ^= (long) shift;
            }

            return new String(chars);
        }

        public TriggerInstance(Optional<ContextAwarePredicate> player, Optional<ItemPredicate> itemPredicate, int minLubrication) {
            this.player = player;
            this.itemPredicate = itemPredicate;
            this.minLubrication = minLubrication;
        }

        public int minLubrication()
        {
            return minLubrication;
        }
        public static Criterion<net.dorrotix.exotelcraft.ItemUsedTrigger.TriggerInstance> createForItem(ItemPredicate itemPredicate, int minLevel) {
            // The player condition is left empty, so only the item predicate and the charge level
            // decide the match.
            return AdvancementTriggers.itemTrigger.createCriterion(new net.dorrotix.exotelcraft.ItemUsedTrigger.TriggerInstance(Optional.empty(), Optional.of(itemPredicate),minLevel));
        }
        public Optional<ContextAwarePredicate> player()
        {
            return player;
        }
        /**
         * Index 2 names the player field, index 1 the item predicate field and index 0 the
         * minLubrication field, matching their use in CODEC.
         */
        private static void initStrings() {
            strings[0] = decryptString("".toCharArray(), 0x1214DL, 0xBE4664DF);
            strings[1] = decryptString("".toCharArray(), 0x103CAL, 0xC7D8EB03);
            strings[2] = decryptString("".toCharArray(), 0x17562L, 0xA715EC24);
        }

        public static Criterion<net.dorrotix.exotelcraft.ItemUsedTrigger.TriggerInstance> createForMinLubrication(int minLevel) {
            // With no item predicate, any stack carrying exotic charge at or above minLevel
            // matches.
            return AdvancementTriggers.itemTrigger.createCriterion(new net.dorrotix.exotelcraft.ItemUsedTrigger.TriggerInstance(Optional.empty(), Optional.empty(),minLevel));
        }

        static {
            // The array must exist and be filled before CODEC is created, because the field
            // declarations read the names from it immediately.
            strings = new String[3];
            initStrings();
            CODEC = RecordCodecBuilder.create((instance) -> {
                // The player and item predicate fields are optional and minLubrication is
                // required. The three fields are listed in the order of the constructor's
                // parameters, which TriggerInstance::new relies on.
                return instance.group(CodecHelpers.strictOptionalField(EntityPredicate.ADVANCEMENT_CODEC,
                        strings[2]).forGetter(TriggerInstance::player),
                        CodecHelpers.strictOptionalField(ItemPredicate.CODEC, strings[1]).forGetter(TriggerInstance::itemPredicate),
                        Codec.INT.fieldOf(strings[0]).forGetter((triggerInstance)->{return triggerInstance.minLubrication;})).
                        apply(instance, TriggerInstance::new);
            });
        }
    }
}
