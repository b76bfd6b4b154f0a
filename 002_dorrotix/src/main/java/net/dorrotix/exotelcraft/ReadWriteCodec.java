/*
 * Turns a plain read/write pair into codec decode and encode. Decode pairs read's value with an
 * empty remainder, and encode merges write's output into the prefix as a primitive.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface ReadWriteCodec<A> extends CodecUtil<A> {
    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> dynamicOps, T input) {
        return this.read(dynamicOps, input).map((value) -> Pair.of(value, dynamicOps.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> dynamicOps, T prefix) {
        return dynamicOps.mergeToPrimitive(prefix, this.write(dynamicOps, input));
    }

    <T> T write(DynamicOps<T> ops, A value);

    <T> DataResult<A> read(DynamicOps<T> ops, T input);
}
