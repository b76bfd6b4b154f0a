// Stand-in for Minecraft's RegistryFixedCodec: only the members this mod uses.
package net.minecraft.resources;

public class RegistryFixedCodec {
}
