// Stand-in for Minecraft's CopyPropertiesProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

public class CopyPropertiesProvider {
}
