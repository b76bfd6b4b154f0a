// Stand-in for Minecraft's OitStage: only the members this mod uses.
package net.minecraft.client.renderer.oit;

public class OitStage {
}
