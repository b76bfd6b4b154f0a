/*
 * Extends a boss event with a world position and an integer tier, both set at construction and
 * replaced together by setPosition.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

public class PositionedBossEvent extends BossEvent {
    protected Vec3 position;
    protected int tier;

        public PositionedBossEvent(UUID uUID, Component component, BossBarColor bossBarColor, BossBarOverlay bossBarOverlay, Vec3 vec, int t) {
            super(uUID,component,bossBarColor,bossBarOverlay);
            this.position=vec;
            this.tier=t;
        }

    public Vec3 getPosition() {
        return position;
    }
    /**
     * Replaces position and tier in one call, since no separate tier setter exists.
     */
    public void setPosition(Vec3 vec, int i) {
        this.position = vec;
        this.tier=i;
    }

    public int getTier() {
        return this.tier;
    }
}
