// Stand-in for Minecraft's PiglinHeadModel: only the members this mod uses.
package net.minecraft.client.model.object.skull;

public class PiglinHeadModel {
}
