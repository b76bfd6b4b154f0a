/*
 * Fires a custom advancement criterion when a player is within a configured horizontal distance of
 * a block position. triggerWithin computes the squared horizontal distance and hands it to every
 * listening TriggerInstance, which checks it against its own distance bounds. TriggerInstance is
 * read from advancement JSON through CODEC: an optional player predicate plus distance bounds that
 * default to ANY when the field is absent.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.criterion.ContextAwarePredicate;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.advancements.criterion.SimpleCriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class DistanceTrigger extends net.minecraft.advancements.criterion.SimpleCriterionTrigger<DistanceTrigger.TriggerInstance> {
    public void triggerWithin(ServerPlayer player, BlockPos blockPos) {
        // Only X and Z are measured, so height differences never affect the result.
        double x = player.getX() - blockPos.getX();
        double z = player.getZ() - blockPos.getZ();
        // This is the squared distance, with no square root taken: a player offset by 3 on X and 4
        // on Z gives 25, not 5.
        double distance = x * x + z * z;
        // The base trigger checks each registered instance's player predicate and then this
        // lambda, so an instance fires only when both hold.
        this.trigger(player, triggerInstance -> triggerInstance.matchesDistance(distance));
    }

    @Override
    public Codec<DistanceTrigger.TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, MinMaxBounds.Doubles distance) implements SimpleCriterionTrigger.SimpleInstance {
        private static String[] strings = new String[2];
        public static final Codec<TriggerInstance> CODEC;

        static {
            // This must run before CODEC is built, because both codec field names are read from
            // strings, and they would still be null otherwise.
            initStrings();
            // The distance field falls back to ANY when omitted, so such an instance accepts every
            // distance; a missing player field leaves the predicate empty.
            CODEC = RecordCodecBuilder.create(in -> in.group(
                            EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf(strings[1]).forGetter(TriggerInstance::player),
                            MinMaxBounds.Doubles.CODEC.optionalFieldOf(strings[0], MinMaxBounds.Doubles.ANY).forGetter(TriggerInstance::getDistance)
                    )
                    .apply(in, TriggerInstance::new));
        }

        public MinMaxBounds.Doubles getDistance() {
            return this.distance;
        }
        public boolean matchesDistance(double distance) {
            // matchesSqr squares the bounds before comparing, which fits the squared value passed
            // in: a max of 5 accepts the 25 from the example above.
            return this.distance.matchesSqr(distance);
        }

        // Decodes one entry of the obfuscated string table.
        private static String decode(char[] chars, long seed, int salt) {
            int mask = (int) ((long) -93333672 ^ 1237370389);
            int key = (mask | salt) - (mask & salt);
            // Each character is changed in place, and key, salt and seed all change on every pass,
            // so the result for one index depends on the steps before it.
            for (int index = 0; index < chars.length; index++) {
                int seedBits = (int) seed;
                int seeded = (key | seedBits) - (key & seedBits);
                int allBits = (int) -1583367978L;
                int ones = allBits & ~1583367977 | 0x5e604729 & ~allBits;
                int indexed = (index | ones) - (index & ones);
                int mixed = (seeded | indexed) - (seeded & indexed);
                int offset = salt - index * chars.length;
                key = index + (~(((mixed | offset) & (~offset | ~mixed)) - 1) * salt & ~index);
                char current = chars[index];
                chars[index] = (char) ((current | key) & (~key | ~current));
                int shift = ((int) ((long) 165447417 ^ 165447174) | ~index) - ~index;
                int high = salt >>> ~(shift - 1);
                salt = high + (salt << shift & ~high);
                seed ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Index 0 holds the distance field name and index 1 holds the player field name, as CODEC
         * reads them.
         */
        private static void initStrings() {
            strings[0] = decode("".toCharArray(), 0x2ff07a0f2b38fcf5L ^ 0x2ff07a0f2b39e450L,
                    (int) ((long) -363253251 ^ -1983086690));
            int salt = (int) 1647434768L;
            strings[1] = decode("".toCharArray(), 0x1e55d561f0f0b9c8L ^ 0x1e55d561f0f1ebe5L,
                    salt & ~-732833945 | 0xd451d767 & ~salt);
        }
    }
}
