/*
 * Holds a numeric rule whose value is a tick duration, starting at 24000, and picks the changes a
 * caller may apply to it. collectChanges can offer halving (only above 100) and always offers
 * doubling. rollCount turns the current value into a whole number of rolls. The two format methods
 * build translatable text from the tick counts, using message keys that the static initializer
 * fills in before any instance exists.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringUtil;

public class DurationLootEntry extends CounterRule.Simple {
   private static String[] strings = new String[2];
   private static final int MAX_ROLLS = 100;

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource randomsource, int count) {
      int duration = this.getCurrentValue();
      Stream.Builder<RuleChange> rules = Stream.builder();
      // For values of 100 or less, only the doubling change is offered.
      if (duration > 100) {
         if (randomsource.nextBoolean()) {
            // (~duration + 1) is two's-complement negation, so this is -duration / 2, truncated
            // toward zero. For example, 24000 gives -12000 and 101 gives -50.
            int decrement = (~duration + 1) / 2;
            rules.accept(this.relativeChange(decrement));
         }
      }

      // Adding the current value to itself doubles it, e.g. 24000 becomes 48000. The builder keeps
      // insertion order, so any halving change comes first in the stream.
      rules.accept(this.relativeChange(duration));
      return rules.build();
   }

   @Override
   public Component formatSingle(int ticks) {
      // formatTickDuration is given 20 ticks per second, so 1200 ticks reads as one minute.
      return Component.translatable(strings[1], StringUtil.formatTickDuration(ticks, 20.0F));
   }

   public int rollCount(RandomSource random) {
      // The result is 24000 divided by the current value. At the default 24000 it is exactly 1.0,
      // so rollCount always returns 1.
      float durationSeconds = 24000.0F / this.getCurrentValue();
      int wholeRolls = Mth.floor(durationSeconds);
      // The ratio is rounded up with a probability equal to its fractional part, so the average
      // roll count matches the ratio. For example, a value of 10000 gives 2.4, which returns 3
      // about 40% of the time and 2 otherwise.
      if (random.nextFloat() < Mth.frac(durationSeconds)) {
         wholeRolls++;
      }

      return wholeRolls;
   }

   public DurationLootEntry() {
      super(24000);
   }

   @Override
   public Component formatRange(int from, int to) {
      // Uses the range message key with two arguments, both formatted at 20 ticks per second.
      return Component.translatable(strings[0], StringUtil.formatTickDuration(from, 20.0F), StringUtil.formatTickDuration(to, 20.0F));
   }

   // Decodes an obfuscated string in place using the given key and seed.
   private static String decodeString(char[] chars, long key, int seed) {
      int mask = 0xA0231B5A ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         mask = index + (~((mixed ^ offset) - 1) * seed & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = 0xFF & index;
         int high = seed >>> ~(shift - 1);
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      initStrings();
   }

   private static void initStrings() {
      strings[0] = decodeString(
            ""
                  .toCharArray(),
            0x163ACL,
            0x523F4E43
      );
      strings[1] = decodeString(
            ""
                  .toCharArray(),
            0xD388L,
            0xBF4A964D
      );
   }
}
