package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public interface EntryProvider {
   MapCodec<PlayerAction> codec2();

   Stream<PlayerAction> entries();

   default Stream<PlayerAction> allEntries() {
      return this.entries();
   }

   Stream<PlayerAction> generateEntries(MinecraftServer server, RandomSource rng, int size);

   default int applyAndCount(final boolean direct) {
      List<PlayerAction> entires = (direct ? this.entries() : this.allEntries()).toList();
      entires.forEach(entry -> entry.apply(ClickAction.APPLY));
      return entires.size();
   }

   static <T extends PlayerAction> MapCodec<PlayerAction> toBaseMapCodec(final MapCodec<T> codec) {
      return (MapCodec<PlayerAction>)codec;
   }

   static <T extends PlayerAction> Codec<PlayerAction> toBaseCodec(final Codec<T> codec) {
      return (Codec<PlayerAction>)codec;
   }
}
