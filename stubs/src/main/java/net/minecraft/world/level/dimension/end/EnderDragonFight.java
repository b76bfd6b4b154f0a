// Stand-in for Minecraft's EnderDragonFight: only the members this mod uses.
package net.minecraft.world.level.dimension.end;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.saveddata.SavedData;
import org.jspecify.annotations.Nullable;

public class EnderDragonFight extends SavedData {
    public @Nullable BlockPos exitPortalLocation;
    private final boolean dragonKilled;
    private final boolean previouslyKilled;
    private @Nullable UUID dragonUUID;

    public EnderDragonFight(boolean needsStateScanning, boolean dragonKilled, boolean previouslyKilled, Optional<UUID> dragonUUID, int respawnTime, Optional<BlockPos> exitPortalLocation, Optional<?> respawnStage, List<Integer> gateways, List<?> respawnCrystals) {
        this.dragonKilled = dragonKilled;
        this.previouslyKilled = previouslyKilled;
        this.dragonUUID = dragonUUID.orElse(null);
        this.exitPortalLocation = exitPortalLocation.orElse(null);
    }

    public void init(ServerLevel level, long seed, BlockPos origin) {}
    /**
     * Does nothing in this stub; in Minecraft this call begins the dragon respawn sequence, using
     * the given crystals.
     */
    public void respawnDragon(List<EndCrystal> crystals) {}
    public @Nullable UUID dragonUUID() { return dragonUUID; }
    public boolean hasPreviouslyKilledDragon() { return previouslyKilled; }
}
