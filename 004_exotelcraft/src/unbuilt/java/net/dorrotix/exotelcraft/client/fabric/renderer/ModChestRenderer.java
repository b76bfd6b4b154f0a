/*
 * Supplies per-block chest materials to the inherited class_826 renderer. A static table maps each
 * of five ModBlocks chests to an EnumMap from chest type to class_4730. The table is filled once,
 * when the class is first initialised, which is also when each ModBlocks .get() runs. getMaterial
 * reads the table using the block of the entity's state, and chestMaterial builds each inner map
 * from one texture name.
 */
package net.dorrotix.exotelcraft.client.fabric.renderer;

import com.google.common.collect.ImmutableMap;

import java.util.EnumMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModChestBlockEntity;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5614;
import net.minecraft.class_826;

public class ModChestRenderer<T extends ModChestBlockEntity> extends class_826<T> implements MaterialChest{

    public ModChestRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    public class_4730 getMaterial(class_2586 blockEntity, class_2745 chestType) {
        EnumMap<class_2745, class_4730> materials = MATERIALS.get(blockEntity.method_11010().method_26204());
        // Blocks not in MATERIALS return null here, and a chest type with no entry in the inner
        // map returns null from the get below.
        if (materials == null) return null;
        class_4730 material = materials.get(chestType);
        return material;
    }

    /**
     * ImmutableMap.Builder.build throws if the same block is put twice, so each chest block may
     * appear only once.
     */
    public static final Map<class_2248, EnumMap<class_2745, class_4730>> MATERIALS = new ImmutableMap.Builder<class_2248, EnumMap<class_2745, class_4730>>()
            .put(ModBlocks.BLOGRE_CHEST.get(),chestMaterial("blogre"))
            .put(ModBlocks.REDIGRE_CHEST.get(),chestMaterial("redigre"))
            .put(ModBlocks.FLONRE_CHEST.get(),chestMaterial("flonre"))
            .put(ModBlocks.WILD_CHERRY_CHEST.get(),chestMaterial("wild_cherry"))
            .put(ModBlocks.FIRSUN_CHEST.get(),chestMaterial("firsun"))
            .build();
    /**
     * Builds three entries, all on class_4722.field_21709. For "blogre" these are field_12569
     * giving "exotelcraft:entity/chest/blogre/blogre", field_12574 giving
     * "exotelcraft:entity/chest/blogre/left" and field_12571 giving
     * "exotelcraft:entity/chest/blogre/right".
     */
    private static EnumMap<class_2745, class_4730> chestMaterial(String s) {
        EnumMap<class_2745, class_4730> map = new EnumMap<>(class_2745.class);

        map.put(class_2745.field_12569, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/"+s)));
        map.put(class_2745.field_12574, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/left")));
        map.put(class_2745.field_12571, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/right")));
        return map;
    }
}
