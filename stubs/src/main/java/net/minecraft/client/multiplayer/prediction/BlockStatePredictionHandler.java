// Stand-in for Minecraft's BlockStatePredictionHandler: only the members this mod uses.
package net.minecraft.client.multiplayer.prediction;

public class BlockStatePredictionHandler {
    public static class ServerVerifiedState {
    }
}
