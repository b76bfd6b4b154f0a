/*
 * A record carrying one float speed, written and read with writeFloat and readFloat. It does not
 * implement Packet, so it has no STREAM_CODEC or type. The listener overload of handle forwards to
 * handleCrashVehicle.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import net.dorrotix.exotelcraft.network.protocol.game.ModServerGamePacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;

public record ServerboundCrashVehiclePacket(float speed)  {
    public static ServerboundCrashVehiclePacket read(FriendlyByteBuf friendlyByteBuf) {
return new ServerboundCrashVehiclePacket(friendlyByteBuf.readFloat());
    }

    public void write(FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeFloat(this.speed);
    }

    public void handle(Level level) {
    }

    public void handle(ModServerGamePacketListener serverGamePacketListener) {
        serverGamePacketListener.handleCrashVehicle(this);
    }
}
