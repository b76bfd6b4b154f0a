// Stand-in for Minecraft's EndCrystal: only the members this mod uses.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    public EndCrystal(EntityType<? extends EndCrystal> type, Level level) {
        super(type, level);
    }

    private boolean permanentlyInvulnerable;
    private boolean showBottom = true;

    public EndCrystal(Level level, double x, double y, double z) {
        // Passes a null type, where Minecraft uses the end crystal entity type.
        this(null, level);
        setPos(x, y, z);
    }

    public void setPermanentlyInvulnerable(boolean invulnerable) { this.permanentlyInvulnerable = invulnerable; }
    public boolean showsBottom() { return this.showBottom; }
    public void setShowBottom(boolean showBottom) { this.showBottom = showBottom; }
}
