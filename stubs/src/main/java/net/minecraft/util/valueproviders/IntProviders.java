// Stand-in for Minecraft's IntProviders: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class IntProviders {
}
