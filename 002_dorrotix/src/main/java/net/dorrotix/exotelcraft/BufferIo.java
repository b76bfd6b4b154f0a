package net.dorrotix.exotelcraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

/**
 * How one value is read from and written to a packet buffer.
 */
public interface BufferIo {
    /**
     * Reads one T from the buffer. A Writer must write it in the same layout.
     */
    @FunctionalInterface
    interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }
}
