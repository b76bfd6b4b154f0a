// Stand-in for Minecraft's ConfigurationTask: only the members this mod uses.
package net.minecraft.server.network;

public class ConfigurationTask {
    public static class Type {
    }
}
