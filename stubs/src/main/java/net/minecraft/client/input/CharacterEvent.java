// Stand-in for Minecraft's CharacterEvent: only the members this mod uses.
package net.minecraft.client.input;

public class CharacterEvent {
}
