// Stand-in for Minecraft's BooleanOp: only the members this mod uses.
package net.minecraft.world.phys.shapes;

public class BooleanOp {
    /**
     * AND carries no logic here, unlike Minecraft's BooleanOp, which defines apply on two
     * booleans.
     */
    public static final BooleanOp AND = new BooleanOp();
}
