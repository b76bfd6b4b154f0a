package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundBossEventExtensionPacket;

public interface BossHealthOverlayMore {
    /**
     * Applies the extra boss bar data carried by the extension packet to the overlay.
     */
    void updateExtension(ClientboundBossEventExtensionPacket packet);
}
