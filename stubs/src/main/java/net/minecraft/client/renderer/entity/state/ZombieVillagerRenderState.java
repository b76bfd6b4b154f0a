// Stand-in for Minecraft's ZombieVillagerRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ZombieVillagerRenderState {
}
