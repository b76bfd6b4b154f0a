// Stand-in for Minecraft's PredictiveAction: only the members this mod uses.
package net.minecraft.client.multiplayer.prediction;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public interface PredictiveAction {
    Packet<ServerGamePacketListener> predict(int sequence);
}
