// Stand-in for Minecraft's FriendlyByteBuf: only the members this mod uses.
package net.minecraft.network;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;
import com.mojang.serialization.Codec;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.IntFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.resources.Identifier;

/**
 * Wraps a Netty ByteBuf and forwards the ByteBuf calls to it, adding Minecraft's varint, string,
 * UUID, collection and tag encodings on top. Unlike Minecraft's class, tags and codec values cross
 * the buffer as length-prefixed JSON text built through JsonOps, not as binary NBT, so bytes
 * written here do not follow the real game's wire format.
 */
public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public static int readVarInt(ByteBuf buffer) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public static ByteBuf writeVarInt(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
        return buffer;
    }

    public int readVarInt() {
        return readVarInt(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        writeVarInt(this, value);
        return this;
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }

    /**
     * The hit location is read as three absolute doubles here, whereas Minecraft's version reads
     * three floats taken as offsets from the block position, so the two layouts differ in size and
     * meaning.
     */
    public BlockHitResult readBlockHitResult() {
        BlockPos pos = readBlockPos();
        Direction direction = readEnum(Direction.class);
        Vec3 location = new Vec3(readDouble(), readDouble(), readDouble());
        return new BlockHitResult(location, direction, pos, readBoolean());
    }

    /**
     * Writes the same absolute-double layout that readBlockHitResult here expects, not Minecraft's
     * float offsets from the block position.
     */
    public void writeBlockHitResult(BlockHitResult hitResult) {
        writeBlockPos(hitResult.getBlockPos());
        writeEnum(hitResult.getDirection());
        writeDouble(hitResult.getLocation().x);
        writeDouble(hitResult.getLocation().y);
        writeDouble(hitResult.getLocation().z);
        writeBoolean(hitResult.isInside());
    }

    public UUID readUUID() {
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        return enumClass.getEnumConstants()[readVarInt()];
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public long[] readLongArray() {
        // The length comes straight from the varint with no bound; Minecraft's readLongArray
        // throws when the length exceeds what the readable bytes can hold.
        long[] array = new long[readVarInt()];
        for (int i = 0; i < array.length; i++) array[i] = readLong();
        return array;
    }

    public FriendlyByteBuf writeLongArray(long[] array) {
        writeVarInt(array.length);
        for (long l : array) writeLong(l);
        return this;
    }

    public Identifier readIdentifier() {
        return Identifier.parse(readUtf());
    }

    public FriendlyByteBuf writeIdentifier(Identifier id) {
        return writeUtf(id.toString());
    }

    public String readUtf() {
        // No length limit applies here; Minecraft's readUtf throws for strings longer than 32767
        // characters, and its writeUtf refuses them as well.
        byte[] bytes = new byte[readVarInt()];
        readBytes(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /**
     * A false flag gives null, and JSON that converts to anything other than a compound also gives
     * null; Minecraft's readNbt instead reads a binary tag under a size quota.
     */
    public CompoundTag readNbt() {
        if (!readBoolean()) return null;
        JsonElement json = JsonParser.parseString(readUtf());
        return JsonOps.INSTANCE.convertTo(NbtOps.INSTANCE, json) instanceof CompoundTag tag ? tag : null;
    }

    /**
     * Writes a boolean flag and then JSON text; Minecraft writes the tag as binary NBT, with an
     * end-tag byte standing for null.
     */
    public FriendlyByteBuf writeNbt(Tag tag) {
        writeBoolean(tag != null);
        if (tag != null) writeUtf(NbtOps.INSTANCE.convertTo(JsonOps.INSTANCE, tag).toString());
        return this;
    }

    /**
     * The ops argument is not used: the value is parsed with JsonOps from a JSON string, whereas
     * Minecraft decodes a binary tag through the given ops.
     */
    public <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec) {
        JsonElement json = JsonParser.parseString(readUtf());
        return codec.parse(JsonOps.INSTANCE, json).getOrThrow();
    }

    /**
     * The accounter is ignored, so no size quota applies, unlike Minecraft's version.
     */
    public <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec, NbtAccounter accounter) {
        return readWithCodec(ops, codec);
    }

    /**
     * Encodes with JsonOps and writes the JSON as a string, ignoring ops; Minecraft encodes
     * through the given ops and writes the resulting tag as NBT.
     */
    public <T> void writeWithCodec(DynamicOps<Tag> ops, Codec<T> codec, T value) {
        writeUtf(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString());
    }

    public <T, C extends Collection<T>> C readCollection(IntFunction<C> factory, StreamDecoder<? super FriendlyByteBuf, T> reader) {
        int size = readVarInt();
        C collection = factory.apply(size);
        for (int i = 0; i < size; i++) collection.add(reader.decode(this));
        return collection;
    }

    public <T> void writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        writeVarInt(collection.size());
        for (T value : collection) writer.encode(this, value);
    }

    public <T> List<T> readList(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readCollection(ArrayList::new, reader);
    }

    public <K, V> Map<K, V> readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        int size = readVarInt();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            K key = keyReader.decode(this);
            map.put(key, valueReader.decode(this));
        }
        return map;
    }

    public <K, V> void writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
        writeVarInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.encode(this, key);
            valueWriter.encode(this, value);
        });
    }

    public <T> Optional<T> readOptional(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readBoolean() ? Optional.of(reader.decode(this)) : Optional.empty();
    }

    public <T> void writeOptional(Optional<T> optional, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        writeBoolean(optional.isPresent());
        optional.ifPresent(value -> writer.encode(this, value));
    }

    public <T> T readNullable(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        return readBoolean() ? reader.decode(this) : null;
    }

    public <T> void writeNullable(T value, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        writeBoolean(value != null);
        if (value != null) writer.encode(this, value);
    }

    @Override public FriendlyByteBuf capacity(int a0) { this.source.capacity(a0); return this; }
    @Override public FriendlyByteBuf clear() { this.source.clear(); return this; }
    @Override public FriendlyByteBuf discardReadBytes() { this.source.discardReadBytes(); return this; }
    @Override public FriendlyByteBuf discardSomeReadBytes() { this.source.discardSomeReadBytes(); return this; }
    @Override public FriendlyByteBuf ensureWritable(int a0) { this.source.ensureWritable(a0); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, byte[] a1) { this.source.getBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { this.source.getBytes(a0, a1, a2, a3); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) { this.source.getBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { this.source.getBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { this.source.getBytes(a0, a1, a2, a3); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException { this.source.getBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf getBytes(int a0, java.nio.ByteBuffer a1) { this.source.getBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf markReaderIndex() { this.source.markReaderIndex(); return this; }
    @Override public FriendlyByteBuf markWriterIndex() { this.source.markWriterIndex(); return this; }
    @Override public FriendlyByteBuf readBytes(byte[] a0) { this.source.readBytes(a0); return this; }
    @Override public FriendlyByteBuf readBytes(byte[] a0, int a1, int a2) { this.source.readBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf readBytes(io.netty.buffer.ByteBuf a0) { this.source.readBytes(a0); return this; }
    @Override public FriendlyByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) { this.source.readBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { this.source.readBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException { this.source.readBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf readBytes(java.nio.ByteBuffer a0) { this.source.readBytes(a0); return this; }
    @Override public FriendlyByteBuf readerIndex(int a0) { this.source.readerIndex(a0); return this; }
    @Override public FriendlyByteBuf resetReaderIndex() { this.source.resetReaderIndex(); return this; }
    @Override public FriendlyByteBuf resetWriterIndex() { this.source.resetWriterIndex(); return this; }
    @Override public FriendlyByteBuf retain() { this.source.retain(); return this; }
    @Override public FriendlyByteBuf retain(int a0) { this.source.retain(a0); return this; }
    @Override public FriendlyByteBuf setBoolean(int a0, boolean a1) { this.source.setBoolean(a0, a1); return this; }
    @Override public FriendlyByteBuf setByte(int a0, int a1) { this.source.setByte(a0, a1); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, byte[] a1) { this.source.setBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { this.source.setBytes(a0, a1, a2, a3); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) { this.source.setBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) { this.source.setBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) { this.source.setBytes(a0, a1, a2, a3); return this; }
    @Override public FriendlyByteBuf setBytes(int a0, java.nio.ByteBuffer a1) { this.source.setBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf setChar(int a0, int a1) { this.source.setChar(a0, a1); return this; }
    @Override public FriendlyByteBuf setDouble(int a0, double a1) { this.source.setDouble(a0, a1); return this; }
    @Override public FriendlyByteBuf setFloat(int a0, float a1) { this.source.setFloat(a0, a1); return this; }
    @Override public FriendlyByteBuf setIndex(int a0, int a1) { this.source.setIndex(a0, a1); return this; }
    @Override public FriendlyByteBuf setInt(int a0, int a1) { this.source.setInt(a0, a1); return this; }
    @Override public FriendlyByteBuf setIntLE(int a0, int a1) { this.source.setIntLE(a0, a1); return this; }
    @Override public FriendlyByteBuf setLong(int a0, long a1) { this.source.setLong(a0, a1); return this; }
    @Override public FriendlyByteBuf setLongLE(int a0, long a1) { this.source.setLongLE(a0, a1); return this; }
    @Override public FriendlyByteBuf setMedium(int a0, int a1) { this.source.setMedium(a0, a1); return this; }
    @Override public FriendlyByteBuf setMediumLE(int a0, int a1) { this.source.setMediumLE(a0, a1); return this; }
    @Override public FriendlyByteBuf setShort(int a0, int a1) { this.source.setShort(a0, a1); return this; }
    @Override public FriendlyByteBuf setShortLE(int a0, int a1) { this.source.setShortLE(a0, a1); return this; }
    @Override public FriendlyByteBuf setZero(int a0, int a1) { this.source.setZero(a0, a1); return this; }
    @Override public FriendlyByteBuf skipBytes(int a0) { this.source.skipBytes(a0); return this; }
    @Override public FriendlyByteBuf touch() { this.source.touch(); return this; }
    @Override public FriendlyByteBuf touch(java.lang.Object a0) { this.source.touch(a0); return this; }
    @Override public FriendlyByteBuf writeBoolean(boolean a0) { this.source.writeBoolean(a0); return this; }
    @Override public FriendlyByteBuf writeByte(int a0) { this.source.writeByte(a0); return this; }
    @Override public FriendlyByteBuf writeBytes(byte[] a0) { this.source.writeBytes(a0); return this; }
    @Override public FriendlyByteBuf writeBytes(byte[] a0, int a1, int a2) { this.source.writeBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf writeBytes(io.netty.buffer.ByteBuf a0) { this.source.writeBytes(a0); return this; }
    @Override public FriendlyByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) { this.source.writeBytes(a0, a1); return this; }
    @Override public FriendlyByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) { this.source.writeBytes(a0, a1, a2); return this; }
    @Override public FriendlyByteBuf writeBytes(java.nio.ByteBuffer a0) { this.source.writeBytes(a0); return this; }
    @Override public FriendlyByteBuf writeChar(int a0) { this.source.writeChar(a0); return this; }
    @Override public FriendlyByteBuf writeDouble(double a0) { this.source.writeDouble(a0); return this; }
    @Override public FriendlyByteBuf writeFloat(float a0) { this.source.writeFloat(a0); return this; }
    @Override public FriendlyByteBuf writeInt(int a0) { this.source.writeInt(a0); return this; }
    @Override public FriendlyByteBuf writeIntLE(int a0) { this.source.writeIntLE(a0); return this; }
    @Override public FriendlyByteBuf writeLong(long a0) { this.source.writeLong(a0); return this; }
    @Override public FriendlyByteBuf writeLongLE(long a0) { this.source.writeLongLE(a0); return this; }
    @Override public FriendlyByteBuf writeMedium(int a0) { this.source.writeMedium(a0); return this; }
    @Override public FriendlyByteBuf writeMediumLE(int a0) { this.source.writeMediumLE(a0); return this; }
    @Override public FriendlyByteBuf writeShort(int a0) { this.source.writeShort(a0); return this; }
    @Override public FriendlyByteBuf writeShortLE(int a0) { this.source.writeShortLE(a0); return this; }
    @Override public FriendlyByteBuf writeZero(int a0) { this.source.writeZero(a0); return this; }
    @Override public FriendlyByteBuf writerIndex(int a0) { this.source.writerIndex(a0); return this; }
    @Override public boolean equals(java.lang.Object a0) { return this.source.equals(a0); }
    @Override public boolean getBoolean(int a0) { return this.source.getBoolean(a0); }
    @Override public boolean hasArray() { return this.source.hasArray(); }
    @Override public boolean hasMemoryAddress() { return this.source.hasMemoryAddress(); }
    @Override public boolean isDirect() { return this.source.isDirect(); }
    @Override public boolean isReadOnly() { return this.source.isReadOnly(); }
    @Override public boolean isReadable() { return this.source.isReadable(); }
    @Override public boolean isReadable(int a0) { return this.source.isReadable(a0); }
    @Override public boolean isWritable() { return this.source.isWritable(); }
    @Override public boolean isWritable(int a0) { return this.source.isWritable(a0); }
    @Override public boolean readBoolean() { return this.source.readBoolean(); }
    @Override public boolean release() { return this.source.release(); }
    @Override public boolean release(int a0) { return this.source.release(a0); }
    @Override public byte getByte(int a0) { return this.source.getByte(a0); }
    @Override public byte readByte() { return this.source.readByte(); }
    @Override public byte[] array() { return this.source.array(); }
    @Override public char getChar(int a0) { return this.source.getChar(a0); }
    @Override public char readChar() { return this.source.readChar(); }
    @Override public double getDouble(int a0) { return this.source.getDouble(a0); }
    @Override public double readDouble() { return this.source.readDouble(); }
    @Override public float getFloat(int a0) { return this.source.getFloat(a0); }
    @Override public float readFloat() { return this.source.readFloat(); }
    @Override public int arrayOffset() { return this.source.arrayOffset(); }
    @Override public int bytesBefore(byte a0) { return this.source.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return this.source.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return this.source.bytesBefore(a0, a1, a2); }
    @Override public int capacity() { return this.source.capacity(); }
    @Override public int compareTo(io.netty.buffer.ByteBuf a0) { return this.source.compareTo(a0); }
    @Override public int ensureWritable(int a0, boolean a1) { return this.source.ensureWritable(a0, a1); }
    @Override public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) { return this.source.forEachByte(a0, a1, a2); }
    @Override public int forEachByte(io.netty.util.ByteProcessor a0) { return this.source.forEachByte(a0); }
    @Override public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) { return this.source.forEachByteDesc(a0, a1, a2); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor a0) { return this.source.forEachByteDesc(a0); }
    @Override public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return this.source.getBytes(a0, a1, a2, a3); }
    @Override public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException { return this.source.getBytes(a0, a1, a2); }
    @Override public int getInt(int a0) { return this.source.getInt(a0); }
    @Override public int getIntLE(int a0) { return this.source.getIntLE(a0); }
    @Override public int getMedium(int a0) { return this.source.getMedium(a0); }
    @Override public int getMediumLE(int a0) { return this.source.getMediumLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return this.source.getUnsignedMedium(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return this.source.getUnsignedMediumLE(a0); }
    @Override public int getUnsignedShort(int a0) { return this.source.getUnsignedShort(a0); }
    @Override public int getUnsignedShortLE(int a0) { return this.source.getUnsignedShortLE(a0); }
    @Override public int hashCode() { return this.source.hashCode(); }
    @Override public int indexOf(int a0, int a1, byte a2) { return this.source.indexOf(a0, a1, a2); }
    @Override public int maxCapacity() { return this.source.maxCapacity(); }
    @Override public int maxWritableBytes() { return this.source.maxWritableBytes(); }
    @Override public int nioBufferCount() { return this.source.nioBufferCount(); }
    @Override public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return this.source.readBytes(a0, a1, a2); }
    @Override public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException { return this.source.readBytes(a0, a1); }
    @Override public int readInt() { return this.source.readInt(); }
    @Override public int readIntLE() { return this.source.readIntLE(); }
    @Override public int readMedium() { return this.source.readMedium(); }
    @Override public int readMediumLE() { return this.source.readMediumLE(); }
    @Override public int readUnsignedMedium() { return this.source.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return this.source.readUnsignedMediumLE(); }
    @Override public int readUnsignedShort() { return this.source.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return this.source.readUnsignedShortLE(); }
    @Override public int readableBytes() { return this.source.readableBytes(); }
    @Override public int readerIndex() { return this.source.readerIndex(); }
    @Override public int refCnt() { return this.source.refCnt(); }
    @Override public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException { return this.source.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return this.source.setBytes(a0, a1, a2, a3); }
    @Override public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException { return this.source.setBytes(a0, a1, a2); }
    @Override public int setCharSequence(int a0, java.lang.CharSequence a1, java.nio.charset.Charset a2) { return this.source.setCharSequence(a0, a1, a2); }
    @Override public int writableBytes() { return this.source.writableBytes(); }
    @Override public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException { return this.source.writeBytes(a0, a1); }
    @Override public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return this.source.writeBytes(a0, a1, a2); }
    @Override public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException { return this.source.writeBytes(a0, a1); }
    @Override public int writeCharSequence(java.lang.CharSequence a0, java.nio.charset.Charset a1) { return this.source.writeCharSequence(a0, a1); }
    @Override public int writerIndex() { return this.source.writerIndex(); }
    @Override public io.netty.buffer.ByteBuf asReadOnly() { return this.source.asReadOnly(); }
    @Override public io.netty.buffer.ByteBuf copy() { return this.source.copy(); }
    @Override public io.netty.buffer.ByteBuf copy(int a0, int a1) { return this.source.copy(a0, a1); }
    @Override public io.netty.buffer.ByteBuf duplicate() { return this.source.duplicate(); }
    @Override public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) { return this.source.order(a0); }
    @Override public io.netty.buffer.ByteBuf readBytes(int a0) { return this.source.readBytes(a0); }
    @Override public io.netty.buffer.ByteBuf readRetainedSlice(int a0) { return this.source.readRetainedSlice(a0); }
    @Override public io.netty.buffer.ByteBuf readSlice(int a0) { return this.source.readSlice(a0); }
    @Override public io.netty.buffer.ByteBuf retainedDuplicate() { return this.source.retainedDuplicate(); }
    @Override public io.netty.buffer.ByteBuf retainedSlice() { return this.source.retainedSlice(); }
    @Override public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) { return this.source.retainedSlice(a0, a1); }
    @Override public io.netty.buffer.ByteBuf slice() { return this.source.slice(); }
    @Override public io.netty.buffer.ByteBuf slice(int a0, int a1) { return this.source.slice(a0, a1); }
    @Override public io.netty.buffer.ByteBuf unwrap() { return this.source.unwrap(); }
    @Override public io.netty.buffer.ByteBufAllocator alloc() { return this.source.alloc(); }
    @Override public java.lang.CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) { return this.source.getCharSequence(a0, a1, a2); }
    @Override public java.lang.CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) { return this.source.readCharSequence(a0, a1); }
    @Override public java.lang.String toString() { return this.source.toString(); }
    @Override public java.lang.String toString(int a0, int a1, java.nio.charset.Charset a2) { return this.source.toString(a0, a1, a2); }
    @Override public java.lang.String toString(java.nio.charset.Charset a0) { return this.source.toString(a0); }
    @Override public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) { return this.source.internalNioBuffer(a0, a1); }
    @Override public java.nio.ByteBuffer nioBuffer() { return this.source.nioBuffer(); }
    @Override public java.nio.ByteBuffer nioBuffer(int a0, int a1) { return this.source.nioBuffer(a0, a1); }
    @Override public java.nio.ByteBuffer[] nioBuffers() { return this.source.nioBuffers(); }
    @Override public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) { return this.source.nioBuffers(a0, a1); }
    @Override public java.nio.ByteOrder order() { return this.source.order(); }
    @Override public long getLong(int a0) { return this.source.getLong(a0); }
    @Override public long getLongLE(int a0) { return this.source.getLongLE(a0); }
    @Override public long getUnsignedInt(int a0) { return this.source.getUnsignedInt(a0); }
    @Override public long getUnsignedIntLE(int a0) { return this.source.getUnsignedIntLE(a0); }
    @Override public long memoryAddress() { return this.source.memoryAddress(); }
    @Override public long readLong() { return this.source.readLong(); }
    @Override public long readLongLE() { return this.source.readLongLE(); }
    @Override public long readUnsignedInt() { return this.source.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return this.source.readUnsignedIntLE(); }
    @Override public short getShort(int a0) { return this.source.getShort(a0); }
    @Override public short getShortLE(int a0) { return this.source.getShortLE(a0); }
    @Override public short getUnsignedByte(int a0) { return this.source.getUnsignedByte(a0); }
    @Override public short readShort() { return this.source.readShort(); }
    @Override public short readShortLE() { return this.source.readShortLE(); }
    @Override public short readUnsignedByte() { return this.source.readUnsignedByte(); }
}
