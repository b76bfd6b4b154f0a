// Stand-in for Minecraft's VillagerDataHolderRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.npc.villager.VillagerData;

public interface VillagerDataHolderRenderState {
    VillagerData getVillagerData();
}
