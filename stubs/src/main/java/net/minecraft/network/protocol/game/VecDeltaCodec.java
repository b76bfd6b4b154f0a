// Stand-in for Minecraft's VecDeltaCodec: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class VecDeltaCodec {
}
