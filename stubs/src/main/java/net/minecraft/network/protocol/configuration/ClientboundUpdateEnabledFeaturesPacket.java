// Stand-in for Minecraft's ClientboundUpdateEnabledFeaturesPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ClientboundUpdateEnabledFeaturesPacket {
}
