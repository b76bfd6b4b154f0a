/*
 * Offers a random set of reward rolls, one for each online player plus, when the condition in
 * collectChanges holds for some player, one empty roll. collectChanges builds the entries, and
 * each RollEntry carries an optional player identity and a ready-made description. Unlocking only
 * acts for the empty roll, which strips the held entity from every online player's transform. The
 * static string tables must be filled before the codec field or any RollEntry constructor reads
 * them, which class initialization guarantees.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class PlayerRoll extends SpecialEvent {
    /**
     * Serializes a roll as an optional player field: an absent field decodes to an empty roll, and
     * encoding writes back the entry's player Optional unchanged.
     */
    private final Codec<RollEntry> entryCodec = PlayerIdentity.CODEC.codec().optionalFieldOf(lookupStrings[(int)(0x63cd34a3ed2e7843L ^ 0xffffffffed2e7843L)]).codec().xmap(simpleRoll -> new RollEntry(simpleRoll), entry -> entry.player);

    @Override
    public MapCodec<RuleChange> codec() {
        return null;
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int eventPower) {
        // The flag depends on whether any online player's transform currently holds an entity; it
        // decides whether the empty roll joins the pool.
        boolean hasLinked = server.getPlayerList().getPlayers().stream().anyMatch(player -> {
            if (((TransformableEntity)player).getTransform().entity() != null) {
                return (0xca10d3a5 | 0xca10d3a4) - (0xca10d3a5 & 0xca10d3a4) != 0;
            }
            return (int)(0x7152f3dba70f27b6L ^ 0xffffffffa70f27b6L) != 0;
        });
        // Each online player is wrapped in Optional.of, so a player roll and the empty roll share
        // one list type.
        ObjectArrayList<Optional<ServerPlayer>> list = server.getPlayerList().getPlayers().stream().map(Optional::of).collect(Collectors.toCollection(ObjectArrayList::new));
        if (hasLinked) list.add(Optional.empty());
        // Shuffling before the limit makes the surviving entries a random pick; with 3 players
        // plus the empty roll and eventPower 2, any two of the four may be returned.
        Util.shuffle(list, random);
        // If eventPower is at least the list size, every entry is kept; zero yields an empty
        // stream, and a negative value makes limit throw IllegalArgumentException.
        return list.stream().limit(eventPower).map(player -> new RollEntry(player.map(PlayerIdentity::fromPlayer)));
    }

    /**
     * An inner class, so each entry belongs to a PlayerRoll instance, as entryCodec's decoder does
     * when it builds one.
     */
    protected class RollEntry extends SpecialEvent.RewardEntry {
        final Optional<PlayerIdentity> player;
        private final Component description;

        protected RollEntry(Optional<PlayerIdentity> player) {
            this.player = player;
            // The description is built once: a translation with the player's display name as
            // argument, or a different translation with no arguments for the empty roll.
            this.description = player.map(p -> Component.translatable(lookupNames[(0x9858a999 | 0x9858a998) - (0x9858a999 & 0x9858a998)], p.displayName())).orElse(Component.translatable(lookupNames[(0x652c7620 | 0x652c7620) & (0x9ad389df | 0x9ad389df)]));
        }

        @Override
        public Component getDescription() {
            return this.description;
        }

        @Override
        public void onUnlock(MinecraftServer server) {
            // Player rolls do nothing when unlocked; only the empty roll changes state, clearing
            // the entity from each online player's transform.
            if (!player.isPresent()) {
                for (ServerPlayer s:server.getPlayerList().getPlayers()) {
                    ((TransformableEntity)s).updateTransform(t -> t.withEntity(Optional.empty()));
                }
            }
        }

        // Decodes an encrypted string literal in place
        private static String decodeString(char[] chars, long key, int seed) {
            int state = seed;

            for (int index = 0; index < chars.length; index++) {
                int previous = state;
                state = Integer.rotateLeft(state, 3);
                state ^= index * 1850440538;
                // Each char is XORed with the state from before this step, the low 32 bits of key
                // and the complement of the index, after which both state and key are advanced.
                chars[index] ^= (char)(previous ^ (int)key ^ ~index);
                key ^= index;
            }

            return new String(chars);
        }

        private static String[] lookupNames;

        private static void fillStrings() {
            byte index = 0;
            lookupNames[index] = decodeString("".toCharArray(), 0x46843075d1f14e5eL ^ 0xa624e34d30ed1e7cL, -653299128);
            index++;
            lookupNames[index] = decodeString("".toCharArray(), 0xd11fb0819470528fL ^ 0xfab4ec8fc2a98c22L, 1970113188);
        }

        private static void initStrings() {
            lookupNames = new String[2];
            fillStrings();
        }

        static {
            // Runs when RollEntry is first initialized, so lookupNames is filled before any
            // constructor indexes into it.
            initStrings();
        }
    }

    // Decodes an encrypted string literal in place
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;

        for (int index = 0; index < chars.length; index++) {
            int previous = state;
            state = Integer.rotateLeft(state, 3);
            state ^= index * 1850440538;
            chars[index] ^= (char)(previous ^ (int)key ^ ~index);
            key ^= index;
        }

        return new String(chars);
    }

    private static String[] lookupStrings;

    private static void fillStrings2() {
        byte index = 0;
        lookupStrings[index] = decodeString("".toCharArray(), 0x5d088cd247add243L ^ 0x692f30bc3fd9c43eL, 1767835946);
    }

    private static void initStrings3() {
        lookupStrings = new String[1];
        fillStrings2();
    }

    static {
        // Class initialization runs before any instance exists, so lookupStrings is ready when the
        // entryCodec field initializer reads it.
        initStrings3();
    }
}
