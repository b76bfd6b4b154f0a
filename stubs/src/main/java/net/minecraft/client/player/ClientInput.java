// Stand-in for Minecraft's ClientInput: only the members this mod uses.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;

public class ClientInput {
    public Input keyPresses = Input.EMPTY;
}
