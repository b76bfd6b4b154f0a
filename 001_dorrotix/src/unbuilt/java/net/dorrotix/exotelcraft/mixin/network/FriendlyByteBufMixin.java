/*
 * Adds helper encoders and decoders to FriendlyByteBuf for the BufferCodecs2 interface. Writers
 * and readers are always paired, so each write method and its read counterpart must stay
 * byte-for-byte in step. Collections and maps are prefixed with a var-int count, optionals with a
 * boolean, and holders with a shifted id. The two static block-position hooks append a grid-id
 * suffix to every encoded BlockPos unless hardcoreRuleActive is set.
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
import net.dorrotix.exotelcraft.BufferCodecs2;
import net.dorrotix.exotelcraft.ComponentSerializers;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.DataResults;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FriendlyByteBuf.class, priority = 1)
public abstract class FriendlyByteBufMixin extends ByteBuf implements BufferCodecs2 {
	@Shadow @Nullable
    public abstract Tag readNbt(NbtAccounter accounter);

	@Override
	public <T> T readWithCodec(DynamicOps<Tag> ops, Codec<T> codec) {
		// NBT is read with an unlimited heap accounter, so no size quota applies here. The parsed
		// result is unwrapped, and on failure a DecoderException naming both the error and the raw
		// tag is thrown.
		Tag tag = this.readNbt(NbtAccounter.unlimitedHeap());
		return DataResults.unwrapResult(codec.parse(ops, tag), error -> new DecoderException("Failed to decode: " + error + " " + tag));
	}

	@Override
	public <T> void write(BufferIo.Writer<T> writer, T value) {
		writer.accept((FriendlyByteBuf)(Object)this, value);
	}

	@Override
	public <T> T read(BufferIo.Reader<T> reader) {
		return reader.apply((FriendlyByteBuf)(Object)this);
	}

	@Override
	public <T> void writeOptional(Optional<T> value, BufferIo.Writer<T> element) {
		// Layout is a boolean presence flag followed by the element only when present;
		// readOptional expects exactly this order.
		if (value.isPresent()) {
			this.writeBoolean(true);
			element.accept((FriendlyByteBuf)(Object)this, value.get());
		} else {
			this.writeBoolean(false);
		}
	}

	@Override
	public <T> Optional<T> readOptional(BufferIo.Reader<T> parser) {
		return this.readBoolean() ? Optional.of(parser.apply((FriendlyByteBuf)(Object)this)) : Optional.empty();
	}

	@Override
	public Component readComponent() {
		// Components travel as JSON text of at most 262144 characters. The same limit is used in
		// writeComponent, so both sides agree.
		MutableComponent component = ComponentSerializers.ComponentSerializer.fromJsonString(this.readUtf(262144));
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
	public <K, V, M extends Map<K, V>> M readMap(IntFunction<M> map, BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader) {
		// The claimed count drives the loop, but the initial capacity is capped by the bytes
		// remaining. For example, a count of 1000000 with 20 readable bytes pre-sizes for 20, and
		// the loop then fails on underflow instead of allocating a huge map. Duplicate keys
		// overwrite earlier entries.
		int i = this.readVarInt();
		M m = map.apply(Math.min(i, this.readableBytes()));

		for (int j = 0; j < i; j++) {
			K k = keyReader.apply((FriendlyByteBuf)(Object)this);
			V v = valueReader.apply((FriendlyByteBuf)(Object)this);
			m.put(k, v);
		}

		return m;
	}

	@Override
	public <K, V> Map<K, V> readMap(BufferIo.Reader<K> keyReader, BufferIo.Reader<V> valueReader) {
		return this.readMap(Maps::newHashMapWithExpectedSize, keyReader, valueReader);
	}

	@Override
	public <K, V> void writeMap(Map<K, V> map, BufferIo.Writer<K> keyWriter, BufferIo.Writer<V> valueWriter) {
		// The count comes first, then key and value interleaved per entry, matching readMap's
		// loop.
		this.writeVarInt(map.size());
		map.forEach((key, value) -> {
			keyWriter.accept((FriendlyByteBuf)(Object)this, key);
			valueWriter.accept((FriendlyByteBuf)(Object)this, value);
		});
	}

	@Override
	public <T> @org.jetbrains.annotations.Nullable T readById(IdMap<T> map) {
		int id = this.readVarInt();
		return map.byId(id);
	}

	@Override
	public <T> Holder<T> readById(IdMap<Holder<T>> map, BufferIo.Reader<T> elementReader) {
		// Id 0 means the value follows inline as a direct holder; any other id n refers to
		// registry entry n - 1. For example, 5 reads entry 4. The error message reports the
		// shifted id, not n - 1.
		int i = this.readVarInt();
		if (i == 0) {
			return Holder.direct(elementReader.apply((FriendlyByteBuf)(Object)this));
		} else {
			Holder<T> holder = map.byId(i - 1);
			if (holder == null) {
				throw new IllegalArgumentException("Can't find element with id " + i);
			} else {
				return holder;
			}
		}
	}

	@Override
	public <T> void writeId(IdMap<T> map, T value) {
		// A missing value yields -1 from getId and is rejected rather than written.
		int i = map.getId(value);
		if (i == -1) {
			throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + map);
		} else {
			this.writeVarInt(i);
		}
	}

	@Override
	public <T> void writeId(IdMap<Holder<T>> map, Holder<T> value, BufferIo.Writer<T> directWriter) {
		switch (value.kind()) {
			case REFERENCE:
				int i = map.getId(value);
				if (i == -1) {
					T object = value.value();
					throw new IllegalArgumentException("Can't find id for '" + object + "' in map " + map);
				}

				// Reference ids are shifted up by one so that 0 stays free for direct holders. For
				// example, registry id 4 is written as 5.
				this.writeVarInt(i + 1);
				break;
			case DIRECT:
				this.writeVarInt(0);
				directWriter.accept((FriendlyByteBuf)(Object)this, value.value());
		}
	}

	@Shadow public String readUtf(int maxLength) { return null; }
	@Shadow public FriendlyByteBuf writeUtf(String string, int maxLength) { return null; }
	@Shadow public FriendlyByteBuf writeVarInt(int value) { return null; }
	@Shadow public int readVarInt() { return 0; }
	@Shadow public abstract BlockPos readBlockPos();
	@Shadow public abstract FriendlyByteBuf writeBlockPos(BlockPos pPos);
	@Shadow public abstract FriendlyByteBuf writeEnum(Enum<?> value);
	@Shadow public abstract <T extends Enum<T>> T readEnum(Class<T> enumClass);
	@Shadow public abstract UUID readUUID();
	@Shadow public abstract FriendlyByteBuf writeUUID(UUID uuid);

	/**
	 * Runs after the position itself is written and appends a flag byte. When a grid id is
	 * present, its two UUID halves follow as 16 more bytes. Reader and writer must see the same
	 * hardcoreRuleActive value, or the stream misaligns.
	 */
	@Inject(method = "writeBlockPos(Lio/netty/buffer/ByteBuf;Lnet/minecraft/core/BlockPos;)V", at = @At(value = "TAIL"))
	private static void exotelcraft_writeBlockPos(ByteBuf buf, BlockPos pos, CallbackInfo ci) {
		if (!ExotelMod.getInstance().hardcoreRuleActive) {
			UUID gridId = ((GridIdHolder)(Object)pos).getGridId();
			if (gridId != null) {
				buf.writeBoolean(true);
				buf.writeLong(gridId.getMostSignificantBits());
				buf.writeLong(gridId.getLeastSignificantBits());
			} else {
				buf.writeBoolean(false);
			}

		}
	}

	@Inject(method = "readBlockPos(Lio/netty/buffer/ByteBuf;)Lnet/minecraft/core/BlockPos;", at = @At(value = "TAIL"))
	private static void exotelcraft_readBlockPos(ByteBuf buf, CallbackInfoReturnable<BlockPos> cir) {
		// Mirrors the write hook. The flag is always consumed while the rule is off, and the id is
		// set on the already decoded position only when the flag is true.
		if (!ExotelMod.getInstance().hardcoreRuleActive) {
			BlockPos pos = cir.getReturnValue();
			if (buf.readBoolean()) {
				UUID gridId = new UUID(buf.readLong(), buf.readLong());
				((GridIdHolder) (Object) pos).setGridId(gridId);
			}
		}
	}

	@Unique
	private static Vec3 readVec3(ByteBuf buffer) {
		// A Vec3 is three doubles in x, y, z order, 24 bytes in total, matching writeVec3.
		return new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}

	@Override
	public Vec3 readVec3() {
		return readVec3(this);
	}

	@Unique
	private static void writeVec3(ByteBuf buffer, Vec3 vec) {
		buffer.writeDouble(vec.x());
		buffer.writeDouble(vec.y());
		buffer.writeDouble(vec.z());
	}

	@Override
	public void writeVec3(Vec3 vec) {
		writeVec3(this, vec);
	}

	@Override
	public <T, C extends Collection<T>> C exotelcraft$readCollection(IntFunction<C> collectionFactory, StreamDecoder<? super FriendlyByteBuf, T> elementDecoder) {
		int i = this.readVarInt();
		// As in readMap, the pre-size is capped by readableBytes, while the loop still runs the
		// full claimed count.
		C c = (C)collectionFactory.apply(Math.min(i, this.readableBytes()));

		for (int j = 0; j < i; j++) {
			c.add(elementDecoder.decode((FriendlyByteBuf) (Object) this));
		}

		return c;
	}

	@Override
	public <T> void exotelcraft$writeCollection(Collection<T> value, StreamEncoder<? super FriendlyByteBuf, T> elementWriter) {
		this.writeVarInt(value.size());

		for (T t : value) {
			elementWriter.encode((FriendlyByteBuf) (Object) this, t);
		}
	}

	@Override
	public <T> List<T> exotelcraft$readList(StreamDecoder<? super FriendlyByteBuf, T> elementDecoder) {
		// Produces an ArrayList pre-sized by the capped count.
		return this.exotelcraft$readCollection(Lists::newArrayListWithCapacity, elementDecoder);
	}

	@Override
	public <K, V, M extends Map<K, V>> M exotelcraft$readMap(IntFunction<M> map, StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
		int i = this.readVarInt();
		// Same count-then-pairs layout as the BufferIo readMap, but decoding through StreamDecoder
		// instances.
		M m = (M)map.apply(Math.min(i, this.readableBytes()));

		for (int j = 0; j < i; j++) {
			K k = keyReader.decode((FriendlyByteBuf) (Object) this);
			V v = valueReader.decode((FriendlyByteBuf) (Object) this);
			m.put(k, v);
		}

		return m;
	}

	@Override
	public <K, V> Map<K, V> exotelcraft$readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
		return this.exotelcraft$readMap(Maps::newHashMapWithExpectedSize, keyReader, valueReader);
	}

	@Override
	public <K, V> void exotelcraft$writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
		// Writes the exact layout exotelcraft$readMap consumes: the count, then each key followed
		// by its value.
		this.writeVarInt(map.size());
		map.forEach((k, v) -> {
			keyWriter.encode((FriendlyByteBuf) (Object) this, k);
			valueWriter.encode((FriendlyByteBuf) (Object) this, v);
		});
	}
}
