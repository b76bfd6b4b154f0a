/*
 * Keeps a table of character substitutions, stored as code points and serialised with Codec.INT,
 * and applies it through mapCharacter. collectChanges proposes random candidate pairs. The onSet
 * and onRemove hooks keep the Int2IntMap in step with the rules that are applied. activeChanges
 * turns that map back into rule changes, and describe builds a translatable message from one pair.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class CharacterMappingRules extends AbstractRuleSet<Integer, Integer> {
   private static String[] decodedStrings;
   /**
    * Maps code point to code point; any key not present maps to itself in mapCharacter.
    */
   private final Int2IntMap mappings = new Int2IntOpenHashMap();

   static {
      decodedStrings = new String[1];
      initStrings();
   }

   @Override
   protected void onRemove(Integer key) {
      this.mappings.remove(key);
   }

   // Decodes an obfuscated string in place using a rolling key.
   private static String decodeString(char[] chars, long key, int seed) {
      int state = 0x238DD23A ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 255;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long) shift;
      }

      return new String(chars);
   }

   public CharacterMappingRules() {
      super(Codec.INT, Codec.INT);
   }

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
      // The generator is endless. A rejected candidate becomes an empty Optional, which flatMap
      // drops, so limit(count) counts only accepted changes. Candidates are not checked against
      // each other, so one stream can propose the same key twice.
      return Stream.generate(() -> {
         // About 70% of candidates are case swaps of a letter; the rest are arbitrary printable
         // pairs.
         if (random.nextFloat() < 0.7) {
            int from;
            int to;
            // swap the case of a single ASCII letter
            if (random.nextBoolean()) {
               // 65–90 is 'A'–'Z'; for example, 66 ('B') gets the target 98 ('b').
               from = random.nextIntBetweenInclusive(65, 90);
               to = Character.toLowerCase(from);
            } else {
               from = random.nextIntBetweenInclusive(97, 122);
               to = Character.toUpperCase(from);
            }
            // A character that is already mapped is skipped, so a proposal never overwrites an
            // existing rule.
            if (this.mappings.containsKey(from)) {
               return Optional.empty();
            }
            return Optional.of(new AbstractRuleSet.MapRuleChange(from, to));
         }
         // map one printable ASCII character to another
         int from = random.nextIntBetweenInclusive(32, 126);
         // The source is drawn from 32–126, space through '~'; an already-mapped source is
         // rejected here, before a target is drawn.
         if (this.mappings.containsKey(from)) {
            return Optional.empty();
         }
         int to = random.nextIntBetweenInclusive(32, 126);
         // An identity pair would have no effect, so it is rejected; the draw is discarded rather
         // than retried.
         if (from == to) {
            return Optional.empty();
         }
         return Optional.of(new AbstractRuleSet.MapRuleChange(from, to));
      }).flatMap(Optional::stream).limit(count).map((change) -> (RuleChange) change);
   }

   @Override
   protected void onSet(Integer key, Integer value) {
      this.mappings.put(key, value);
   }

   @Override
   public Stream<RuleChange> activeChanges() {
      // Builds one MapRuleChange per map entry, so the order follows the hash map, not insertion.
      return this.mappings.entrySet().stream().map((entry) -> new AbstractRuleSet.MapRuleChange(entry.getKey(), entry.getValue()));
   }

   private static void initStrings() {
      decodedStrings[0] = decodeString("".toCharArray(), 0xf55b8d8bedd718f9L ^ 0xf55b8d8bedd770d4L, -817311089 ^ 302642679);
   }

   @Override
   protected Component describe(Integer key, Integer value) {
      // Key and value become the translation's two arguments, each turned into a string by
      // Character.toString(int).
      return Component.translatable(decodedStrings[0], Character.toString(key.intValue()), Character.toString(value.intValue()));
   }

   public int mapCharacter(int character) {
      // A character with no rule passes through unchanged; with only 97→65 mapped, 98 returns 98
      // and 97 returns 65.
      return this.mappings.getOrDefault(character, character);
   }
}
