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

import org.jetbrains.annotations.Nullable;

/**
 * Additional read and write methods for a packet buffer
 */
public interface PacketBufExtensions {
    /**
     * Writes a component
     */
    FriendlyByteBuf writeComponent(Component component);

    /**
     * Reads a component
     */
    Component readComponent();

    /**
     * Gets element by ID
     */
    @Nullable
    <T> T readById(IdMap<T> registry);

    /**
     * Writes a value with the given writer
     */
    <T> void write(BufferIo.Writer<T> writer, T t);

    /**
     * Reads element by ID
     */
    <T> Holder<T> readById(IdMap<Holder<T>> registry, BufferIo.Reader<T> entryDecoder);

    /**
     * Reads something from the buffer
     */
    <T> T read(BufferIo.Reader<T> reader);

    /**
     * Writes optional
     */
    <T> void writeOptional(Optional<T> value, BufferIo.Writer<T> writer);

    /**
     * Reads optional
     */
    <T> Optional<T> readOptional(BufferIo.Reader<T> reader);

    /**
     * Reads something from the buffer with a codec
     */
    <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec);

    /**
     * Reads a map
     */
    <K, V> Map<K, V> readMap(BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);

    /**
     * Reads a map
     */
    <K, V, M extends Map<K, V>> M readMap(IntFunction<M> mapFactory, BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader);

    /**
     * Writes element by id
     */
    <T> void writeId(IdMap<Holder<T>> registry, Holder<T> value, BufferIo.Writer<T> entryEncoder);

    /**
     * Writes element by id
     */
    <T> void writeId(IdMap<T> registry, T value);

    /**
     * Writes a map
     */
    <K, V> void writeMap(Map<K, V> map, BufferIo.Writer<K> keyWriter, BufferIo.Writer<V> valueWriter);

    /**
     * Reads a collection with a stream decoder
     */
    <T, C extends Collection<T>> C exotelcraft$readCollection(IntFunction<C> collectionFactory, StreamDecoder<? super FriendlyByteBuf, T> elementDecoder);

    /**
     * Writes a collection with a stream encoder
     */
    <T> void exotelcraft$writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> elementEncoder);

    /**
     * Reads a list with a stream decoder
     */
    <T> List<T> exotelcraft$readList(StreamDecoder<? super FriendlyByteBuf, T> elementDecoder);

    /**
     * Reads a map with stream decoders
     */
    <K, V, M extends Map<K, V>> M exotelcraft$readMap(IntFunction<M> mapFactory, StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader);

    /**
     * Reads a map with stream decoders
     */
    <K, V> Map<K, V> exotelcraft$readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader);

    /**
     * Writes a map with stream encoders
     */
    <K, V> void exotelcraft$writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter);
}
