// Stand-in for Minecraft's VecDeltaCodec: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.world.phys.Vec3;

public class VecDeltaCodec {
    private Vec3 base = Vec3.ZERO;

    public void setBase(Vec3 base) {
        this.base = base;
    }

    public Vec3 decode(long xa, long ya, long za) {
        if (xa == 0L && ya == 0L && za == 0L) return base;
        return new Vec3(xa == 0L ? base.x : (Math.round(base.x * 4096.0) + xa) / 4096.0,
            ya == 0L ? base.y : (Math.round(base.y * 4096.0) + ya) / 4096.0,
            za == 0L ? base.z : (Math.round(base.z * 4096.0) + za) / 4096.0);
    }
}
