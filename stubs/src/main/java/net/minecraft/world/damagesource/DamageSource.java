// Stand-in for Minecraft's DamageSource: only the members this mod uses.
package net.minecraft.world.damagesource;

public class DamageSource {
}
