// Stand-in for Minecraft's JumpControl: only the members this mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() { this.jump = true; }
    /**
     * Never jumps, unlike Minecraft.
     */
    public void tick() { }
}
