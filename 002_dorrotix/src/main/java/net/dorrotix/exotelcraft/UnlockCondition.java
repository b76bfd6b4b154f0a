/*
 * Tests a player's unlock progress: every holder in unlocked must be active for the player, and
 * none in locked may be. Conditions come either from CODEC, whose two field names are read from
 * decodedStrings, or from the Builder, which copies its lists into immutable ones. The static
 * block fills decodedStrings before CODEC is created, so those declarations must keep their order.
 * test casts the player to QuestPlayer to check each holder.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;

public record UnlockCondition(List<Holder<Unlock>> unlocked, List<Holder<Unlock>> locked) implements Predicate<ServerPlayer> {
    private static String[] decodedStrings = new String[2];

    static {
        initStrings();
    }

    /**
     * The first field feeds the unlocked list and the second the locked list. RecordCodecBuilder
     * applies them in that order to the canonical constructor, so the getters and the constructor
     * arguments must line up.
     */
    public static final Codec<UnlockCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(Unlock.CODEC.listOf().fieldOf(decodedStrings[(int) (322483993L ^ 322483992L)]).forGetter(UnlockCondition::getUnlockedHolders), Unlock.CODEC.listOf().fieldOf(decodedStrings[0]).forGetter(UnlockCondition::getLockedHolders)).apply(instance, UnlockCondition::new));

    /**
     * Both lists are empty, so test on this condition is true for any player.
     */
    public static final UnlockCondition EMPTY = Builder.create().build();

    public List<Holder<Unlock>> getUnlockedHolders(){
        return unlocked;
    }

    public List<Holder<Unlock>> getLockedHolders(){
        return locked;
    }

    @Override
    public boolean test(ServerPlayer serverPlayer) {
        // allMatch over an empty list is true and anyMatch is false, so an empty side imposes
        // nothing. For example, unlocked [A] with locked [B] passes only when A is active and B is
        // not. If the player is not a QuestPlayer, the cast throws ClassCastException.
        return unlocked.stream().allMatch(holder -> ((QuestPlayer)serverPlayer).isActive(holder)) && !locked.stream().anyMatch(holder -> ((QuestPlayer)serverPlayer).isActive(holder));
    }

    /**
     * Collects holders in mutable lists and snapshots them in build, so adding to the builder
     * later does not change a condition already built. A null holder makes build throw
     * NullPointerException, because List.copyOf rejects null elements.
     */
    public static class Builder {
        private final List<Holder<Unlock>> unlockedList = new ArrayList<>();
        private final List<Holder<Unlock>> lockedList = new ArrayList<>();

        public static Builder create() {
            return new Builder();
        }

        public UnlockCondition build() {
            return new UnlockCondition(List.copyOf(this.unlockedList), List.copyOf(this.lockedList));
        }

        @SafeVarargs
        public final Builder addUnlocked(Holder<Unlock>... unlocks) {
            this.unlockedList.addAll(Arrays.asList(unlocks));
            return this;
        }

        /**
         * Takes one holder per call; chain calls to add several.
         */
        public Builder addLocked(Holder<Unlock> holder) {
            this.lockedList.add(holder);
            return this;
        }
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int base = (int) -1611080762L;
        int start = (base | 0x31cfec37) - (base & 0x31cfec37);
        int state = start & ~key | key & ~start;
        int first = (int) 609683725L;
        // Same scheme as the other string tables: XOR each char with a rolling state, then rotate
        // the key and perturb the seed.
        for (int pos = (first | 0x2457090d) - (first & 0x2457090d); pos < chars.length; pos++) {
            int seedBits = (int) seed;
            int mixed = (state | seedBits) & (~seedBits | ~state);
            int maskBase = (int) -1160020611L;
            int mask = (maskBase | 0x45248282) - (maskBase & 0x45248282);
            int posMixed = pos & ~mask | mask & ~pos;
            int combined = (mixed | posMixed) - (mixed & posMixed);
            int offset = key - pos * chars.length;
            state = pos + ((~(combined & ~offset | offset & ~combined) + 1) * key & ~pos);
            char current = chars[pos];
            chars[pos] = (char) ((current | state) - (current & state));
            int shiftBase = (int) -73727195L;
            int shift = (shiftBase & ~-73727014 | 0xfb9b03da & ~shiftBase | ~pos) - ~pos;
            int rotated = key >>> ~shift + 1;
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        decodedStrings[(int) (-176738730L ^ -176738730L)] = decodeString(("").toCharArray(), 0x7e04134ae56bcea8L ^ 0x7e04134ae56ac39fL, (int) (1932344793L ^ 956925472L));
        decodedStrings[(int) (-140298729L ^ -140298730L)] = decodeString(("").toCharArray(), 0x5c8a799307cdac09L ^ 0x5c8a799307cd84f1L, (int) (-1743240142L ^ -2072240423L));
    }
}
