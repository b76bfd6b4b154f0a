// Stand-in for Minecraft's CriterionProgress: only the members this mod uses.
package net.minecraft.advancements;

import java.time.Instant;

public class CriterionProgress {
    private Instant obtained;

    public boolean isDone() { return obtained != null; }
    public void grant() { obtained = Instant.now(); }
    public void revoke() { obtained = null; }
    public Instant getObtained() { return obtained; }
}
