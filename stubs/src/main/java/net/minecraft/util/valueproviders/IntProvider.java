// Stand-in for Minecraft's IntProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class IntProvider {
}
