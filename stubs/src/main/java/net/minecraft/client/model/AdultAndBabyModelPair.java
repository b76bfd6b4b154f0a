// Stand-in for Minecraft's AdultAndBabyModelPair: only the members this mod uses.
package net.minecraft.client.model;

public class AdultAndBabyModelPair<T> {
}
