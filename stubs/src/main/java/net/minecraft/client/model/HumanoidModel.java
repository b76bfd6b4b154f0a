// Stand-in for Minecraft's HumanoidModel: only the members this mod uses.
package net.minecraft.client.model;

public class HumanoidModel<T> {
}
