// Stand-in for Minecraft's ClientCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public abstract class ClientCommonPacketListenerImpl implements ICommonPacketListener {
    protected final Minecraft minecraft;
    protected final Connection connection;

    protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void send(Packet<?> packet) {}
}
