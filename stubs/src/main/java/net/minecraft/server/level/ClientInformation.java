// Stand-in for Minecraft's ClientInformation: only the members this mod uses.
package net.minecraft.server.level;

public class ClientInformation {
}
