// Stand-in for Minecraft's AvatarRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends HumanoidRenderState {
    public int id;
    public boolean showCape;
    public PlayerSkin skin;
}
