// Stand-in for Minecraft's ServerboundClientInformationPacket: only the members this mod uses.
package net.minecraft.network.protocol.common;

import net.minecraft.server.level.ClientInformation;

public record ServerboundClientInformationPacket(ClientInformation information) {
}
