/*
 * A boss bar event that also carries a world position and an integer phase. Both fields are public
 * and mutable, setPositionAndPhase replaces them together, and the getters return the stored
 * values.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

public class PositionedBossEvent extends BossEvent {
    public Vec3 position;
    public int phase;
    public PositionedBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay, Vec3 position, int phase) {
        super(id, name, color, overlay);
        this.position = position;
        this.phase = phase;
    }

    public void setPositionAndPhase(Vec3 position, int phase) {
        this.position = position;
        this.phase = phase;
    }

    public Vec3 getPosition() {
        return this.position;
    }
    public int getPhase() {
        return this.phase;
    }
}
