// Stand-in for Minecraft's VanillaRegistries: only the members this mod uses.
package net.minecraft.data.registries;

public class VanillaRegistries {
}
