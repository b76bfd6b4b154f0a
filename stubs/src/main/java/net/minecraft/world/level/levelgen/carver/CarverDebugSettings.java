// Stand-in for Minecraft's CarverDebugSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.BlockState;

public class CarverDebugSettings {
    public static final CarverDebugSettings DEFAULT = new CarverDebugSettings(false, null);
    public static final Codec<CarverDebugSettings> CODEC = Codec.BOOL.optionalFieldOf("debug_mode", false).xmap(debug -> of(debug, null), CarverDebugSettings::isDebugMode).codec();
    private final boolean debugMode;
    private final BlockState airState;

    private CarverDebugSettings(boolean debugMode, BlockState airState) {
        this.debugMode = debugMode;
        this.airState = airState;
    }

    public static CarverDebugSettings of(boolean debugMode, BlockState airState) { return new CarverDebugSettings(debugMode, airState); }

    public boolean isDebugMode() { return debugMode; }
    public BlockState getAirState() { return airState; }
    /**
     * Returns null in this stub, unlike Minecraft, which returns a stored debug block state; the
     * water and lava getters below do the same.
     */
    public BlockState getBarrierState() { return null; }
    public BlockState getWaterState() { return null; }
    public BlockState getLavaState() { return null; }
}
