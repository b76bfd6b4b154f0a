/*
 * Implements Codec.ResultFunction so that a result's lifecycle is computed from the value itself:
 * decodeLifecycle is consulted after a successful decode, and encodeLifecycle after every encode.
 * CodecHelpers.mapResultWithLifecycles creates it with the safe-to-stable function for decoding
 * and the stable-to-safe function for encoding.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;

import java.util.function.Function;

class LifecycleResultFunction<E> implements Codec.ResultFunction<E> {
   private static String[] strings;
   final Function<E, Lifecycle> decodeLifecycle;
   final Function<E, Lifecycle> encodeLifecycle;

   static {
      strings = new String[3];
      initStrings();
   }

   LifecycleResultFunction(Function<E, Lifecycle> decodeLifecycle, Function<E, Lifecycle> encodeLifecycle) {
      this.decodeLifecycle = decodeLifecycle;
      this.encodeLifecycle = encodeLifecycle;
   }

   @Override
   public <T> DataResult<Pair<E, T>> apply(DynamicOps<T> ops, T input, DataResult<Pair<E, T>> result) {
      // When decoding produced a value, the lifecycle is replaced with one chosen from the decoded
      // value. Errors, which have no full result, are passed on unchanged.
      return result.result().map((pair) -> {
         return result.setLifecycle(this.decodeLifecycle.apply(pair.getFirst()));
      }).orElse(result);
   }

   @Override
   public <T> DataResult<T> coApply(DynamicOps<T> ops, E input, DataResult<T> result) {
      // Runs even when encoding failed, since the lifecycle depends only on the input value and
      // not on the encoded output.
      return result.setLifecycle(this.encodeLifecycle.apply(input));
   }

   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0x137F8L, 0x59F64945);
      strings[1] = decode("".toCharArray(), 0x15BD1L, 0x0154FB74);
      strings[2] = decode("".toCharArray(), 0x12973L, 0xD5AB3340);
   }

   // Decodes an encoded string constant in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = 0x4A6FE663 ^ seed;
      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 255;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= shift;
      }
      return new String(chars);
   }

   @Override
   public String toString() {
      // Includes both lifecycle functions, placed between strings set up in the static
      // initializer.
      return strings[2] + this.decodeLifecycle + strings[1] + this.encodeLifecycle + strings[0];
   }
}
