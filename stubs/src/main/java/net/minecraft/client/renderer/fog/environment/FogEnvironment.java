// Stand-in for Minecraft's FogEnvironment: only the members this mod uses.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

public class FogEnvironment {
    /**
     * Always false here; in Minecraft each environment subclass decides this.
     */
    public boolean isApplicable(FogType fogType, Entity entity) {
        return false;
    }

    public boolean providesColor() {
        return false;
    }

    public int getBaseColor(ClientLevel level, Camera camera, int renderDistance, float partialTick) {
        return -1;
    }

    public boolean modifiesDarkness() {
        return false;
    }

    public float getModifiedDarkness(LivingEntity entity, float darkness, float partialTick) {
        return darkness;
    }
}
