// Stand-in for Minecraft's FogEnvironment: only the members this mod uses.
package net.minecraft.client.renderer.fog.environment;

public class FogEnvironment {
}
