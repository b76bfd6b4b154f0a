/*
 * A loot condition that checks one entity of the loot context against an optional
 * EntityPredicate2. CODEC reads an optional "predicate" and a required "entity" target, and
 * getType lets loot tables find this codec. test looks up that entity and the context's ORIGIN,
 * then passes both, with the level, to matches3. hasProperties builds the condition for code that
 * writes loot tables.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraft.world.phys.Vec3;

/**
 * Loot condition that checks an entity of the loot context against an EntityPredicate2; the mod's
 * form of the vanilla entity_properties condition.
 */
public record EntityLootConditions(Optional<EntityPredicate2> predicate, LootContext.EntityTarget entityTarget) implements LootItemCondition {
    /**
     * If "predicate" is absent it decodes as empty, and test then passes for every context.
     */
    public static final MapCodec<EntityLootConditions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            EntityPredicate2.CODEC.optionalFieldOf("predicate").forGetter(EntityLootConditions::predicate),
            LootContext.EntityTarget.CODEC.fieldOf("entity").forGetter(EntityLootConditions::entityTarget)
    ).apply(instance, EntityLootConditions::new));

    @Override
    public LootItemConditionType getType() {
        // The loot condition codec dispatches on this type, so it must be the type registered with
        // CODEC.
        return ModLootConditions.CUSTOM_CONDITION_TYPE;
    }

    @Override
    public boolean test(LootContext context) {
        // getOptionalParameter gives null when the context lacks the parameter, so entity and
        // origin can reach matches3 as null.
        Entity entity = context.getOptionalParameter(this.entityTarget.contextParam());
        Vec3 origin = context.getOptionalParameter(LootContextParams.ORIGIN);
        // An empty predicate short-circuits, so neither entity nor origin is read. For example,
        // {"entity":"this"} passes whether or not the context has an entity.
        return this.predicate.isEmpty() || this.predicate.get().matches3(context.getLevel(), origin, entity);
    }

    public static LootItemCondition.Builder hasProperties(LootContext.EntityTarget target, EntityPredicate2 predicate) {
        // The builder makes a new condition each time it is built.
        return () -> new EntityLootConditions(Optional.of(predicate), target);
    }
}
