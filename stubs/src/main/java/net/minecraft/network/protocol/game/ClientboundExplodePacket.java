// Stand-in for Minecraft's ClientboundExplodePacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.phys.Vec3;

public record ClientboundExplodePacket(Vec3 center, float radius, int blockCount, Optional<Vec3> playerKnockback, ParticleOptions explosionParticle,
        Holder<SoundEvent> explosionSound, WeightedList<?> blockParticles, boolean fromPlayer) implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundExplodePacket> TYPE = GamePacketTypes.createClientbound("explode");

    public ClientboundExplodePacket(Vec3 center, float radius, int blockCount, Optional<Vec3> playerKnockback, ParticleOptions explosionParticle,
            Holder<SoundEvent> explosionSound, WeightedList<?> blockParticles) {
        this(center, radius, blockCount, playerKnockback, explosionParticle, explosionSound, blockParticles, false);
    }

    @Override
    public PacketType<ClientboundExplodePacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub, whereas Minecraft's handle passes the packet to the listener's explosion
     * handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
