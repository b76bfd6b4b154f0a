// Stand-in for Minecraft's DamageTypes: only the members this mod uses.
package net.minecraft.world.damagesource;

public class DamageTypes {
}
