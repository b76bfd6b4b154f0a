/*
 * Carries a single float speed to the server, written and read as one float. When a
 * ModServerGamePacketListener handles it, it forwards itself to handleCrashVehicle.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import net.minecraft.class_1937;
import net.minecraft.class_2540;

public record ServerboundCrashVehiclePacket(float speed) {

    public static ServerboundCrashVehiclePacket read(class_2540 buf) {
        return new ServerboundCrashVehiclePacket(buf.readFloat());
    }

    public void write(class_2540 buf) {
        buf.writeFloat(speed);
    }

    public void handle(class_1937 context) {
    }

    public void handle(ModServerGamePacketListener context) {
        context.handleCrashVehicle(this);
    }
}
