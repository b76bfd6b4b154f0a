// Stand-in for Minecraft's RegistriesDatapackGenerator: only the members this mod uses.
package net.minecraft.data.registries;

public class RegistriesDatapackGenerator {
}
