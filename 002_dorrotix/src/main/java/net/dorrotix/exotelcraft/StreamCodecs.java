/*
 * Builds a StreamCodec for a value of seven parts from seven part codecs, seven getters and a
 * composer that rebuilds the value. decode reads the parts from the buffer in the order 1 to 7 and
 * hands them to the composer. encode takes each part from the value with its getter and writes it
 * in that same order.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Function7;

import java.util.function.Function;

import net.minecraft.network.codec.StreamCodec;

public class StreamCodecs {
    public static <B, C, T1, T2, T3, T4, T5, T6, T7> StreamCodec<B, C> composite(
            final StreamCodec<? super B, T1> codec1,
            final Function<C, T1> getter1,
            final StreamCodec<? super B, T2> codec2,
            final Function<C, T2> getter2,
            final StreamCodec<? super B, T3> codec3,
            final Function<C, T3> getter3,
            final StreamCodec<? super B, T4> codec4,
            final Function<C, T4> getter4,
            final StreamCodec<? super B, T5> codec5,
            final Function<C, T5> getter5,
            final StreamCodec<? super B, T6> codec6,
            final Function<C, T6> getter6,
            final StreamCodec<? super B, T7> codec7,
            final Function<C, T7> getter7,
            final Function7<T1, T2, T3, T4, T5, T6, T7, C> composer) {
        return new StreamCodec<>() {
            @Override
            public C decode(B buffer) {
                // Every part is read from the same buffer, one after another. The read order must
                // match the write order in encode, or each codec will read another part's bytes.
                T1 object = codec1.decode(buffer);
                T2 object2 = codec2.decode(buffer);
                T3 object3 = codec3.decode(buffer);
                T4 object4 = codec4.decode(buffer);
                T5 object5 = codec5.decode(buffer);
                T6 object6 = codec6.decode(buffer);
                T7 object7 = codec7.decode(buffer);
                return composer.apply(object, object2, object3, object4, object5, object6, object7);
            }

            @Override
            public void encode(B buffer, C value) {
                // Each getter pulls its part from the value just before the paired codec writes
                // it. Swapping a codec/getter pair changes the wire layout.
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
                codec3.encode(buffer, getter3.apply(value));
                codec4.encode(buffer, getter4.apply(value));
                codec5.encode(buffer, getter5.apply(value));
                codec6.encode(buffer, getter6.apply(value));
                codec7.encode(buffer, getter7.apply(value));
            }
        };
    }
}
