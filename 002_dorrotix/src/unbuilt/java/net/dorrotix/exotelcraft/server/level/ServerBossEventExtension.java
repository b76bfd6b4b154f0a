/*
 * Server-side boss bar that keeps a set of watching players in step by sending
 * ClientboundBossEventExtensionPacket messages. Each setter updates state through the superclass
 * only when the value actually changes, then builds one update packet from this object and sends
 * it to every tracked player unless the bar is hidden. Adding or removing a player sends a packet
 * only when set membership really changes. Toggling visibility sends add or remove packets to all
 * tracked players so that clients match.
 */
package net.dorrotix.exotelcraft.server.level;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundBossEventExtensionPacket;
import net.dorrotix.exotelcraft.world.BossEventExtension;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerBossEventExtension extends BossEventExtension {
    private final Set<ServerPlayer> players = Sets.newHashSet();
    /**
     * Read-only live view of players returned by getPlayers; later additions and removals show
     * through it.
     */
    private final Set<ServerPlayer> unmodifiablePlayers = Collections.unmodifiableSet(this.players);
    private boolean visible = true;

    public ServerBossEventExtension(Entity entity, BossEvent.BossBarColor bossBarColor, BossEvent.BossBarOverlay bossBarOverlay) {
        // Takes the id, display name and current position from the entity and passes -1 as the
        // radius.
        super(entity.getUUID(), entity.getDisplayName(), bossBarColor, bossBarOverlay, entity.position(), -1);
    }

    public ServerBossEventExtension(Component component, BossEvent.BossBarColor bossBarColor, BossEvent.BossBarOverlay bossBarOverlay) {
        // Without an entity, this uses a fresh random id, the origin and radius 0.
        super(Mth.createInsecureUUID(), component, bossBarColor, bossBarOverlay, Vec3.ZERO, 0);
    }

    @Override
    public void setProgress(float newProgress) {
        // Uses exact float comparison, so any change at all sends a progress packet.
        if (newProgress != progress) {
            super.setProgress(newProgress);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdateProgressPacket);
        }
    }

    @Override
    public void setColor(BossEvent.BossBarColor bossBarColor) {
        // Color and overlay both send the style packet.
        if (bossBarColor != color) {
            super.setColor(bossBarColor);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdateStylePacket);
        }
    }

    @Override
    public void setOverlay(BossEvent.BossBarOverlay bossBarOverlay) {
        if (bossBarOverlay != overlay) {
            super.setOverlay(bossBarOverlay);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdateStylePacket);
        }
    }

    @Override
    public BossEvent setDarkenScreen(boolean darken) {
        // The three flag setters share the properties packet and return this for chaining, even
        // when nothing changed.
        if (darken != darkenScreen) {
            super.setDarkenScreen(darken);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public BossEvent setPlayBossMusic(boolean playMusic) {
        if (playMusic != playBossMusic) {
            super.setPlayBossMusic(playMusic);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public BossEvent setCreateWorldFog(boolean createFog) {
        if (createFog != createWorldFog) {
            super.setCreateWorldFog(createFog);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public void setLocation(Vec3 center, int radius) {
        // Moves of at most one block with the same radius send nothing and leave the stored center
        // in place, so small steps add up until the squared distance exceeds 1. From (0,0,0), a
        // move to (0.9,0,0) gives 0.81 and is ignored, while a move to (1.1,0,0) gives 1.21 and is
        // sent.
        if (center.distanceToSqr(this.center) > 1 || radius != this.radius) {
            super.setLocation(center, radius);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdatePositionPacket);
        }
    }

    @Override
    public void setName(Component newName) {
        // Objects.equal tolerates null on either side and treats two null names as equal.
        if (!Objects.equal(newName, this.name)) {
            super.setName(newName);
            this.broadcast(ClientboundBossEventExtensionPacket::createUpdateNamePacket);
        }
    }

    private void broadcast(Function<BossEventExtension, ClientboundBossEventExtensionPacket> packetFactory) {
        if (this.visible) {
            // The packet is built once, and the same instance goes to every player.
            ClientboundBossEventExtensionPacket clientboundbosseventpacket = packetFactory.apply(this);

            for (ServerPlayer serverplayer : this.players) {
                serverplayer.connection.send(clientboundbosseventpacket);
            }
        }
    }

    public void addPlayer(ServerPlayer player) {
        // Set.add returns false for a player already present, so no duplicate add packet is sent;
        // a hidden bar still records the player but sends nothing.
        if (this.players.add(player) && this.visible) {
            player.connection.send(ClientboundBossEventExtensionPacket.createAddPacket(this));
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (this.players.remove(player) && this.visible) {
            player.connection.send(ClientboundBossEventExtensionPacket.createRemovePacket(this.getId()));
        }
    }

    public void removeAllPlayers() {
        if (!this.players.isEmpty()) {
            // Iterates over a copy because removePlayer shrinks players, and removing from a
            // HashSet while looping over it would throw ConcurrentModificationException.
            for (ServerPlayer serverplayer : Lists.newArrayList(this.players)) {
                this.removePlayer(serverplayer);
            }
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean newVisible) {
        // Hiding does not change membership: players stay tracked and receive an add packet again
        // when the bar is shown.
        if (newVisible != this.visible) {
            this.visible = newVisible;

            for (ServerPlayer serverplayer : this.players) {
                serverplayer.connection.send(newVisible ? ClientboundBossEventExtensionPacket.createAddPacket(this) : ClientboundBossEventExtensionPacket.createRemovePacket(this.getId()));
            }
        }
    }

    public Collection<ServerPlayer> getPlayers() {
        return this.unmodifiablePlayers;
    }
}
