// Stand-in for Minecraft's PacketSendListener: only the members this mod uses.
package net.minecraft.network;

import java.util.function.Supplier;
import net.minecraft.network.protocol.Packet;

public interface PacketSendListener {
    static PacketSendListener thenRun(final Runnable runnable) {
        return new PacketSendListener() {
            @Override
            public void onSuccess() {
                runnable.run();
            }
        };
    }

    static PacketSendListener exceptionallySend(final Supplier<Packet<?>> fallback) {
        return new PacketSendListener() {
            @Override
            public Packet<?> onFailure() {
                return fallback.get();
            }
        };
    }

    default void onSuccess() {
    }

    default Packet<?> onFailure() {
        return null;
    }
}
