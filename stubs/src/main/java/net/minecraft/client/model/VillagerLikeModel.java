// Stand-in for Minecraft's VillagerLikeModel: only the members this mod uses.
package net.minecraft.client.model;

public interface VillagerLikeModel {
}
