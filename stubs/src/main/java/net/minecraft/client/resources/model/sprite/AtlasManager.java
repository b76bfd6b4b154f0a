// Stand-in for Minecraft's AtlasManager: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

public class AtlasManager {
}
