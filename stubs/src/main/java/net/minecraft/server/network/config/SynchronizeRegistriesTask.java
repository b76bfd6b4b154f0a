// Stand-in for Minecraft's SynchronizeRegistriesTask: only the members this mod uses.
package net.minecraft.server.network.config;

public class SynchronizeRegistriesTask {
}
