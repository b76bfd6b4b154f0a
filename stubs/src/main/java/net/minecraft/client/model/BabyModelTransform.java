// Stand-in for Minecraft's BabyModelTransform: only the members this mod uses.
package net.minecraft.client.model;

public class BabyModelTransform {
}
