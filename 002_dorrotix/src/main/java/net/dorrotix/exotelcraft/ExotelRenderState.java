/*
 * Holds per-entity data that rendering reads. It adds position, swing progress, scale, tick age,
 * level, player and held-item data to EntityRenderState. heldItem is final, so each state keeps
 * one ItemStackRenderState object for its whole life.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExotelRenderState extends EntityRenderState {
    public float swingProgress;
    public double posX;
    public double posZ;
    public final ItemStackRenderState heldItem = new ItemStackRenderState();
    public int ticksAlive;
    public Level level;
    public Player player;
    public float scale;
    public double posY;
}
