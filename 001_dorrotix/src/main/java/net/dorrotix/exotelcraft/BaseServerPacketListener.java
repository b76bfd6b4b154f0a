package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.Connection;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.network.CommonListenerCookie;

/**
 * Common ground of the mod's server-side listeners: the connection, the cookie it was opened with,
 * and a new cookie that carries updated client information into the next phase.
 */
public abstract class BaseServerPacketListener {
    protected final Connection connection;
    /**
     * Private and read only by createCookie, as the source of latency and the transfer flag.
     */
    private final CommonListenerCookie cookie;

    public BaseServerPacketListener(Connection connection, CommonListenerCookie cookie) {
        this.connection = connection;
        this.cookie = cookie;
    }

    protected abstract boolean isAcceptingPackets();

    public abstract void disconnect(DisconnectionDetails reason);

    protected abstract boolean isAuthenticated();

    protected abstract GameProfile getGameProfile();

    // Latency and the transfer flag stay those of the opening cookie.
    protected CommonListenerCookie createCookie(ClientInformation clientInformation) {
        // The profile comes from getGameProfile, not the opening cookie, so the listener's current
        // profile goes into the next phase.
        return new CommonListenerCookie(this.getGameProfile(), this.cookie.latency(), clientInformation, this.cookie.transferred());
    }
}
