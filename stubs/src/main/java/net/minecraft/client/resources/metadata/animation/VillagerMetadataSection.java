// Stand-in for Minecraft's VillagerMetadataSection: only the members this mod uses.
package net.minecraft.client.resources.metadata.animation;

public class VillagerMetadataSection {
    public static class Hat {
    }
}
