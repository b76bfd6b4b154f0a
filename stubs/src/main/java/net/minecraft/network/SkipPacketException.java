// Stand-in for Minecraft's SkipPacketException: only the members this mod uses.
package net.minecraft.network;

import io.netty.handler.codec.EncoderException;

public class SkipPacketException extends EncoderException {
    public SkipPacketException(Throwable cause) {
        super(cause);
    }
}
