// Stand-in for Minecraft's RegistryFriendlyByteBuf: only the members this mod uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.util.function.Function;
import net.minecraft.core.RegistryAccess;

public abstract class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public abstract RegistryAccess registryAccess();

    public static Function<ByteBuf, RegistryFriendlyByteBuf> decorator(RegistryAccess registryAccess) {
        return buf -> null;
    }
}
