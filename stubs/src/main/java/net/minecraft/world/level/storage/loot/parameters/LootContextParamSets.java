// Stand-in for Minecraft's LootContextParamSets: only the members this mod uses.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKeySet;

public class LootContextParamSets {
    private static final Map<Identifier, ContextKeySet> REGISTRY = new HashMap<>();
    public static final ContextKeySet ADVANCEMENT_ENTITY = register("advancement_entity", builder -> builder.required(LootContextParams.THIS_ENTITY).required(LootContextParams.ORIGIN));
    public static final ContextKeySet PIGLIN_BARTER = register("barter", builder -> builder.required(LootContextParams.THIS_ENTITY));

    public static ContextKeySet register(String name, Consumer<ContextKeySet.Builder> consumer) {
        ContextKeySet.Builder builder = new ContextKeySet.Builder();
        consumer.accept(builder);
        ContextKeySet set = builder.build();
        // A repeated name overwrites the earlier set here, where Minecraft throws.
        REGISTRY.put(Identifier.withDefaultNamespace(name), set);
        return set;
    }
}
