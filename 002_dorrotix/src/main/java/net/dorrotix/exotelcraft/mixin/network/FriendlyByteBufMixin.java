/*
 * Adds the PacketBufExtensions read and write helpers to FriendlyByteBuf and appends an optional
 * owner UUID to the wire form of block positions and block hit results. Each write helper puts
 * down a prefix, then the values: a boolean for optionals, a VarInt count for maps and
 * collections, a VarInt id for registry entries. The matching read helper takes them back in the
 * same order. The owner hooks run at the tail of the vanilla methods only while hardcoreRuleActive
 * is off, so both ends must agree on that flag or every later field is read out of step.
 */
package net.dorrotix.exotelcraft.mixin.network;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.IntFunction;

import net.dorrotix.exotelcraft.BufferIo;
import net.dorrotix.exotelcraft.ComponentSerializers;
import net.dorrotix.exotelcraft.DataResults;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.PacketBufExtensions;
import net.dorrotix.exotelcraft.UuidOwnable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FriendlyByteBuf.class, priority = 1)
public abstract class FriendlyByteBufMixin extends ByteBuf implements PacketBufExtensions {

    /**
     * readWithCodec calls this with an unlimited heap accounter, so no size cap applies to the
     * tag.
     */
    @Shadow public abstract @Nullable Tag readNbt(NbtAccounter unlimited);

    @Override
    public <T> T readWithCodec(DynamicOps<Tag> nbtOps, Codec<T> codec) {
        // The tag is kept in a local so that a failed parse can report both the error message and
        // the tag it came from in the DecoderException.
        Tag tag = this.readNbt(NbtAccounter.unlimitedHeap());
        return DataResults.unwrapResult(codec.parse(nbtOps, tag), string -> new DecoderException("Failed to decode: " + string + " " + tag));
    }

    @Override
    public <T> void write(BufferIo.Writer<T> writer, T object) {
        // Once the mixin is applied, this is the FriendlyByteBuf itself, and the cast through
        // Object only satisfies the compiler.
        writer.accept((FriendlyByteBuf) (Object) this, object);
    }

    @Override
    public <T> T read(BufferIo.Reader<T> reader) {
        return reader.apply((FriendlyByteBuf) (Object) this);
    }

    @Override
    public <T> void writeOptional(Optional<T> optional, BufferIo.Writer<T> writer) {
        // Layout is one boolean, then the value only when present, and readOptional reads that
        // boolean to decide whether to call the reader.
        if (optional.isPresent()) {
            this.writeBoolean(true);
            writer.accept((FriendlyByteBuf) (Object) this, optional.get());
        } else {
            this.writeBoolean(false);
        }

    }

    @Override
    public <T> Optional<T> readOptional(BufferIo.Reader<T> reader) {
        return this.readBoolean() ? Optional.of(reader.apply((FriendlyByteBuf) (Object) this)) : Optional.empty();
    }

    @Override
    public Component readComponent() {
        // The JSON text may be at most 262144 characters, the same limit writeComponent uses, and
        // a parse result of null becomes a DecoderException.
        final Component component = ComponentSerializers.ComponentSerializer.fromJsonString(this.readUtf(262144));
        if (component == null) {
            throw new DecoderException("Received unexpected null component");
        }
        return component;
    }

    @Override
    public FriendlyByteBuf writeComponent(Component component) {
        return this.writeUtf(ComponentSerializers.ComponentSerializer.toJsonString(component), 262144);
    }

    @Override
    public <K, V, M extends Map<K, V>> M readMap(IntFunction<M> mapFactory, BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader) {
        int i = this.readVarInt();
        // The count comes off the wire, so the capacity hint is capped at the bytes left: a count
        // of 1000000 with 20 readable bytes pre-sizes for 20 entries, while the loop still runs
        // the full count.
        M map = mapFactory.apply(Math.min(i, this.readableBytes()));

        for(int j = 0; j < i; ++j) {
            K object = keyReader.apply((FriendlyByteBuf) (Object) this);
            V object2 = valueReader.apply((FriendlyByteBuf) (Object) this);
            map.put(object, object2);
        }

        return map;
    }

    @Override
    public <K, V> Map<K, V> readMap(BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader) {
        return this.readMap(Maps::newHashMapWithExpectedSize, keyReader, valueReader);
    }

