/*
 * When ExotelMod.isRuleActive(null) is true, this injection does all of PacketDecoder.decode's
 * work itself and then cancels the target method. It decodes one packet with the protocol's codec,
 * reports it to the JVM profiler, rejects frames with bytes left over, and adds the packet to out.
 * It then logs at debug level and passes the packet to ProtocolSwapHandler. When the check is
 * false, nothing here runs and decode proceeds as usual.
 */
package net.dorrotix.exotelcraft.mixin.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketDecoder;
import net.minecraft.network.PacketListener;
import net.minecraft.network.ProtocolInfo;
import net.minecraft.network.ProtocolSwapHandler;
import net.minecraft.network.SkipPacketException;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.util.profiling.jfr.JvmProfiler;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PacketDecoder.class)
public abstract class PacketDecoderMixin<T extends PacketListener> extends ByteToMessageDecoder implements ProtocolSwapHandler {
	@Shadow @Final private ProtocolInfo<T> protocolInfo;

	@Shadow @Final private static Logger LOGGER;

	@Inject(method = "decode", at = @At(value = "HEAD"), cancellable = true)
	protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out, CallbackInfo ci) throws Exception {
		if (ExotelMod.isRuleActive(null)) {
			// Frame size before decoding, reported to the profiler and the debug log.
			int j = in.readableBytes();
			Packet packet = null;

			try {
				packet = this.protocolInfo.codec().decode(in);
			} catch (Exception exception) {
				// A SkipPacketException discards the rest of the frame and leaves packet null, so
				// nothing is emitted but the target is still cancelled. Any other exception
				// propagates to the pipeline.
				if (exception instanceof SkipPacketException) {
					in.skipBytes(in.readableBytes());
				} else {
					throw exception;
				}
			}

			if (packet != null) {
				PacketType<?> packetType = packet.type();
				JvmProfiler.INSTANCE.onPacketReceived(this.protocolInfo.id(), packetType, context.channel().remoteAddress(), j);
				// Leftover bytes mean the codec read less than the sender wrote, so the frame
				// fails with an IOException instead of being partly accepted.
				if (in.readableBytes() > 0) {
					throw new IOException("Packet " + this.protocolInfo.id().id() + "/" + packetType + " (" + packet.getClass().getSimpleName() + ") was larger than I expected, found " + in.readableBytes() + " bytes extra whilst reading packet " + packetType);
				}

				out.add(packet);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(Connection.PACKET_RECEIVED_MARKER, " IN: [{}:{}] {} -> {} bytes", this.protocolInfo.id().id(), packetType, packet.getClass().getName(), j);
				}

				ProtocolSwapHandler.handleInboundTerminalPacket(context, packet);
			}

			// Cancelling here covers both the decoded and the skipped case, so the target body
			// never runs a second decode on the same buffer.
			ci.cancel();
		}
	}
}
