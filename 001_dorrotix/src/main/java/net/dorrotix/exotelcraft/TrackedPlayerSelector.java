/*
 * A ToggleSet of player identities that also mirrors each entry's UUID in an insertion-ordered
 * list and in a hash set for quick membership checks. Every add and remove goes through
 * trackPlayer and untrackPlayer, which update the mirrors only when the superclass reports a
 * change. collectChanges proposes toggles for a random sample of the players currently online.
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

public abstract class TrackedPlayerSelector extends ToggleSet {
   private final List<UUID> trackedIds = new ArrayList<>();
   private final Set<UUID> trackedIdSet = new HashSet<>();

   @Override
   public MapCodec<PlayerIdentity> createCodec() {
      return PlayerIdentity.CODEC;
   }

   protected boolean trackPlayer(PlayerIdentity entry) {
      boolean added;
      // super.add is ToggleSet's add, not the override below, so this does not recurse; duplicates
      // leave both mirrors untouched.
      if ((added = super.add(entry))) {
         this.trackedIdSet.add(entry.getId());
         this.trackedIds.add(entry.getId());
      }

      return added;
   }

   protected boolean untrackPlayer(PlayerIdentity entry) {
       boolean removed;
      if ((removed = super.remove(entry))) {
         this.trackedIdSet.remove(entry.getId());
         // UUID is an object, so this removes the first matching element, not an index.
         this.trackedIds.remove(entry.getId());
      }

      return removed;
   }

   public boolean isTracked(UUID uuid) {
      return this.trackedIdSet.contains(uuid);
   }

   /**
    * Hands out the internal list itself, so callers see later additions and removals.
    */
   public List<UUID> getTrackedIds() {
      return this.trackedIds;
   }

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
      ObjectArrayList<ServerPlayer> players;
      // Shuffles a copy of the online players, so the server's own list is not reordered; fewer
      // than count players yields fewer entries.
      Util.shuffle(players = new ObjectArrayList<>(server.getPlayerList().getPlayers()), random);
      return players.stream().limit(count).map((player) -> new ToggleSet.SetToggleEntry(PlayerIdentity.fromPlayer(player)));
   }

   @Override
   public boolean add(Object object) {
      // Anything other than a PlayerIdentity throws ClassCastException here instead of entering
      // the set.
      return trackPlayer(((PlayerIdentity) object));
   }

   @Override
   public boolean remove(Object object) {
      return untrackPlayer(((PlayerIdentity) object));
   }
}
