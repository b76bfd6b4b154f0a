// Stand-in for Minecraft's ClientInput: only the members this mod uses.
package net.minecraft.client.player;

public class ClientInput {
}
