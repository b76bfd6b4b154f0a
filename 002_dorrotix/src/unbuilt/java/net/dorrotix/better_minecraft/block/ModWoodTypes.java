/*
 * Declares the BLOGRE wood type, named by the string form of the better_minecraft:blogre resource
 * location.
 */
package net.dorrotix.better_minecraft.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModWoodTypes {
    public static final WoodType BLOGRE = WoodType.create(new ResourceLocation("better_minecraft", "blogre").toString());
}
