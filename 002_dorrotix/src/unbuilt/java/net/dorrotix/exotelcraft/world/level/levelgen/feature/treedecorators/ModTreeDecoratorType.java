/*
 * Registers two tree decorator types under the exotelcraft namespace when the class loads. Each
 * one wraps the codec of its decorator class.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class ModTreeDecoratorType {
    public static final TreeDecoratorType<AdvancedBeehiveDecorator> ADVANCED_BEEHIVE = register("advanced_beehive",  AdvancedBeehiveDecorator.CODEC);
    public static final TreeDecoratorType<ListAttachedToLeavesDecorator> LIST_ATTACHED_TO_LEAVES = register("list_attached_to_leaves",  ListAttachedToLeavesDecorator.CODEC);

    private static <P extends TreeDecorator> TreeDecoratorType<P> register(String name, MapCodec<P> codec) {
        // Wraps the codec in a new TreeDecoratorType and registers it with an id made of the
        // exotelcraft namespace and the given name.
        return Registry.register(BuiltInRegistries.TREE_DECORATOR_TYPE, new ResourceLocation("exotelcraft",name), new TreeDecoratorType<P>(codec));
    }
    /**
     * Calling this empty method loads the class, which runs both registrations.
     */
    public static void init(){}
}
