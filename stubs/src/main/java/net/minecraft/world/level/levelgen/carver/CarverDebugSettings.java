// Stand-in for Minecraft's CarverDebugSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class CarverDebugSettings {
}
