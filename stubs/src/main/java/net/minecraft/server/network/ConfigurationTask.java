// Stand-in for Minecraft's ConfigurationTask: only the members this mod uses.
package net.minecraft.server.network;

public interface ConfigurationTask {
    record Type(String id) {
    }
}
