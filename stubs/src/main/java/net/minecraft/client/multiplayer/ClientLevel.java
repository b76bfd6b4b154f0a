// Stand-in for Minecraft's ClientLevel: only the members this mod uses.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.CardinalLighting;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public static final Component DEFAULT_QUIT_MESSAGE = Component.translatable("multiplayer.status.quitting");
    private final ClientPacketListener connection;
    private final ClientLevelData clientLevelData;
    private final ClientChunkCache chunkSource = new ClientChunkCache();
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    /**
     * chunkRadius and seaLevel are ignored here, while Minecraft sizes its chunk cache by
     * chunkRadius and keeps the sea level for the level.
     */
    public ClientLevel(ClientPacketListener connection, ClientLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType,
                       int chunkRadius, int simulationDistance, LevelExtractor levelExtractor, boolean isDebug, long biomeZoomSeed, int seaLevel) {
        super(levelData, dimension, connection == null ? null : connection.registryAccess(), dimensionType, true, isDebug, biomeZoomSeed, 1000000);
        this.connection = connection;
        this.clientLevelData = levelData;
    }

    /**
     * Both methods do nothing here, while in Minecraft disconnect closes the connection with the
     * message and addEntity puts the entity into the level.
     */
    public void disconnect(Component message) {}
    public void addEntity(Entity entity) {}

    @Override
    public List<AbstractClientPlayer> players() { return this.players; }

    @Override
    public ClientChunkCache getChunkSource() { return this.chunkSource; }

    @Override
    public ClientLevelData getLevelData() { return this.clientLevelData; }

    public static class ClientLevelData implements WritableLevelData {
        private final boolean hardcore;
        private Difficulty difficulty;

        /**
         * isFlat is ignored here, while Minecraft keeps it to choose the horizon height.
         */
        public ClientLevelData(Difficulty difficulty, boolean hardcore, boolean isFlat) {
            this.difficulty = difficulty;
            this.hardcore = hardcore;
        }

        @Override
        public boolean isHardcore() { return this.hardcore; }
    }

    public CardinalLighting cardinalLighting() { return null; }
}
