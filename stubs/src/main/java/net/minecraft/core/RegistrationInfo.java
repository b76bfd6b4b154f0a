// Stand-in for Minecraft's RegistrationInfo: only the members this mod uses.
package net.minecraft.core;

public class RegistrationInfo {
}
