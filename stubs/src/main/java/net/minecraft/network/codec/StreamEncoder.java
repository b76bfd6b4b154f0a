// Stand-in for Minecraft's StreamEncoder: only the members this mod uses.
package net.minecraft.network.codec;

public class StreamEncoder<T, U> {
}
