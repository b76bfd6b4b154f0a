/*
 * Extends the DataFixerUpper Codec with default combinators that wrap an existing codec rather
 * than rebuild it. Each wrapper is an anonymous ExtendedCodec whose delegate field captures the
 * outer codec. It forwards encode and decode to that codec, then adjusts the DataResult by
 * replacing its lifecycle or passing it through a ResultFunction. The dispatch variants all reach
 * DispatchMapCodec, each only fixing the key name and lifting plain getters into DataResults. The
 * static factories build codecs from a supplier or from a separate encoder and decoder, and a
 * shared key type handles plain string keys.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.Supplier;

public interface ExtendedCodec<A> extends Codec<A> {

    /** Returns a codec whose encode and decode results carry the given lifecycle. */
    default ExtendedCodec<A> withLifecycle(final Lifecycle lifecycle) {
        return new ExtendedCodec<A>() {

            // Captures the codec this method was called on, so the wrapper forwards to it rather
            // than to itself.
            private ExtendedCodec delegate = ExtendedCodec.this;
                           @Override
               public final  <T> DataResult<T> encode(final A                 input, final DynamicOps<T> ops,                     final T prefix) {

                                 // setLifecycle replaces the lifecycle on success and error
                                 // results alike, so the delegate's own lifecycle is discarded.
                                 return delegate.      encode(input,                      ops,                                  prefix).setLifecycle(lifecycle);

                             }
                                 @Override
                     public final <T>    DataResult<Pair<A, T>>               decode(final DynamicOps<T> ops,         final T input) {

                                 return delegate.decode(ops, input).setLifecycle(lifecycle);
                             }

           @Override
          public final String toString() {
            // Reports the delegate's name, so the wrapper cannot be told apart from it in logs or
            // error text.
            return delegate.toString();
          }
        };

    }

    /**
     * Key type that reads and writes plain string values through the given ops.
     */
    KeyType<String> stringKeyType = new KeyType() {
        // Holds the single decoded name that toString returns.
        private static String[] encodedStrings;

        static {
            initEncodedStrings();
        }

                    @Override
         public final DataResult readValue(final DynamicOps ops, final Object input) {
                // getStringValue gives an error result when the input is not a string, so a
                // non-string key fails decoding instead of throwing.
                return ops.getStringValue(input);
            }

        @Override
        public final String toString() {
            return encodedStrings[0];
        }

                           @Override
         public final  Object  writeValue( final DynamicOps ops, final  Object key) {
                // The cast throws ClassCastException when a non-String key is passed, which the
                // raw KeyType type allows.
                return ops.createString((String) key);
            }

        // Same in-place character transform as in CustomParticles: XOR with a rotating mask, the
        // key's low bits and the complemented index.
        private static String decodeString(char[] array, long keyHash, int seed) {
    int maskA = seed;

    for (int i = 0; i < array.length; ++i) {
      array[i] = (char) (array[i] ^ ((maskA ^ (int) keyHash) ^ ~i));
      maskA = Integer.rotateLeft(maskA, 3) ^ (i * 1850440538);
      keyHash ^= (long) i;
    }

    return new String(array);
  }

  private static void fillEncodedStrings() {
    encodedStrings[0] =
        decodeString("".toCharArray(), (long) (0xc8fc3856c7977048L ^ 0xc63d3c6d7bf694daL), 1863262143);
  }

  private static void initEncodedStrings() {
    // The static block runs this when the anonymous class initializes, so the slot is filled
    // before any toString call.
    encodedStrings = new String[1];
    fillEncodedStrings();
  }
    };

    /** Wraps encoding and decoding with the given result function. */
    default ExtendedCodec<A> withResultMapping(final ResultFunction<A> codecResultFunction) {
        return new ExtendedCodec<A>() {
            private ExtendedCodec delegate = ExtendedCodec.this;

                @Override
                public    final     <T>    DataResult<T>                    encode(final  A   input, final DynamicOps<T> ops,                     final T     prefix) {
                      // The delegate encodes first; coApply then gets the ops, the original input
                      // and that result, and whatever it returns becomes this wrapper's result.
                      return     codecResultFunction.coApply(ops, input, delegate. encode(input,                       ops,                        prefix));
                  }
                                 @Override
                     public final <T>    DataResult<Pair<A, T>>               decode(final DynamicOps<T> ops,          final T input) {
                                 // Decoding mirrors encoding through apply, which sees the raw
                                 // input alongside the delegate's decode result.
                                 return codecResultFunction.apply(ops,  input, delegate.decode(ops, input));
                             }

               @Override
          public final String toString() {
            // Appends the function's own toString, so nested wrappers read as a chain.
            return delegate + "[mapResult " + codecResultFunction + "]";
          }
        };
    }

    static <A> Codec<A> ofConstant(final A value) {
        // The lambda returns the same captured instance on every decode, so a mutable value would
        // be shared by all decoded results.
        return ofSupplier(() -> value);
    }

    static <A> Codec<A> ofSupplier(final Supplier<A> supplier) {
        // MapCodec.unit reads no fields: decoding succeeds with the supplier's value whatever the
        // input, and encoding adds nothing to the prefix.
        return MapCodec.unit(supplier).codec();
    }

    default <E> Codec<E> dispatch(final Function<? super E, ? extends A> typeGetter,
                                                               final Function<? super A, ? extends Codec<? extends E>> codecGetter) {
        return dispatchWithKey("type", typeGetter, codecGetter);
    }

    default <E> Codec<E> dispatchWithKey(final String typeKey, final Function<? super E, ? extends A> typeGetter,
                                               final Function<? super A, ? extends Codec<? extends E>> codecGetter) {
        // DataResult::success on its own yields results with the experimental lifecycle, which is
        // what sets this path apart from dispatchSimple.
        return dispatchWithResults(typeKey, typeGetter.andThen(DataResult::success), codecGetter.andThen(DataResult::success));
    }

    /** Like {@code dispatch}, but both lookups report a stable lifecycle. */
    default <E>    Codec<E>  dispatchSimple(final Function<? super   E,      ? extends       A>       typeGetter,
                                     final Function<? super A,      ? extends Codec<? extends E>> codecGetter) {
        return dispatchWithResults("type", o -> DataResult.success(typeGetter.apply(o), Lifecycle.stable()), o -> DataResult.success((Codec<? extends E>) codecGetter.apply(o), Lifecycle.stable()));
    }

    default <E>   Codec<E> dispatchWithResults(final String typeKey,
            final Function<? super E,      ? extends      DataResult<? extends         A>>    typeGetter,
                                              final Function<? super A, ? extends DataResult<? extends Codec<? extends E>>> codecGetter) {
        // Passes this codec as the codec for the type value, together with the key and the two
        // result getters, and turns the map codec into a full Codec.
        return new DispatchMapCodec<  >(typeKey,  this, typeGetter, codecGetter).codec();
    }

    default <E> MapCodec<E> mapDispatch(final Function<? super E, ? extends A> typeGetter,
                                                               final Function<? super A, ? extends Codec<? extends E>> codecGetter) {
        return mapDispatchWithKey("type", typeGetter, codecGetter);
    }

    default <E>      MapCodec<E>             mapDispatchWithKey(final String typeKey,
                                                          final Function<? super E,          ? extends A>                  typeGetter,
                                                          final Function<? super A, ? extends Codec<? extends E>> codecGetter) {
        // Same construction as dispatchWithKey, but it returns the MapCodec itself, so its fields
        // can be merged into an enclosing map codec.
        return new DispatchMapCodec<>(typeKey, this, typeGetter.andThen(DataResult::success), codecGetter.andThen(DataResult::success));
    }


    /**
     * For defining intermediate operations between types
     */
    default <S> ExtendedCodec<S> refineWithFlatMap(Function<? super A, ? extends DataResult<? extends S>> flatMapper,
            final Function<? super S, ? extends A> comapper) {
        // Encoding maps S back to A with comapper and then encodes; decoding reads an A and hands
        // it to flatMapper, whose error result fails the decode. E.g. an integer codec refined to
        // positive values would reject -1 on decode while encoding needs no check.
        return fromEncoderDecoder(comap(comapper), flatMap(flatMapper), toString() + "[comapFlatMapped]");
    }

    /**
     * For defining intermediate operations between types
     */
    default <S> ExtendedCodec<S> mapAndFlatComap(final Function<? super A, ? extends S> mapper, final Function<? super S, ? extends DataResult<? extends A>> flatComapper) {
        // The mirror of refineWithFlatMap: decoding converts every A with mapper and cannot fail
        // in that step, while encoding runs flatComapper and fails when it returns an error.
        return fromEncoderDecoder(flatComap(flatComapper), map(mapper), toString() + "[flatComapMapped]");
    }

    default ExtendedCodec<A> stableLifecycle() {
        // Marks every result from the wrapped codec stable, whatever lifecycle the delegate
        // reported.
        return withLifecycle(Lifecycle.stable());
    }

    /** Builds a codec from a separate encoder and decoder, named by the given string. */
    static <A> ExtendedCodec<A> fromEncoderDecoder(final Encoder<A> encoder, final Decoder<A> decoder, final String name) {

                 // Keeps no delegate; each method forwards straight to the matching half, and the
                 // given name becomes toString.
                 return new ExtendedCodec<A>() {
                @Override
                public final <T> DataResult<Pair<A, T>> decode(final DynamicOps<T> ops, final T input) {
                    return decoder.decode(ops, input);
                }

                @Override
                       public final <T> DataResult<T> encode(final A input, final DynamicOps<T> ops, final T prefix) {
                                return encoder.encode(input, ops, prefix);
                            }

                  @Override
          public final String toString() {
            return name;
          }
        };
    }

}
