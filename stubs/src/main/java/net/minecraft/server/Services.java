// Stand-in for Minecraft's Services: only the members this mod uses.
package net.minecraft.server;

import net.minecraft.server.players.ProfileResolver;

public record Services(ProfileResolver profileResolver) {
}
