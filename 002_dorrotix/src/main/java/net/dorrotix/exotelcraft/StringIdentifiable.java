/*
 * Lets types with a serialized name be found by that name and encoded with DataFixerUpper codecs.
 * createNameLookup picks a map or a linear scan by array size. The codec factories pass that
 * lookup and an index mapping to StringRepresentableCodec, which joins a name codec and an integer
 * id codec through ExtraCodecs.orCompressed. EnumCodec uses the ordinal as the id and adds byName,
 * and createKeyable exposes the names as keys.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

public interface StringIdentifiable {
   // Above this many values, name lookups go through a map instead of a linear scan
   int MAP_LOOKUP_THRESHOLD = 16;

   /**
    * Uses the identity transform, so stored names match getSerializedName exactly.
    */
   static <E extends Enum<E> & StringIdentifiable> StringIdentifiable.EnumCodec<E> enumCodecOf(Supplier<E[]> enumValues) {
      return createEnumCodec(enumValues, name -> name);
   }

   /**
    * Names should be unique. Above the threshold, Collectors.toMap throws IllegalStateException on
    * a duplicate; at or below it, the first match in array order wins.
    */
   String getSerializedName();

   static <T extends StringIdentifiable> Function<String, T> createNameLookup(
      T[] strings, Function<String, String> nameTransform
   ) {
      // Strictly greater: 16 values still use the scan, and 17 build a map.
      if (strings.length > MAP_LOOKUP_THRESHOLD) {
         Map<String, T> map = Arrays.stream(strings)
            .collect(Collectors.toMap(stringIdentifiable -> nameTransform.apply(stringIdentifiable.getSerializedName()), stringIdentifiable -> stringIdentifiable));
         // A null or unknown name yields null.
         return string -> string == null ? null : map.get(string);
      } else {
         return string -> {
            for (T stringIdentifiable : strings) {
               // The transform runs on every compared value at each call, while the map branch
               // applies it once at build time. The input string itself is never transformed.
               if (nameTransform.apply(stringIdentifiable.getSerializedName()).equals(string)) {
                  return stringIdentifiable;
               }
            }

            return null;
         };
      }
   }

   static <E extends Enum<E> & StringIdentifiable> StringIdentifiable.EnumCodec<E> createEnumCodec(
      Supplier<E[]> enumValues, Function<String, String> nameTransform
   ) {
      // The supplier is called once; the lookup and the codec share this same array.
      E[] enums = enumValues.get();
      Function<String, E> function = createNameLookup(enums, nameTransform);
      return new StringIdentifiable.EnumCodec<>(enums, function);
   }

   static <T extends StringIdentifiable> CodecUtil<T> createStringCodec(Supplier<T[]> elementsSupplier) {
      T[] stringIdentifiables = elementsSupplier.get();
      Function<String, T> function = createNameLookup(stringIdentifiables, string -> string);
      // Ids come from each element's position in the list, matching the map[int_] lookup used when
      // decoding.
      ToIntFunction<T> toIntFunction = Util.createIndexLookup(Arrays.asList(stringIdentifiables));
      return new StringIdentifiable.StringRepresentableCodec<>(stringIdentifiables, function, toIntFunction);
   }

   static Keyable createKeyable(final StringIdentifiable[] values) {
      return new Keyable() {
         @Override
         public <T> Stream<T> keys(DynamicOps<T> ops) {
            // Keys come out in array order, one ops string per value.
            return Arrays.stream(values).map(StringIdentifiable::getSerializedName).map(ops::createString);
         }
      };
   }

   public static class EnumCodec<E extends Enum<E> & StringIdentifiable> extends StringIdentifiable.StringRepresentableCodec<E> {
      private final Function<String, E> nameLookup;

      /**
       * Returns null when no value has this name or the name is null.
       */
      public @Nullable E byName(@Nullable String string) {
         return this.nameLookup.apply(string);
      }

      public EnumCodec(E[] strings, Function<String, E> function) {
         // The id is the ordinal, but decoding reads map[id], so the supplied array must be in
         // declaration order, as values() returns it.
         super(strings, function, enum_ -> enum_.ordinal());
         this.nameLookup = function;
      }

      /**
       * Falls back to enum_ when the name is null or unknown, e.g. byName("x", A) gives A if no
       * value is named "x".
       */
      public E byName(@Nullable String string, E enum_) {
         return Objects.requireNonNullElse(this.byName(string), enum_);
      }
   }

   public static class StringRepresentableCodec<S extends StringIdentifiable> implements CodecUtil<S> {
      private final Codec<S> codec;

      public StringRepresentableCodec(S[] map, Function<String, S> nameToEntry, ToIntFunction<S> entryToId) {
      // orCompressed writes ids for compressed ops and names otherwise.
      this.codec = ExtraCodecs.orCompressed(
         Codec.stringResolver(StringIdentifiable::getSerializedName, nameToEntry),
         ExtraCodecs.idResolverCodec(entryToId, int_ -> int_ >= 0 && int_ < map.length ? map[int_] : null, (int) ((long) 593487334 ^ -593487335))
      );
      }

      @Override
      public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
            // Delegates to the combined codec; the cast only re-types its result.
            return (DataResult<Pair<S, T>>)this.codec.decode(ops, input);
      }

      @Override
      public <T> DataResult<T> encode(S string, DynamicOps<T> ops, T object2) {
            return (DataResult<T>)this.codec.encode(string, ops, object2);
      }
   }
}
