// Stand-in for Minecraft's VillagerMetadataSection: only the members this mod uses.
package net.minecraft.client.resources.metadata.animation;

public record VillagerMetadataSection(Hat hat) {
    public enum Hat {
        NONE,
        PARTIAL,
        FULL
    }
}
