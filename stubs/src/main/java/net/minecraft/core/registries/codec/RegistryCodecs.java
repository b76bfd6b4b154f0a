// Stand-in for Minecraft's RegistryCodecs: only the members this mod uses.
package net.minecraft.core.registries.codec;

public class RegistryCodecs {
}
