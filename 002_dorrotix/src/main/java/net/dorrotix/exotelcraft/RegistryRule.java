/*
 * A rule whose value is either a key from a game registry or a random long seed. It starts at a
 * fixed default key, and Change objects swap the current value in or back out. collectChanges
 * proposes candidate changes, and the codec writes a change as either a key field or a long field.
 * getRandomHolderFor resolves the current value for an entity: a key looks up that entry, while a
 * seed picks a random entry per entity.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.dorrotix.exotelcraft.util.ModUtil;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public abstract class RegistryRule<T> implements RuleSource {
   private final ResourceKey<? extends Registry<T>> registryKey;
   Either<ResourceKey<T>, Long> currentValue;
   final Either<ResourceKey<T>, Long> defaultValue;
   private final MapCodec ruleCodec;
   private static final MapCodec<Long> longCodec;
   final Component enabledName;
   final Component disabledName;
   private static String[] encodedStrings = new String[2];

   static {
      initEncodedStrings();
      longCodec = Codec.LONG.fieldOf(encodedStrings[0]);
   }

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer pserver, RandomSource prandom, int ppossible) {
      // lookupOrThrow throws if the server has no registry for this key.
      Registry<T> registry = pserver.registryAccess().lookupOrThrow(this.registryKey);
      List<RuleChange> list = new ArrayList<>();
      // Three seed changes are always offered alongside the registry picks below.
      list.add(new RegistryRule.Change(Either.right(prandom.nextLong())));
      list.add(new RegistryRule.Change(Either.right(prandom.nextLong())));
      list.add(new RegistryRule.Change(Either.right(prandom.nextLong())));

      // At least 10 draws are made even when ppossible is smaller. A draw that finds nothing adds
      // no entry, and the same key can be drawn more than once.
      for(int j = 0; j < Math.max(10, ppossible); ++j) {
         registry.getRandom(prandom).ifPresent(holder -> list.add(new RegistryRule.Change(Either.left(holder.key()))));
      }

      // Shuffling before the limit mixes seeds and keys. With ppossible 2, the result can be any
      // two of up to 13 candidates rather than always the first two seeds.
      ModUtil.shuffle(list, prandom);
      return list.stream().limit(ppossible);
   }

   public Optional<Holder.Reference<T>> getRandomHolderFor(Entity pentity) {
      Registry<T> registry = pentity.level.registryAccess().lookupOrThrow(this.registryKey);
      // A key resolves directly through registry get and is empty if absent. A seed is XORed with
      // the entity's UUID hash so that each entity gets its own pick: seed 5 with hash 3 seeds a
      // new RandomSource with 6.
      return this.currentValue.map(registry::get, (seed) -> {
         long i = seed ^ pentity.getUUID().hashCode();
         return registry.getRandom(RandomSource.create(i));
      });
   }

   protected abstract Component getKeyName(ResourceKey<T> key);

   private static void initEncodedStrings() {
      encodedStrings[0] = decodeString("\u6d2f\ucdc4\u27bf\uf7eb".toCharArray(), 0xa3b7d4f58a7aa142L ^ 0xa3b7d4f58a7b9f80L, 342225561 ^ 873103669);
      encodedStrings[1] = decodeString("\u511b\u486c\u0cce\u6392\u12d2".toCharArray(), 0xe9ea6f7442de0760L ^ 0xe9ea6f7442deae24L, -183482429 ^ 1237104844);
   }

   public MapCodec<RuleChange> codec() {
      return RuleSource.wrapMapCodec(this.ruleCodec);
   }

   public Stream<RuleChange> activeChanges() {
      // Only a value that differs from the default counts as active, so a rule at its default
      // reports no changes.
      return this.currentValue.equals(this.defaultValue) ? Stream.empty() : Stream.of(new RegistryRule.Change(this.currentValue));
   }

   // Decodes the characters in place; mask, key and seed change with every character.
   private static String decodeString(char[] chars, long key, int seed) {
      int mask = (30504875 ^ 1252964653) ^ seed;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = mask ^ (int) key ^ ~index;
         int spread = seed - index * chars.length;
         mask = index | -(mixed ^ spread) * seed;
         chars[index] = (char)(chars[index] ^ mask);
         int shift = index & 255;
         seed = Integer.rotateLeft(seed, shift);
         key ^= shift;
      }

      return new String(chars);
   }

   protected RegistryRule(ResourceKey<? extends Registry<T>> rkey, Component pecomponent, Component pdcomponent, ResourceKey<T> pdresourceKey) {
      this.enabledName = pecomponent;
      this.disabledName = pdcomponent;
      this.defaultValue = Either.left(pdresourceKey);
      this.currentValue = this.defaultValue;
      this.registryKey = rkey;
      // Keys are stored under encodedStrings[1] and seeds under the static longCodec field.
      // mapEither takes whichever field is present, and the inverse unwraps a Change back to its
      // Either.
      MapCodec<ResourceKey<T>> mapcodec = ResourceKey.codec(this.registryKey).fieldOf(encodedStrings[1]);
      this.ruleCodec = Codec.mapEither(mapcodec, longCodec).xmap(RegistryRule.Change::new, (prg) -> {
         return prg.value;
      });
   }

   public class Change implements RuleChange.Simple {
      final Either<ResourceKey<T>, Long> value;

      public Change(Either<ResourceKey<T>, Long> pnumber) {
         this.value = pnumber;
      }

      public void apply(ChangeKind kind) {
         // APPLY sets this change's value, while REVERT returns to the default rather than to
         // whatever was held before the apply.
         RegistryRule.this.currentValue = switch (kind) {
            case APPLY -> this.value;
            case REVERT -> RegistryRule.this.defaultValue;
         };
      }

      public RuleSource rule() {
         return RegistryRule.this;
      }

      public Component description() {
         // Key changes are named by the subclass. A seed change shows enabledName when it is not
         // the current value and disabledName when it already is.
         return this.value.map(RegistryRule.this::getKeyName, value1 -> !RegistryRule.this.currentValue.equals(this.value) ? RegistryRule.this.enabledName : RegistryRule.this.disabledName);
      }
   }
}
