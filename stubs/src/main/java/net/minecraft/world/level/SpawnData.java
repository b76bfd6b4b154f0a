// Stand-in for Minecraft's SpawnData: only the members this mod uses.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EquipmentTable;

public class SpawnData {
    /**
     * Encodes only the bare entity tag and drops spawn rules and equipment, which Minecraft's
     * codec keeps in named fields.
     */
    public static final Codec<SpawnData> CODEC = CompoundTag.CODEC.xmap(tag -> new SpawnData(tag, Optional.empty(), Optional.empty()), SpawnData::getEntityToSpawn);
    public static final Codec<WeightedList<SpawnData>> LIST_CODEC = null;
    private final CompoundTag entityToSpawn;
    private final Optional<CustomSpawnRules> customSpawnRules;
    private final Optional<EquipmentTable> equipment;

    public SpawnData() {
        this(new CompoundTag(), Optional.empty(), Optional.empty());
    }

    public SpawnData(CompoundTag entityToSpawn, Optional<CustomSpawnRules> customSpawnRules, Optional<EquipmentTable> equipment) {
        this.entityToSpawn = entityToSpawn;
        this.customSpawnRules = customSpawnRules;
        this.equipment = equipment;
    }

    public CompoundTag getEntityToSpawn() { return entityToSpawn; }
    public Optional<CustomSpawnRules> getCustomSpawnRules() { return customSpawnRules; }
    public Optional<EquipmentTable> getEquipment() { return equipment; }

    public record CustomSpawnRules(int blockLightMin, int blockLightMax, int skyLightMin, int skyLightMax) {
        /**
         * Always true, unlike Minecraft, which checks the light bounds.
         */
        public boolean isValidPosition(BlockPos pos, ServerLevel level) { return true; }
    }
}
