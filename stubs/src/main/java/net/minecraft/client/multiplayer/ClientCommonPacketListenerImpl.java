// Stand-in for Minecraft's ClientCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.telemetry.WorldSessionTelemetryManager;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ServerLinks;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.connection.ConnectionType;

public abstract class ClientCommonPacketListenerImpl implements ICommonPacketListener {
    protected final Minecraft minecraft;
    protected final Connection connection;
    protected final WorldSessionTelemetryManager telemetryManager;
    protected final String serverBrand;
    protected final ServerData serverData;
    protected final Screen postDisconnectScreen;
    protected final Map<Identifier, byte[]> serverCookies;
    protected final Map<String, String> customReportDetails;
    protected final ServerLinks serverLinks;
    protected final ConnectionType connectionType;

    protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
        this.minecraft = minecraft;
        this.connection = connection;
        this.telemetryManager = cookie.telemetryManager();
        this.serverBrand = cookie.serverBrand();
        this.serverData = cookie.serverData();
        this.postDisconnectScreen = cookie.postDisconnectScreen();
        this.serverCookies = cookie.serverCookies();
        this.customReportDetails = cookie.customReportDetails();
        this.serverLinks = cookie.serverLinks();
        this.connectionType = cookie.connectionType();
    }

    /**
     * This sends nothing, while Minecraft passes the packet to its connection.
     */
    public void send(Packet<?> packet) {}
}
