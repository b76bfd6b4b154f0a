// Stand-in for Minecraft's DamageSources: only the members this mod uses.
package net.minecraft.world.damagesource;

public class DamageSources {
}
