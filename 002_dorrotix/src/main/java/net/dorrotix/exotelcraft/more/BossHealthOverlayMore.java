package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.BossPlayerHandle;

/**
 * Requires implementers to apply an update carried by a BossPlayerHandle value.
 */
public interface BossHealthOverlayMore {
    void updateExtension(BossPlayerHandle packet);
}
