/*
 * Defines a special event that, once unlocked, swaps the positions of all online players in a
 * random cycle. collectChanges offers one instance only while more than one player is online.
 * onUnlock shuffles the player list with the overworld random, saves the first player's place,
 * then moves each player to where the next one stands. The codec stores no fields, because the
 * instance keeps no state to persist.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class ShuffleTeleportEvent extends SpecialEvent {
    /**
     * A unit codec writes nothing, and decoding always returns the single instance created here.
     */
    private final MapCodec<ShuffleTeleportInstance> codec = MapCodec.unit(new ShuffleTeleportInstance());

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(codec);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxLimit) {
        // Ignores random and maxLimit; with one player or none no change is offered.
        return server.getPlayerList().getPlayers().size() > 1 ? Stream.of(new ShuffleTeleportInstance()) : Stream.empty();
    }

    protected class ShuffleTeleportInstance extends SpecialEvent.RewardEntry {
        private final Component displayName = Component.translatable(strings[0]);

        /**
         * Shared by every instance; filled by the static block below before any instance field
         * initializer reads it.
         */
        private static String[] strings;

        static {
            initStrings();
        }

        protected ShuffleTeleportInstance() {
            super();
        }

        @Override
        public Component getDescription() {
            return displayName;
        }

        @Override
        public void onUnlock(MinecraftServer server) {
            ObjectArrayList<ServerPlayer> players = new ObjectArrayList<>(server.getPlayerList().getPlayers());
            Util.shuffle(players, server.overworld().getRandom());

            // Saved before the loop because the first player has already moved by the time the
            // last player needs this spot.
            double x = players.get(0).getX(), y = players.get(0).getY(), z = players.get(0).getZ();
            ServerLevel lastLevel = players.get(0).level();
            float yRot = players.get(0).getYRot(), xRot = players.get(0).getXRot();

            // Each player moves to the next one's position; the last one takes the first player's original spot
            for (int i = 0; i < players.size(); i++) {
                ServerPlayer player = players.get(i);
                if (i == players.size() - 1) {
                    // An empty relative set means the coordinates and rotations are absolute.
                    player.teleportTo(lastLevel, x, y, z, Set.of(), yRot, xRot, true);
                } else {
                    ServerPlayer nextPlayer = players.get(i + 1);

                    // For a shuffled order A, B, C: A takes B's spot and B takes C's spot while
                    // each target has not moved yet, then C takes A's saved spot.
                    player.teleportTo(nextPlayer.level(), nextPlayer.getX(), nextPlayer.getY(), nextPlayer.getZ(), Set.of(), nextPlayer.getYRot(), nextPlayer.getXRot(), true);
                }
            }
        }

        private static String decryptString(char[] chars, long key1, int key2) {
            int currentKey = key2;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= currentKey ^ (int) key1 ^ ~i;

                currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 0x6e4b7b5a);
                key1 ^= i;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decryptString(new char[]{}, 0x4ae5ab9c54dec0a1L ^ 0xada52b8f219cd607L, -1869091079);
        }

        private static void initStrings() {
            strings = new String[1];
            fillStrings();
        }
    }
}
