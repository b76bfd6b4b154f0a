/*
 * Contract for subscribing a listener for a boss player handle and reading boss events keyed by
 * UUID.
 */
package net.dorrotix.exotelcraft;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.BossEvent;

public interface BossEventTracker {
    void addSubscriber(BossPlayerHandle bossPlayerHandle, BossEventTracker dimensionTransitionListener);

    Map<UUID, BossEvent> getBossEvents();
}
