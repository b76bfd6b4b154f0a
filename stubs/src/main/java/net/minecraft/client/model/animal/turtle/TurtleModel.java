// Stand-in for Minecraft's TurtleModel: only the members this mod uses.
package net.minecraft.client.model.animal.turtle;

public class TurtleModel {
}
