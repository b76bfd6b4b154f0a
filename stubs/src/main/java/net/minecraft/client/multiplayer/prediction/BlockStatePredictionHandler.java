// Stand-in for Minecraft's BlockStatePredictionHandler: only the members this mod uses.
package net.minecraft.client.multiplayer.prediction;

public class BlockStatePredictionHandler {
    public static class ServerVerifiedState {
        final net.minecraft.world.phys.Vec3 playerPos;
        int sequence;
        net.minecraft.world.level.block.state.BlockState blockState;

        public ServerVerifiedState() {
            this(0, null, null);
        }

        public ServerVerifiedState(int sequence, net.minecraft.world.level.block.state.BlockState blockState, net.minecraft.world.phys.Vec3 playerPos) {
            this.sequence = sequence;
            this.blockState = blockState;
            this.playerPos = playerPos;
        }

        public ServerVerifiedState setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }
    }
}
