// Stand-in for Minecraft's DamageType: only the members this mod uses.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
