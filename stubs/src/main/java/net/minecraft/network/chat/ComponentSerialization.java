// Stand-in for Minecraft's ComponentSerialization: only the members this mod uses.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Both codecs keep only the plain text, unlike Minecraft's, which keep style.
 */
public class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.STRING.xmap(text -> (Component) Component.literal(text), Component::getString);
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = StreamCodec.of(
        (buffer, component) -> buffer.writeUtf(component.getString()), buffer -> Component.literal(buffer.readUtf()));
}
