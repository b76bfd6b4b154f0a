// Stand-in for Minecraft's QuadrupedModel: only the members this mod uses.
package net.minecraft.client.model;

public class QuadrupedModel<T> {
}
