/*
 * A set rule whose values are player identities, with two extra indexes of player UUIDs for
 * lookup. collectChanges proposes changes from the players online now, and the overridden add and
 * remove methods keep both UUID indexes in step with the parent's set.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public abstract class HubRuleSet extends SetRule<PlayerIdentity> {
    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
        // The player list is copied before the shuffle, so the server's own list keeps its order.
        ObjectArrayList<ServerPlayer> list = new ObjectArrayList<>(server.getPlayerList().getPlayers());
        Util.shuffle(list, random);
        // With 5 players online and count 3, three distinct players are picked at random; with
        // count 10, all 5 are returned.
        return list.stream().limit(count).map((x) -> new SetRuleChange(PlayerIdentity.fromPlayer(x)));
    }

    /**
     * The list keeps insertion order and the set gives fast membership tests; both hold the same
     * UUIDs.
     */
    private final List<UUID> playerIds = new ArrayList<UUID>();
    private final Set<UUID> playerIdSet = new HashSet<UUID>();

    @Override
    protected boolean addValue(PlayerIdentity value) {
        boolean b = super.addValue(value);
        // The indexes change only when the parent reports that the value was really added, so a
        // duplicate leaves them untouched.
        if (b) {
            playerIdSet.add(value.getId());
            playerIds.add(value.getId());
        }
        return b;
    }

    public boolean containsPlayer(UUID i) {
        return this.playerIdSet.contains(i);
    }

    /**
     * Returns the live list, so callers see later adds and removals.
     */
    public List<UUID> getPlayerIds() {
        return playerIds;
    }

    @Override
    protected boolean removeValue(PlayerIdentity value) {
        boolean b = super.removeValue(value);
        if (b) {
            playerIdSet.remove(value.getId());
            // UUID is an object, so this calls remove(Object) and drops the first matching entry,
            // not an index.
            playerIds.remove(value.getId());
        }
        return b;
    }

    @Override
    protected MapCodec<PlayerIdentity> valueCodec() {
        return PlayerIdentity.CODEC;
    }
}
