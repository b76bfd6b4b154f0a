/*
 * Runs the server side of the configuration phase with most steps stubbed out. The constructor
 * copies the player's profile and client settings out of the login cookie. Finishing configuration
 * is only logged, and the known-packs and code-of-conduct replies are ignored. Client-information
 * packets replace the stored settings, and createGameListener later hands those settings to a
 * standard ServerConfigurationPacketListenerImpl on the same connection. Disconnecting sends the
 * reason, stops reading and then runs the connection's own cleanup. Log texts come from a static
 * table built when the class loads.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.network.Connection;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.common.ClientboundDisconnectPacket;
import net.minecraft.network.protocol.common.ServerboundClientInformationPacket;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.network.protocol.configuration.ServerboundAcceptCodeOfConductPacket;
import net.minecraft.network.protocol.configuration.ServerboundFinishConfigurationPacket;
import net.minecraft.network.protocol.configuration.ServerboundSelectKnownPacks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.slf4j.Logger;

public abstract class AbstractConfigurationListener extends BaseServerPacketListener implements ServerConfigurationPacketListener {
    private final Executor executor;
    private final GameProfile gameProfile;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Not final because it starts as the cookie's value and is replaced by each client-information
     * packet; createGameListener reads whatever was stored last.
     */
    private ClientInformation clientInformation;
    /**
     * Two log formats, index 0 for the finish warning and 1 for the disconnect message; the static
     * initializer fills them before any instance can exist.
     */
    private static String[] strings;
    public AbstractConfigurationListener(Connection connection, CommonListenerCookie cookie, Executor pExecutor) {
        super(connection, cookie);
        this.executor = pExecutor;
        this.gameProfile = cookie.gameProfile();
        this.clientInformation = cookie.clientInformation();
    }

    public void handleConfigurationFinished(ServerboundFinishConfigurationPacket pPacket) {
        // Only logs the packet type, so receiving this packet does not move the connection out of
        // configuration.
        LOGGER.warn(strings[0], pPacket.type());
    }

    public void handleSelectKnownPacks(ServerboundSelectKnownPacks pPacket) {
    }

    @Override
    protected boolean isAcceptingPackets() {
        return true;
    }

    @Override
    public void disconnect(DisconnectionDetails reason) {
        // The disconnect packet goes out first, and its send callback closes the connection, so
        // the client can receive the reason before the channel shuts.
        this.connection.send(new ClientboundDisconnectPacket(reason.reason()), PacketSendListener.thenRun(() -> {
            this.connection.disconnect(reason);
        }));
        // Stops inbound packets from being processed while the disconnect packet is still in
        // flight.
        this.connection.setReadOnly();
        // Runs the connection's disconnect handling on the given executor, and join makes this
        // call wait until that handling has finished.
        CompletableFuture.runAsync(this.connection::handleDisconnection, this.executor).join();
    }

    @Override
    protected boolean isAuthenticated() {
        return false;
    }

    @Override
    protected GameProfile getGameProfile() {
        return this.gameProfile;
    }

    public void handleClientInformation(ServerboundClientInformationPacket pPacket) {
        // The stored settings carry over into the cookie that createGameListener builds.
        this.clientInformation = pPacket.information();
    }

    public void onDisconnect(DisconnectionDetails details) {
        LOGGER.info(strings[1], this.gameProfile, details.reason().getString());
    }

    public boolean isAcceptingMessages() {
        return false;
    }

    public ServerConfigurationPacketListenerImpl createGameListener(MinecraftServer minecraftServer) {
        // Passes the latest stored client information, so settings the client sent during this
        // phase reach the new listener.
        return new ServerConfigurationPacketListenerImpl(minecraftServer, this.connection, this.createCookie(this.clientInformation));
    }

    public void handleAcceptCodeOfConduct(ServerboundAcceptCodeOfConductPacket pPacket) {
    }

    /**
     * Rewrites the array in place: each char is XORed with the running key, the low 32 bits of
     * seed and the complement of its index, and then the key is rotated left by 3 and mixed with
     * the index.
     */
    private static String decipherChars(char[] charArr, long seed, int key0) {
        int key = key0;
        for (int i = 0; i < charArr.length; i++) {
            charArr[i] = (char) (charArr[i] ^ (key ^ ((int) seed) ^ (~i)));
            key = Integer.rotateLeft(key, 3) ^ (i * 1850440538);
            seed ^= i;
        }
        return new String(charArr);
    }

    private static void initStringsPart() {
        strings[0] = decipherChars("".toCharArray(), 0x6fd44529ac42245eL ^ 0xa554a855b428c668L, 1775781615);
        strings[1] = decipherChars("".toCharArray(), 0x6d5a593b09865da1L ^ 0x2989035bda2be179L, -135243170);
    }

    private static void initStrings() {
        // Sized for exactly the two indices that the log calls use.
        strings = new String[2];
        initStringsPart();
    }

    static {
        // Runs once at class load, so strings is populated before any handler method can index it.
        initStrings();
    }
}
