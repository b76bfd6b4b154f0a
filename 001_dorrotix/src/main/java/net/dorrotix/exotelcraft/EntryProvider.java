/*
 * Supplies RuleChange entries, with a map codec for them, a generator that takes the server, a
 * random source and a size, and a default that applies entries and counts them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public interface EntryProvider {
   MapCodec<RuleChange> codec2();

   Stream<RuleChange> entries();

   default Stream<RuleChange> allEntries() {
      return this.entries();
   }

   Stream<RuleChange> generateEntries(MinecraftServer server, RandomSource rng, int size);

   /**
    * The stream is collected into a list first, so every entry gets ChangeKind.APPLY and the count
    * matches the number applied. allEntries defaults to entries, so the flag matters only where
    * allEntries is overridden.
    */
   default int applyAndCount(final boolean direct) {
      List<RuleChange> entires = (direct ? this.entries() : this.allEntries()).toList();
      entires.forEach(entry -> entry.apply(ChangeKind.APPLY));
      return entires.size();
   }

   static <T extends RuleChange> MapCodec<RuleChange> toBaseMapCodec(final MapCodec<T> codec) {
      return (MapCodec<RuleChange>)codec;
   }

   static <T extends RuleChange> Codec<RuleChange> toBaseCodec(final Codec<T> codec) {
      return (Codec<RuleChange>)codec;
   }
}
