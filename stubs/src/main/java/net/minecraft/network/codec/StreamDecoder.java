// Stand-in for Minecraft's StreamDecoder: only the members this mod uses.
package net.minecraft.network.codec;

public class StreamDecoder<T, U> {
}
