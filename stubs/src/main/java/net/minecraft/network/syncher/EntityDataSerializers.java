// Stand-in for Minecraft's EntityDataSerializers: only the members this mod uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
