// Stand-in for Minecraft's EntityDataSerializer: only the members this mod uses.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
