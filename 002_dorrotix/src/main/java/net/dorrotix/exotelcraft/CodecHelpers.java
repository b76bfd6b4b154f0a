/*
 * Collects reusable DataFixerUpper codecs: a one-character string codec, codecs that store an int
 * pair or an int-to-int map as 64-bit longs, a builder for JSON-backed codecs (used here for chat
 * components), a map field codec that treats a missing key as empty, and helpers that attach
 * lifecycles to a codec's results. The pair and map codecs share one layout: the first int goes in
 * the low 32 bits and the second int in the high 32 bits. The lifecycle helpers hand the work to
 * LifecycleResultFunction, which sets the lifecycle after decoding or encoding has run.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.PrimitiveCodec;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntIntImmutablePair;
import it.unimi.dsi.fastutil.ints.IntIntPair;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;

public class CodecHelpers extends ExtraCodecs {
   /**
    * Passes the same function for both directions, so decoded and encoded values are given the
    * same lifecycle.
    */
   public static <E> CodecUtil<E> mapResultWithLifecycle(CodecUtil<E> codec, Function<E, Lifecycle> safeToStable) {
      return mapResultWithLifecycles(codec, safeToStable, safeToStable);
   }

   public static final PrimitiveCodec<Character> charCodec = new PrimitiveCodec<>() {
      private static String[] strings = new String[1];

      static {
         initStrings();
      }

      public <T> DataResult<Character> read(DynamicOps<T> ops, T input) {
         // Only the first character of the stored string is kept; any further characters are
         // dropped when reading.
         return ops.getStringValue(input).map((str) -> str.charAt(0));
      }

      @Override
      public <T> T write(DynamicOps<T> ops, Character value) {
         // Writes the character back as a one-character string, so a round trip through read
         // returns the same value.
         return ops.createString(String.valueOf(value));
      }

      @Override
      public String toString() {
         return strings[0];
      }

      private static void initStrings() {
         strings[0] = decode("".toCharArray(), 0x1537L, 0x6910B72F);
      }

      // Decodes an encoded string constant in place.
      private static String decode(char[] chars, long key, int seed) {
         int state = 0xE35D271F ^ seed;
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
   };

   public static Codec<IntIntPair> intIntPairCodec() {
      // Packs the first int into the low half and the second into the high half, e.g. (-1, 2)
      // becomes 0x00000002FFFFFFFF. On read, intValue() takes the low 32 bits (-1) and the
      // arithmetic shift by 32 yields 2. The mask is needed because widening -1 sign-extends to
      // all ones, which would otherwise overwrite the second int's bits.
      return Codec.LONG.xmap((pair) -> new IntIntImmutablePair(pair.intValue(), (int)(pair >> 32)), (pair) -> (long)pair.firstInt() & 4294967295L | (long)pair.secondInt() << 32);
   }

   public static Codec<Int2IntMap> int2IntMapCodec() {
      return Codec.LONG_STREAM.xmap((stream) -> {
         Int2IntOpenHashMap map = new Int2IntOpenHashMap();
         // Uses the same layout as intIntPairCodec. If two longs share a low half, put overwrites
         // the earlier entry, so the last one read wins.
         stream.forEach((pair) -> map.put((int)pair, (int)(pair >> 32)));
         return map;
      }, (map) -> {
         LongArrayList list = new LongArrayList();
         // The mask stops a negative key from sign-extending into the value's high 32 bits,
         // exactly as in intIntPairCodec.
         map.forEach((firstInt, secondInt) -> list.add(firstInt.intValue() & 4294967295L | secondInt.longValue() << 32));
         // The longs follow the map's iteration order, so the encoded order carries no meaning.
         return LongStream.of(list.toArray(new long[0]));
      });
   }

   public static final Codec<Component> componentCodec = jsonCodec(ComponentSerializers.ComponentSerializer::fromJsonTree, ComponentSerializers.ComponentSerializer::toJsonTree);

   public static <T> Codec<T> jsonCodec(Function<JsonElement, T> from, Function<T, JsonElement> to) {
      // Converts the two plain functions into DataResult form. A JsonParseException while reading
      // and an IllegalArgumentException while writing become error results carrying the exception
      // message; any other exception is not caught and propagates.
      return ExtraCodecs.JSON.flatXmap((element) -> {
         try {
            return DataResult.success(from.apply(element));
         } catch (JsonParseException e) {
            Objects.requireNonNull(e);
            return DataResult.error(e::getMessage);
         }
      }, (value) -> {
         try {
            return DataResult.success(to.apply(value));
         } catch (IllegalArgumentException e) {
            Objects.requireNonNull(e);
            return DataResult.error(e::getMessage);
         }
      });
   }

   public static <E> CodecUtil<E> mapResultWithLifecycles(CodecUtil<E> codec, Function<E, Lifecycle> safeToStable, Function<E, Lifecycle> stableToSafe) {
      // The first function is applied to decoded values and the second to values being encoded,
      // matching the LifecycleResultFunction constructor order.
      return codec.mapResultOld(new LifecycleResultFunction<>(safeToStable, stableToSafe));
   }

   public static <A> MapCodec<Optional<A>> strictOptionalField(Codec<A> codec, String name) {
      return new StrictOptionalFieldCodec<>(name, codec);
   }

   /**
    * Reads and writes one named entry of a map as an Optional. A missing key decodes to empty, and
    * an empty Optional writes nothing.
    */
   static final class StrictOptionalFieldCodec<A> extends MapCodec<Optional<A>> {
      private final String name;
      private final Codec<A> elementCodec;
      private static String[] strings;

      static {
         strings = new String[3];
         initStrings();
      }

      public StrictOptionalFieldCodec(String name, Codec<A> elementCodec) {
         this.name = name;
         this.elementCodec = elementCodec;
      }

      private static void initStrings() {
         strings[0] = decode("".toCharArray(), 0x168A3L, 0x5854AE97);
         strings[1] = decode("".toCharArray(), 0x88C5L, 0x6D48E81F);
         strings[2] = decode("".toCharArray(), 0x1604CL, 0x4ADA6DBF);
      }

      // Decodes an encoded string constant in place.
      private static String decode(char[] chars, long key, int seed) {
         int state = 0x61B0E9D2 ^ seed;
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
      public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
         T value = input.get(this.name);
         // Only an absent key yields an empty Optional. A key that is present but fails to parse
         // returns the element codec's error instead of falling back to empty.
         return value == null ? DataResult.success(Optional.empty()) : this.elementCodec.parse(ops, value).map(Optional::of);
      }

      @Override
      public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
         // For an empty input the prefix is returned unchanged, so no entry is written for this
         // name.
         return input.isPresent() ? prefix.add(this.name, this.elementCodec.encodeStart(ops, input.get())) : prefix;
      }

      public <T> Stream<T> keys(DynamicOps<T> ops) {
         // Reports exactly one key, the field name, which matches the only entry decode reads and
         // encode writes.
         return Stream.of(ops.createString(this.name));
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            if (other instanceof StrictOptionalFieldCodec) {
               StrictOptionalFieldCodec<?> that = (StrictOptionalFieldCodec)other;
               // Two instances are equal only when both the field name and the element codec are
               // equal, consistent with hashCode below.
               return Objects.equals(this.name, that.name) && Objects.equals(this.elementCodec, that.elementCodec);
            } else {
               return false;
            }
         }
      }

      @Override
      public int hashCode() {
         return Objects.hash(this.name, this.elementCodec);
      }

      @Override
      public String toString() {
         // Builds the text from the strings set up in the static initializer, with the field name
         // and the element codec inserted between them.
         return strings[0] + this.name + strings[2] + this.elementCodec + strings[1];
      }
   }
}
