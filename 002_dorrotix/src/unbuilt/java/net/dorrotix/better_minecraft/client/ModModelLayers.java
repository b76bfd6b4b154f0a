/*
 * Gives client-only model layer locations for a ModBoat.Type, one for plain boats and one for
 * chest boats.
 */
package net.dorrotix.better_minecraft.client;

import net.dorrotix.better_minecraft.entity.ModBoat;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModModelLayers {
    // Every boat type currently reuses the vanilla oak boat model layer
    public static ModelLayerLocation createBoatModelName(ModBoat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "boat/oak"), "main");
    }
    /**
     * Like the plain boat method, this ignores the type and returns the vanilla chest_boat/oak
     * location with the main layer name.
     */
    public static ModelLayerLocation createChestBoatModelName(ModBoat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "chest_boat/oak"), "main");
    }
}
