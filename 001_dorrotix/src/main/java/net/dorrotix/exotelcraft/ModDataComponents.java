package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.Unit;

/**
 * The 001 item data components that DataComponents2 has no counterpart for, registered the way
 * DataComponents2 registers its own.
 */
public class ModDataComponents {
    // Id a paper item carries to pair it with an armour piece (BondingArmorItem); 0 until assigned.
    public static final DataComponentType<Integer> ITEM_ID = register("item_id", (builder) -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
    // Experience an item holds.
    public static final DataComponentType<ExperienceAmountComponent> experienceComponent = register("experience_amount", (builder) -> builder.persistent(ExperienceAmountComponent.CODEC).networkSynchronized(ExperienceAmountComponent.STREAM_CODEC));
    public static final DataComponentType<ItemComponentValue> itemComponent = register("item_value", (builder) -> builder.persistent(ItemComponentValue.CODEC).networkSynchronized(ItemComponentValue.STREAM_CODEC));
    // Marker the items that leave it out remove again (ItemPropertiesAccess.withoutComponent).
    public static final DataComponentType<Unit> defaultComponent = register("default_marker", (builder) -> builder.persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC));
    // Layouts and offers a door key opens at the door shop (LayoutMenu).
    public static final DataComponentType<DoorData> DOOR_DATA = register("door_data", (builder) -> builder.persistent(DoorData.CODEC).networkSynchronized(DoorData.STREAM_CODEC));
    // Level an item gains one step at a time (LevelTooltipComponent.addLevel), shown on its tooltip.
    public static final DataComponentType<LevelTooltipComponent> LEVEL_TOOLTIP = register("level_tooltip", (builder) -> builder.persistent(LevelTooltipComponent.CODEC).networkSynchronized(LevelTooltipComponent.STREAM_CODEC));

    /**
     * Empty on purpose: calling it loads the class, and that runs the registrations in the static
     * fields.
     */
    public static void bootstrap() {
    }

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        // A bare name is registered in the default namespace, so it must not clash with a vanilla
        // component name. The codecs are part of saved items, so changing one breaks stored data.
        return (DataComponentType)Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, ((DataComponentType.Builder)builderOperator.apply(DataComponentType.builder())).build());
    }
}
