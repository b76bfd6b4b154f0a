// Stand-in for Minecraft's ServerPlayer: only the members this mod uses.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.portal.TeleportTransition;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode;
    public boolean wonGame;
    private ServerLevel serverLevel;
    private Input lastClientInput = Input.EMPTY;
    private final ClientInformation clientInformation;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        super(level, gameProfile);
        this.server = server;
        this.serverLevel = level;
        this.gameMode = new ServerPlayerGameMode(this);
        this.clientInformation = clientInformation;
    }

    public ClientInformation clientInformation() {
        return clientInformation;
    }

    @Override
    public ServerLevel level() {
        return serverLevel;
    }

    /**
     * Always null in this stub, while Minecraft returns the client's address as text.
     */
    public String getIpAddress() {
        return null;
    }

    public Input getLastClientInput() {
        return lastClientInput;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public GameType gameMode() {
        return gameMode.getGameModeForPlayer();
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    public void doTick() {
    }

    public void resetLastActionTime() {
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        if (connection != null) connection.send(new ClientboundSystemChatPacket(message, overlay));
    }

    /**
     * Always null in this stub, as are the recipe book and advancements below, while Minecraft
     * returns the player's own objects.
     */
    public ServerStatsCounter getStats() {
        return null;
    }

    public ServerRecipeBook getRecipeBook() {
        return null;
    }

    public PlayerAdvancements getAdvancements() {
        return null;
    }

    /**
     * Only swaps the level and reports success, ignoring position, rotation and camera arguments,
     * unlike Minecraft, which moves the player.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean resetCamera) {
        this.serverLevel = level;
        return true;
    }

    public TeleportTransition findRespawnPositionAndUseSpawnBlock(boolean useCharge, TeleportTransition.PostTeleportTransition postTeleportTransition) {
        return null;
    }

    public void setRespawnPosition(RespawnConfig respawnConfig, boolean sendMessage) {
    }

    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {
    }
}
