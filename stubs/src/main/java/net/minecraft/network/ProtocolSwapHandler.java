// Stand-in for Minecraft's ProtocolSwapHandler: only the members this mod uses.
package net.minecraft.network;

import io.netty.channel.ChannelHandlerContext;
import net.minecraft.network.protocol.Packet;

public interface ProtocolSwapHandler {
    /**
     * Does nothing in this stub; in Minecraft it acts on terminal packets that end a protocol
     * phase.
     */
    static void handleInboundTerminalPacket(ChannelHandlerContext context, Packet<?> packet) {
    }
}
