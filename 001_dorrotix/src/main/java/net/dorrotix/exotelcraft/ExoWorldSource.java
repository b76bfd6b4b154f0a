package net.dorrotix.exotelcraft;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

import org.slf4j.Logger;

public class ExoWorldSource implements RuleSource {
	static final Logger LOGGER = LogUtils.getLogger();
	boolean active;
	private final ExoWorldSource.StateHandler handler = new ExoWorldSource.StateHandler();
	private final MapCodec<RuleChange> codec = RecordCodecBuilder.mapCodec(instance -> instance.point(this.handler));
	static final float[] PAYLOAD_A = new float[]{
		2.32618E-39F, 1.7332302E25F, 7.578229E31F, 7.007856E22F, 4.730713E22F, 4.7414995E30F, 1.8012582E25F
	};
	static final float[] PAYLOAD_B = new float[]{1.498926E-39F, 4.631878E27F, 1.6974224E-19F, 7.0081926E28F, 1.7718017E28F};

	@Override
	public Stream<RuleChange> activeChanges() {
		return this.active ? Stream.of(this.handler) : Stream.empty();
	}

	@Override
	public Stream<RuleChange> allChanges() {
		return Stream.empty();
	}

	@Override
	public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
		return !this.active && count > 0 ? Stream.of(this.handler) : Stream.empty();
	}

	@Override
	public MapCodec<RuleChange> codec() {
		return this.codec;
	}

	// Reads a UTF string packed into the bits of the given floats.
	static String decodePayload(float[] data) {
		ByteArrayDataOutput out = ByteStreams.newDataOutput();

		for (float f : data) {
			out.writeFloat(f);
		}

		return ByteStreams.newDataInput(out.toByteArray()).readUTF();
	}

	final class StateHandler implements RuleChange {
		private static String[] strings;

		@Override
		public final RuleSource rule() {
			return ExoWorldSource.this;
		}

		@Override
		public final void apply(ChangeKind action) {
			ExoWorldSource.this.active = action == ChangeKind.APPLY
				? (0x88aeeafb | 0x88aeeafa) - (0x88aeeafb & 0x88aeeafa) != 0
				: ((0x4d665ee4 | 0x4d665ee4) & (0xb299a11b | 0xb299a11b)) != 0;
		}

		@Override
		public final void apply(ChangeKind action, MinecraftServer server) {
			if (!ExoWorldSource.this.active && action == ChangeKind.APPLY) {
				ExoWorldSource.this.active = (int)(0x7fb9f8e280f5dc83L ^ 0xffffffff80f5dc82L) != 0;
				ExoWorldSource.LOGGER.error(strings[0xa746c129 & 0x58b93ed6 | 0xa746c129 & 0x58b93ed6], new UnsupportedOperationException());
				MutableComponent mutablecomponent = Component.literal(strings[(int)(0xfb1ae2e83bbb5b1cL ^ 0x3bbb5b1dL)]);

				for (ServerPlayer serverplayer : server.getPlayerList().getPlayers()) {
					serverplayer.connection.disconnect(mutablecomponent);
				}
			}
		}

		@Override
		public final Component describe(ChangeKind action) {
			switch (action) {
				case APPLY:
					return ExoWorldSource.this.active ? Component.literal(ExoWorldSource.decodePayload(ExoWorldSource.PAYLOAD_A)) : Component.literal(ExoWorldSource.decodePayload(ExoWorldSource.PAYLOAD_B));
				case REVERT:
					return Component.translatable(strings[0xe8fb6fb & 0xf1704906 | 0xe8fb6f9 & 0xf1704904]);
				default:
					throw new IncompatibleClassChangeError();
			}
		}

		private static void initStrings0() {
			strings[0] = decryptString(
				"".toCharArray(),
				0xae8d965265d9de8bL ^ 0x4afdc9bf1fd1c9d7L,
				-1378787022
			);
			strings[1] = decryptString(
				"".toCharArray(),
				0x2279237d65eb5095L ^ 0xb3b99ed30529c266L,
				644988840
			);
			strings[2] = decryptString(
				"".toCharArray(),
				0x6b13b6b41d69fa19L ^ 0x7f66e1ae68089f5cL,
				-1478055527
			);
		}

		private static void initStrings() {
			strings = new String[3];
			initStrings0();
		}

		// Decodes an obfuscated string literal in place.
		private static String decryptString(char[] value, long mask, int seed) {
			int state = seed;

			for (int i = 0; i < value.length; i++) {
				value[i] = (char)(value[i] ^ state ^ (int)mask ^ ~i);
				state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
				mask ^= i;
			}

			return new String(value);
		}

		static {
			initStrings();
		}
	}
}
