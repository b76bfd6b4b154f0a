/*
 * A boss bar that keeps a set of server players and pushes changes to them as network packets
 * built by BossPlayerHandle factories. Each overridden setter first compares the new value with
 * the current one. It stores the value through the superclass only on a real change, and then
 * sends one packet to every tracked player through sendUpdate. Visibility controls all sending:
 * while hidden, setters still store values and players can still be added or removed, but nothing
 * is sent. setVisible then sends add or remove packets to the whole set. getPlayers exposes a live
 * read-only view of the same set.
 */
package net.dorrotix.exotelcraft;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerBossBar extends PositionedBossEvent {
    private boolean visible;
    private final Set<ServerPlayer> players = Sets.newHashSet();
    /**
     * This is a live read-only wrapper over players, created once in each constructor, so callers
     * see later additions and removals but cannot change the set.
     */
    private final Set<ServerPlayer> playersView;
    @Override
    public BossEvent setPlayBossMusic(boolean playBossMusic) {
        // The equality check keeps repeated calls with an unchanged value from sending duplicate
        // packets. The same pattern applies in each setter below.
        if (playBossMusic != this.playBossMusic) {
            super.setPlayBossMusic(playBossMusic);
            this.sendUpdate(BossPlayerHandle::createUpdatePropertiesPacket);
        }

        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }
    @Override
    public BossEvent setCreateWorldFog(boolean createWorldFog) {
        if (createWorldFog != this.createWorldFog) {
            super.setCreateWorldFog(createWorldFog);
            this.sendUpdate(BossPlayerHandle::createUpdatePropertiesPacket);
        }

        return this;
    }
    @Override
    public void setOverlay(BossBarOverlay overlay) {
        if (overlay != this.overlay) {
            super.setOverlay(overlay);
            this.sendUpdate(BossPlayerHandle::createUpdateStylePacket);
        }
    }

    public ServerBossBar(Entity entity, BossBarColor barColor, BossBarOverlay barOverlay) {
        // Takes the UUID, display name and current position from the entity and uses tier -1. The
        // other constructor uses tier 0.
        super(entity.getUUID(), entity.getDisplayName(), barColor, barOverlay, entity.position(), -1);
        this.visible = true;
        this.playersView = Collections.unmodifiableSet(this.players);
    }

    public void addPlayer(ServerPlayer player) {
        // A duplicate add returns false and sends nothing. A player added while the bar is hidden
        // joins the set silently and gets the add packet later from setVisible(true).
        if (this.players.add(player) && this.visible) {
            player.connection.send(BossPlayerHandle.createAddPacket(this));
        }
    }
    @Override
    public void setName(Component name) {
        if (!Objects.equal(name, this.name)) {
            super.setName(name);
            this.sendUpdate(BossPlayerHandle::createUpdateNamePacket);
        }
    }
    @Override
    public void setPosition(Vec3 position, int tier) {
        // threshold is 1.0 (squared distance)
        if (position.distanceToSqr(this.position) > Double.longBitsToDouble(0x428c8eaa9201f2e0L ^ 0x7d7c8eaa9201f2e0L)
                || tier != this.tier) {
            super.setPosition(position, tier);
            this.sendUpdate(BossPlayerHandle::createUpdatePositionPacket);
        }
    }
    @Override
    public void setProgress(float progress) {
        if (progress != this.progress) {
            super.setProgress(progress);
            this.sendUpdate(BossPlayerHandle::createUpdateProgressPacket);
        }
    }

    public ServerBossBar(Component name, BossBarColor barColor, BossBarOverlay barOverlay) {
        // Uses a random UUID, the origin and tier 0, because there is no entity to take them from.
        super(Mth.createInsecureUUID(), name, barColor, barOverlay, Vec3.ZERO, 0);
        this.visible = true;
        this.playersView = Collections.unmodifiableSet(this.players);
    }

    public void removeAllPlayers() {
        if (!this.players.isEmpty()) {
            // The loop iterates over a copy because removePlayer removes from players. Iterating
            // the set directly while removing would throw ConcurrentModificationException.
            Iterator<ServerPlayer> iterator = Lists.newArrayList(this.players).iterator();

            while (iterator.hasNext()) {
                ServerPlayer player = iterator.next();
                this.removePlayer(player);
            }
        }

    }

    public void removePlayer(ServerPlayer player) {
        // Only a player who was actually in the set gets a remove packet, and only if the bar is
        // visible.
        if (this.players.remove(player) && this.visible) {
            player.connection.send(BossPlayerHandle.createRemovePacket(this.getId()));
        }
    }

    public void setVisible(boolean visible) {
        // Membership does not change. Every tracked player gets an add packet when the bar becomes
        // visible and a remove packet when it is hidden.
        if (visible != this.visible) {
            this.visible = visible;
            Iterator<ServerPlayer> iterator = this.players.iterator();

            while (iterator.hasNext()) {
                ServerPlayer player = iterator.next();
                player.connection.send(visible ? BossPlayerHandle.createAddPacket(this) : BossPlayerHandle.createRemovePacket(this.getId()));
            }
        }
    }

    private void sendUpdate(Function<PositionedBossEvent, BossPlayerHandle> packetFactory) {
        if (this.visible) {
            // The packet is built once and the same instance is sent to every tracked player.
            BossPlayerHandle packet = packetFactory.apply(this);
            Iterator<ServerPlayer> iterator = this.players.iterator();

            while (iterator.hasNext()) {
                ServerPlayer player = iterator.next();
                player.connection.send(packet);
            }
        }

    }
    @Override
    public void setColor(BossBarColor color) {
        // Color and overlay changes both use the style packet.
        if (color != this.color) {
            super.setColor(color);
            this.sendUpdate(BossPlayerHandle::createUpdateStylePacket);
        }
    }
    @Override
    public BossEvent setDarkenScreen(boolean darkenScreen) {
        if (darkenScreen != this.darkenScreen) {
            super.setDarkenScreen(darkenScreen);
            this.sendUpdate(BossPlayerHandle::createUpdatePropertiesPacket);
        }

        return this;
    }

    public Collection<ServerPlayer> getPlayers() {
        return this.playersView;
    }
}
