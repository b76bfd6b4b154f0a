// Stand-in for Minecraft's ClientboundMoveEntityPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class ClientboundMoveEntityPacket implements Packet<ClientGamePacketListener> {
    protected final int entityId;
    protected final short xa;
    protected final short ya;
    protected final short za;
    protected final byte yRot;
    protected final byte xRot;
    protected final boolean onGround;
    protected final boolean hasRot;
    protected final boolean hasPos;

    protected ClientboundMoveEntityPacket(int entityId, short xa, short ya, short za, byte yRot, byte xRot, boolean onGround, boolean hasRot, boolean hasPos) {
        this.entityId = entityId;
        this.xa = xa;
        this.ya = ya;
        this.za = za;
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
        this.hasRot = hasRot;
        this.hasPos = hasPos;
    }

    public Entity getEntity(Level level) {
        return level.getEntity(entityId);
    }

    public short getXa() {
        return xa;
    }

    public short getYa() {
        return ya;
    }

    public short getZa() {
        return za;
    }

    public float getYRot() {
        return yRot * 360.0F / 256.0F;
    }

    public float getXRot() {
        return xRot * 360.0F / 256.0F;
    }

    public boolean hasRotation() {
        return hasRot;
    }

    public boolean hasPosition() {
        return hasPos;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /**
     * Empty in this stub, whereas Minecraft's handle passes the packet to the listener's entity
     * movement handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
