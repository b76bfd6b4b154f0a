// Stand-in for Minecraft's Model: only the members this mod uses.
package net.minecraft.client.model;

public class Model<T> {
    public static class Simple {
    }
}
