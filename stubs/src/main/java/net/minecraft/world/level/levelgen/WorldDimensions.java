// Stand-in for Minecraft's WorldDimensions: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.RegistryAccess;

public class WorldDimensions {
    public record Complete(RegistryAccess.Frozen dimensionsRegistryAccess) {
    }
}
