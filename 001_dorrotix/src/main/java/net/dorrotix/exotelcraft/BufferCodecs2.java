/*
 * Declares paired read and write operations over a network byte buffer for these kinds of data:
 * plain values, optionals, maps, id-mapped values and holders, chat components, Vec3 positions,
 * codec-decoded NBT and collections. Two families coexist. One takes BufferIo.Reader and
 * BufferIo.Writer callbacks. The exotelcraft$-prefixed one takes StreamDecoder and StreamEncoder
 * instances over FriendlyByteBuf. A value can only be read back by the read method that matches
 * the write used, called in the same order.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;

import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface BufferCodecs2 {
    <T> void write(BufferIo.Writer<T> writer, T value);
    <T> T read(BufferIo.Reader<T> reader);
    <T> void writeOptional(Optional<T> value, BufferIo.Writer<T> writer);
    <T> Optional<T> readOptional(BufferIo.Reader<T> reader);
    Component readComponent();
    /**
     * Unlike the other write methods, it returns a FriendlyByteBuf instead of void.
     */
    FriendlyByteBuf writeComponent(Component component);
    <K, V, M extends Map<K, V>> M readMap(IntFunction<M> factory, BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);
    <K, V> Map<K, V> readMap(BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);
    <K, V> void writeMap(Map<K, V> value, BufferIo.Writer<K> keyWriter, BufferIo.Writer<V> valueWriter);
    /**
     * This single-argument lookup is marked nullable, so callers must handle a null result; the
     * Holder overload below carries no such mark.
     */
    @Nullable
    <T> T readById(IdMap<T> holderLookup);
    <T> Holder<T> readById(IdMap<Holder<T>> holderLookup, BufferIo.Reader<T> reader);
    <T> void writeId(IdMap<T> holderLookup, T value);
    <T> void writeId(IdMap<Holder<T>> holderLookup, Holder<T> value, BufferIo.Writer<T> writer);
    <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec);
    Vec3 readVec3();
    void writeVec3(Vec3 vec3);
    <T, C extends Collection<T>> C exotelcraft$readCollection(IntFunction<C> factory, StreamDecoder<? super FriendlyByteBuf, T> reader);
    <T> void exotelcraft$writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> writer);
    <T> List<T> exotelcraft$readList(StreamDecoder<? super FriendlyByteBuf, T> reader);
    <K, V, M extends Map<K, V>> M exotelcraft$readMap(IntFunction<M> factory, StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader);
    <K, V> Map<K, V> exotelcraft$readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader);
    <K, V> void exotelcraft$writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter);
}
