package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * What HookRenderer keeps of a grappling hook for one frame: its owner, its previous position
 * for interpolation, its age and the item drawn for it.
 */
public class HookRenderState extends EntityRenderState {
    /**
     * Fraction of the current tick, used with previousX/Y/Z to interpolate the drawn position.
     */
    public float partialTick;
    public Player player;
    public Level level;
    public int entityId;
    public double previousX;
    public double previousY;
    public double previousZ;
    public int tickCount;
    /**
     * Final, so it is filled in place rather than replaced.
     */
    public final ItemStackRenderState itemRenderState = new ItemStackRenderState();
}