    @Override
    public <K, V> void writeMap(Map<K, V> map, BufferIo.Writer<K> keyWriter, BufferIo.Writer<V> valueWriter) {
        // A VarInt size comes first, then key and value alternately in the map's iteration order,
        // the layout both readMap overloads expect.
        this.writeVarInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept((FriendlyByteBuf) (Object) this, key);
            valueWriter.accept((FriendlyByteBuf) (Object) this, value);
        });
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public <T> T readById(IdMap<T> idMap) {
        int i = this.readVarInt();
        // Whatever byId gives for the id is returned as is, null included, unlike the Holder
        // overload, which throws.
        return idMap.byId(i);
    }

    @Override
    public <T> Holder<T> readById(IdMap<Holder<T>> idMap, BufferIo.Reader<T> reader) {
        int i = this.readVarInt();
        // Wire value 0 marks a value written inline; any other value is the registry id plus one,
        // so 6 looks up id 5.
        if (i == 0) {
            return Holder.direct(reader.apply((FriendlyByteBuf) (Object) this));
        } else {
            Holder<T> holder = idMap.byId(i - 1);
            if (holder == null) {
                // The message shows the wire value, one more than the id looked up.
                throw new IllegalArgumentException("Can't find element with id " + i);
            } else {
                return holder;
            }
        }
    }

    @Override
    public <T> void writeId(IdMap<T> idMap, T object) {
        int i = idMap.getId(object);
        // getId gives -1 for an object the map does not know, and it is rejected before anything
        // is written.
        if (i == -1) {
            throw new IllegalArgumentException("Can't find id for '" + object + "' in map " + idMap);
        } else {
            this.writeVarInt(i);
        }
    }

    @Override
    public <T> void writeId(IdMap<Holder<T>> idMap, Holder<T> holder, BufferIo.Writer<T> writer) {
        // This mirrors the Holder readById: a registered holder goes out as its id plus one, and a
        // direct holder as 0 followed by its value from the writer.
        switch (holder.kind()) {
            case REFERENCE:
                int i = idMap.getId(holder);
                if (i == -1) {
                    throw new IllegalArgumentException("Can't find id for '" + holder.value() + "' in map " + idMap);
                }
                this.writeVarInt(i + 1);
                break;
            case DIRECT:
                this.writeVarInt(0);
                writer.accept((FriendlyByteBuf) (Object) this, holder.value());
        }

    }

    @Override
    public <T, C extends Collection<T>> C exotelcraft$readCollection(IntFunction<C> collectionFactory, StreamDecoder<? super FriendlyByteBuf, T> elementDecoder) {
        int i = this.readVarInt();
        // The capacity is capped as in readMap, and elements are added in wire order, so a list
        // keeps the writer's order.
        C collection = collectionFactory.apply(Math.min(i, this.readableBytes()));

        for(int j = 0; j < i; ++j) {
            collection.add(elementDecoder.decode((FriendlyByteBuf) (Object) this));
        }

        return collection;
    }

    @Override
    public <T> void exotelcraft$writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> elementEncoder) {
        this.writeVarInt(collection.size());

        for(T element : collection) {
            elementEncoder.encode((FriendlyByteBuf) (Object) this, element);
        }
    }

    @Override
    public <T> List<T> exotelcraft$readList(StreamDecoder<? super FriendlyByteBuf, T> elementDecoder) {
        // The ArrayList factory receives the already capped count as its capacity.
        return this.exotelcraft$readCollection(Lists::newArrayListWithCapacity, elementDecoder);
    }

    @Override
    public <K, V, M extends Map<K, V>> M exotelcraft$readMap(IntFunction<M> mapFactory, StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        int i = this.readVarInt();
        M map = mapFactory.apply(Math.min(i, this.readableBytes()));

        for(int j = 0; j < i; ++j) {
            K key = keyReader.decode((FriendlyByteBuf) (Object) this);
            V value = valueReader.decode((FriendlyByteBuf) (Object) this);
            map.put(key, value);
        }

        return map;
    }

    @Override
    public <K, V> Map<K, V> exotelcraft$readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        return this.exotelcraft$readMap(Maps::newHashMapWithExpectedSize, keyReader, valueReader);
    }

    @Override
    public <K, V> void exotelcraft$writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
        this.writeVarInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.encode((FriendlyByteBuf) (Object) this, key);
            valueWriter.encode((FriendlyByteBuf) (Object) this, value);
        });
    }

    /**
     * These shadows bind to the target's real methods, and the placeholder bodies never run.
     */
    @Shadow public String readUtf(int maxLength) {return null;}
    @Shadow public FriendlyByteBuf writeUtf(String string, int maxLength) {return null;}
    @Shadow public FriendlyByteBuf writeVarInt(int value) {return null;}
    @Shadow public int readVarInt() {return 0;}
    @Shadow public abstract BlockPos readBlockPos();
    @Shadow public abstract FriendlyByteBuf writeBlockPos(BlockPos pos);
    @Shadow public abstract FriendlyByteBuf writeEnum(Enum<?> value);
    @Shadow public abstract <T extends Enum<T>> T readEnum(Class<T> enumClass);
    @Shadow public abstract UUID readUUID();
    @Shadow public abstract FriendlyByteBuf writeUUID(UUID uuid);

    /**
     * This runs after the vanilla fields are written and appends a boolean, plus the UUID when the
     * hit result has an owner. The hit result is cast to UuidOwnable.
     */
    @Inject(method = "writeBlockHitResult", at = @At("TAIL"))
    public void exotelcraft_writeBlockHitResult(BlockHitResult blockHitResult, CallbackInfo info) {
        if(!ExotelMod.getInstance().hardcoreRuleActive){
            UuidOwnable ownable = (UuidOwnable) blockHitResult;
            if (ownable.getOwnerUuid() != null){
                this.writeBoolean(true);
                this.writeUUID(ownable.getOwnerUuid());
            } else {
                this.writeBoolean(false);
            }
        }
    }

    @Inject(method = "readBlockHitResult", at = @At("TAIL"))
    public void exotelcraft_readBlockHitResult(CallbackInfoReturnable<BlockHitResult> cir) {
        // The suffix is read in the writer's order, and when the flag is false nothing more is
        // consumed and setOwnerUuid is not called.
        if(!ExotelMod.getInstance().hardcoreRuleActive){
            BlockHitResult blockHitResult = cir.getReturnValue();
            boolean hasOwner = this.readBoolean();
            if (hasOwner){
                UUID uuid = this.readUUID();
                ((UuidOwnable) blockHitResult).setOwnerUuid(uuid);
            }
        }
    }

    @Inject(method = "writeBlockPos(Lio/netty/buffer/ByteBuf;Lnet/minecraft/core/BlockPos;)V", at = @At("TAIL"))
    private static void exotelcraft_writeBlockPos(ByteBuf byteBuf, BlockPos blockPos, CallbackInfo info) {
        // This static form works on a plain ByteBuf: a flag, then the UUID as most and least
        // significant longs, so a position grows by 17 bytes with an owner and by 1 without.
        if(!ExotelMod.getInstance().hardcoreRuleActive){
            OwnerUuidHolder holder = (OwnerUuidHolder) blockPos;
            if (holder.getOwnerUuid() != null){
                byteBuf.writeBoolean(true);
                byteBuf.writeLong(holder.getOwnerUuid().getMostSignificantBits());
                byteBuf.writeLong(holder.getOwnerUuid().getLeastSignificantBits());
            } else {
                byteBuf.writeBoolean(false);
            }
        }
    }

    @Inject(method = "readBlockPos(Lio/netty/buffer/ByteBuf;)Lnet/minecraft/core/BlockPos;", at = @At("TAIL"))
    private static void exotelcraft_readBlockPos(ByteBuf byteBuf, CallbackInfoReturnable<BlockPos> cir) {
        if(!ExotelMod.getInstance().hardcoreRuleActive){
            BlockPos blockPos = cir.getReturnValue();
            boolean hasOwner = byteBuf.readBoolean();
            if (hasOwner){
                // Java evaluates constructor arguments left to right, so the first long read
                // becomes the most significant bits, matching the write order.
                UUID uuid = new UUID(byteBuf.readLong(), byteBuf.readLong());
                ((OwnerUuidHolder) blockPos).setOwnerUuid(uuid);
            }
        }
    }
}
