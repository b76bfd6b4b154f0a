package net.dorrotix.exotelcraft.more;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;

import net.dorrotix.exotelcraft.BufferIo;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Declares buffer read and write operations built on BufferIo reader and writer callbacks. They
 * cover single values, optionals, maps, chat components, id-mapped values and holders, and
 * codec-encoded values through Tag ops. Reads and writes come in matching pairs, so data written
 * with one writer must be read back with the matching reader in the same order.
 */
public interface FriendlyByteBufMore {
    <T> void write(BufferIo.Writer<T> writer, T value);

    <T> T read(BufferIo.Reader<T> reader);

    <T> void writeOptional(Optional<T> optional, BufferIo.Writer<T> writer);

    <T> Optional<T> readOptional(BufferIo.Reader<T> reader);

    /**
     * Reads a chat component; it pairs with writeComponent below.
     */
    Component readComponent();

    /**
     * Returns a FriendlyByteBuf rather than void, so writes can be chained.
     */
    FriendlyByteBuf writeComponent(Component component);

    <K, V, M extends Map<K, V>> M readMap(IntFunction<M> mapFactory, BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);

    <K, V> Map<K, V> readMap(BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);

    <K, V> void writeMap(Map<K, V> map, BufferIo.Writer<K> keyWriter, BufferIo.Writer<V> valueWriter);

    /**
     * Marked Nullable, so callers of this plain id read must handle a null result; the holder
     * overload that takes a reader carries no such mark.
     */
    @Nullable
    <T> T readById(IdMap<T> idMap);

    <T> Holder<T> readById(IdMap<Holder<T>> idMap, BufferIo.Reader<T> reader);

    <T> void writeId(IdMap<T> idMap, T value);

    <T> void writeId(IdMap<Holder<T>> idMap, Holder<T> holder, BufferIo.Writer<T> writer);

    <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec);

    <T> void writeWithCodec_2(DynamicOps<Tag> ops, Codec<T> codec, T value);
}
