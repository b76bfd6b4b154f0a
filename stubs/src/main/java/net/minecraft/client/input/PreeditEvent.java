// Stand-in for Minecraft's PreeditEvent: only the members this mod uses.
package net.minecraft.client.input;

public class PreeditEvent {
}
