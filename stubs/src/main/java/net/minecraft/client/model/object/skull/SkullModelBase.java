// Stand-in for Minecraft's SkullModelBase: only the members this mod uses.
package net.minecraft.client.model.object.skull;

public class SkullModelBase {
}
