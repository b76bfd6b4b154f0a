// Stand-in for Minecraft's DisconnectionDetails: only the members this mod uses.
package net.minecraft.network;

public class DisconnectionDetails {
}
