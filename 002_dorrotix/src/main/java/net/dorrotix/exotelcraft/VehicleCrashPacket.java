/*
 * Carries one float crash speed. write and read mirror each other in the buffer, and dispatch
 * hands the packet to a PacketHandler2's crash handler.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;

public record VehicleCrashPacket(float speed) {
    public void write(FriendlyByteBuf out) {
        out.writeFloat(speed);
    }
    public void tick(Level level) {}
    public static VehicleCrashPacket read(FriendlyByteBuf buf){
        return new VehicleCrashPacket(buf.readFloat());
    }
    public float getSpeed() {
        return speed;
    }
    public void dispatch(PacketHandler2 handler) {
        handler.handleCrashVehicle(this);
    }
}
