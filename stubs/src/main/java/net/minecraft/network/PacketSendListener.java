// Stand-in for Minecraft's PacketSendListener: only the members this mod uses.
package net.minecraft.network;

import java.util.function.Supplier;
import net.minecraft.network.protocol.Packet;

/**
 * An interface in Minecraft, but here a class that only the two factories can create.
 */
public class PacketSendListener {
    private final Runnable onSuccess;
    private final Supplier<Packet<?>> onFailure;

    private PacketSendListener(Runnable onSuccess, Supplier<Packet<?>> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public static PacketSendListener thenRun(Runnable runnable) {
        return new PacketSendListener(runnable, () -> null);
    }

    public static PacketSendListener exceptionallySend(Supplier<Packet<?>> fallback) {
        return new PacketSendListener(() -> { }, fallback);
    }

    public void onSuccess() {
        onSuccess.run();
    }

    public Packet<?> onFailure() {
        return onFailure.get();
    }
}
