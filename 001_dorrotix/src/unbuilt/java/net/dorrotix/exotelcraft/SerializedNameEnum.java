/*
 * Builds codecs for types that expose a serialized name. The factory methods read the values array
 * once and build a name lookup: linear for up to 16 values, a hash map above that. IndexedCodec
 * wraps the lookup, writing names normally and integer indexes in compressed formats. EnumCodec
 * uses the enum ordinal as that index and adds by-name lookups, while createIndexedCodec uses
 * position in the values array.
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

public interface SerializedNameEnum {
   int linearSearchLimit = 16;

   String getSerializedName();

   static <E extends Enum<E> & SerializedNameEnum> EnumCodec<E> createEnumCodec(Supplier<E[]> valuesSupplier) {
      return createMappedEnumCodec(valuesSupplier, name -> name);
   }

   /**
    * The mapper affects only decoding and byName. Lookups compare input against mapped names,
    * while encoding writes the unmapped serialized name.
    */
   static <E extends Enum<E> & SerializedNameEnum> EnumCodec<E> createMappedEnumCodec(Supplier<E[]> valuesSupplier, Function<String, String> nameMapper) {
      E[] values = valuesSupplier.get();
      Function<String, E> function = createNameLookup(values, nameMapper);
      return new EnumCodec<>(values, function);
   }

   static <T extends SerializedNameEnum> IndexedCodec<T> createIndexedCodec(Supplier<T[]> valuesSupplier) {
      T[] values = valuesSupplier.get();
      Function<String, T> function = createNameLookup(values, name -> name);
      ToIntFunction<T> tointfunction = Util.createIndexLookup(Arrays.asList(values));
      return new IndexedCodec<>(values, function, tointfunction);
   }

   // Small value sets are searched linearly; larger ones go through a map.
   static <T extends SerializedNameEnum> Function<String, T> createNameLookup(T[] values, Function<String, String> nameMapper) {
      if (values.length > 16) {
         // Collectors.toMap throws IllegalStateException when two values map to the same name, so
         // mapped names must be unique once there are more than 16 values.
         Map<String, T> map = Arrays.stream(values).collect(Collectors.toMap(value -> {
            return nameMapper.apply(value.getSerializedName());
         }, value -> {
            return value;
         }));
         return name -> {
            return name == null ? null : map.get(name);
         };
      } else {
         // A null name matches nothing here, because equals is called on the stored name. In both
         // branches an unknown name yields null.
         return name -> {
            for(T t : values) {
               if (nameMapper.apply(t.getSerializedName()).equals(name)) {
                  return t;
               }
            }

            return null;
         };
      }
   }

   /**
    * Keys are the raw serialized names, with no mapper applied.
    */
   static Keyable createKeyable(final SerializedNameEnum[] values) {
      return new Keyable() {
         public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Arrays.stream(values).map(SerializedNameEnum::getSerializedName).map(ops::createString);
         }
      };
   }

   public static class EnumCodec<E extends Enum<E> & SerializedNameEnum> extends IndexedCodec<E> {
      private final Function<String, E> nameLookup;

      public EnumCodec(E[] values, Function<String, E> nameLookup) {
         // The index is the ordinal, so compressed data depends on the declaration order of the
         // constants.
         super(values, nameLookup, value -> ((E)value).ordinal());
         this.nameLookup = nameLookup;
      }

      @Nullable
      public E byName(@Nullable String name) {
         return (E)(this.nameLookup.apply(name));
      }

      /**
       * Falls back to defaultValue both for a null name and for an unknown one.
       */
      public E byNameOrDefault(@Nullable String name, E defaultValue) {
         return Objects.requireNonNullElse(this.byName(name), defaultValue);
      }
   }

   public static class IndexedCodec<S extends SerializedNameEnum> implements ExtendedCodec<S> {
      private final Codec<S> codec;

      public IndexedCodec(S[] values, Function<String, S> nameLookup, ToIntFunction<S> indexLookup) {
         // Indexes outside 0 to length minus one resolve to null and are rejected on decode. -1 is
         // given as the not-found id.
         this.codec = ExtraCodecs.orCompressed(Codec.stringResolver(SerializedNameEnum::getSerializedName, nameLookup), ExtraCodecs.idResolverCodec(indexLookup, index -> {
            return index >= 0 && index < values.length ? values[index] : null;
         }, -1));
      }

      @Override
      public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
         return this.codec.decode(ops, input);
      }

      /**
       * encode delegates here, so a subclass overriding encodeValue changes encoding for every
       * caller.
       */
      public <T> DataResult<T> encodeValue(S value, DynamicOps<T> ops, T prefix) {
         return this.codec.encode(value, ops, prefix);
      }

      @Override
      public <T> DataResult<T> encode(S value, DynamicOps<T> ops, T prefix) {
         return this.encodeValue(value, ops, prefix);
      }
   }
}
