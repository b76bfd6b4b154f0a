/*
 * Supplies per-block chest textures to the inherited chest renderer. A static table maps each of
 * five chest blocks to its single, left and right textures. getMaterial looks up the entity's
 * block in that table and falls back to the inherited material when the block or the type is
 * absent.
 */
package net.dorrotix.exotelcraft.client.renderer.blockentity;

import com.google.common.collect.ImmutableMap;

import java.util.EnumMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModChestBlockEntity;
import net.minecraft.class_2248;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5614;

public class ModChestRenderer<T extends ModChestBlockEntity> extends BaseChestRenderer<T> {

    /**
     * Filled once when the class initializes, so each block supplier's get() is called at that
     * moment; ImmutableMap.Builder.build rejects duplicate keys.
     */
    public static final Map<class_2248, EnumMap<class_2745, class_4730>> MATERIALS;

    static {
        ImmutableMap.Builder<class_2248, EnumMap<class_2745, class_4730>> builder = ImmutableMap.builder();
        builder.put(ModBlocks.BLOGRE_CHEST.get(), chestMaterial("blogre"));
        builder.put(ModBlocks.REDIGRE_CHEST.get(), chestMaterial("redigre"));
        builder.put(ModBlocks.FLONRE_CHEST.get(), chestMaterial("flonre"));
        builder.put(ModBlocks.WILD_CHERRY_CHEST.get(), chestMaterial("wild_cherry"));
        builder.put(ModBlocks.FIRSUN_CHEST.get(), chestMaterial("firsun"));
        MATERIALS = builder.build();
    }

    public ModChestRenderer(class_5614.class_5615 context) {
        super(context);
    }

    @Override
    protected class_4730 getMaterial(T blockEntity, class_2745 chestType) {
        // Keyed by the block of the entity's current state, so an entity on any block not listed
        // above gets the inherited material.
        EnumMap<class_2745, class_4730> b = MATERIALS.get(blockEntity.method_11010().method_26204());
        if (b == null) {
            return super.getMaterial(blockEntity, chestType);
        } else {
            class_4730 material = b.get(chestType);
            return material != null ? material : super.getMaterial(blockEntity, chestType);
        }
    }

    private static EnumMap<class_2745, class_4730> chestMaterial(String type) {
        EnumMap<class_2745, class_4730> map = new EnumMap<>(class_2745.class);
        // For "blogre" the paths are entity/chest/blogre/blogre, entity/chest/blogre/left and
        // entity/chest/blogre/right, all on the same atlas.
        map.put(class_2745.field_12569, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/" + type)));
        map.put(class_2745.field_12574, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/left")));
        map.put(class_2745.field_12571, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/right")));
        return map;
    }
}
