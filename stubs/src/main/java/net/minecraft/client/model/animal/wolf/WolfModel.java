// Stand-in for Minecraft's WolfModel: only the members this mod uses.
package net.minecraft.client.model.animal.wolf;

public class WolfModel {
}
