// Stand-in for Minecraft's ServerChunkCache: only the members this mod uses.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    public final ChunkMap chunkMap = new ChunkMap();
    private final ServerLevel level;
    private final ChunkGenerator generator;
    private final RandomState randomState;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator, RandomState randomState) {
        this.level = level;
        this.generator = generator;
        this.randomState = randomState;
    }

    public RandomState randomState() {
        return randomState;
    }

    public void sendToTrackingPlayersAndSelf(Entity entity, Packet<? super ClientGamePacketListener> packet) {
        // Sends to every connected player in the level, not only to those tracking the entity plus
        // the entity itself as in Minecraft.
        for (ServerPlayer player : level.players()) {
            if (player.connection != null) player.connection.send(packet);
        }
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public void move(ServerPlayer player) {
    }
}
