/*
 * Defines a spawner block backed by AlphaSpawnerBlockEntity that picks a client or server tick
 * routine for it. It also extends the item tooltip with the name of the entity to spawn. That name
 * is read from the stack's stored block entity data under SpawnData, then entity, then id, and
 * resolved through the entity type registry.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaSpawnerBlockEntity;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

public class AlphaSpawnerBlock extends class_2237 {

    public AlphaSpawnerBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AlphaSpawnerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level, class_2680 state, class_2591<T> blockEntityType) {
        // The side is fixed when the ticker is requested, so client levels run clientTick and
        // server levels run serverTick; a block entity of another type gets no ticker.
        return method_31618(blockEntityType, ModTileEntities.ALPHA_MOB_SPAWNER.get(), level.field_9236
                ? (tickLevel, pos, tickState, blockEntity) -> AlphaSpawnerBlockEntity.clientTick(tickLevel, pos, tickState, (AlphaSpawnerBlockEntity) blockEntity)
                : (tickLevel, pos, tickState, blockEntity) -> AlphaSpawnerBlockEntity.serverTick(tickLevel, pos, tickState, (AlphaSpawnerBlockEntity) blockEntity));
    }

    /**
     * Rendered with the normal block model.
     */
    public class_2464 method_9604(class_2680 pState) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_9568(stack, level, tooltip, flag);
        Optional<class_2561> optional = this.getSpawnEntityDisplayName(stack);
        if (optional.isPresent()) {
            tooltip.add(optional.get());
        }
    }

    private Optional<class_2561> getSpawnEntityDisplayName(class_1799 stack) {
        class_2487 compoundtag = class_1747.method_38072(stack);
        // Type 10 is a compound tag, so a missing or non-compound SpawnData adds no tooltip line.
        if (compoundtag != null && compoundtag.method_10573("SpawnData", 10)) {
            String s = compoundtag.method_10562("SpawnData").method_10562("entity").method_10558("id");
            class_2960 resourcelocation = class_2960.method_12829(s);
            if (resourcelocation != null) {
                // An id with no registered entity type gives an empty Optional and nothing is
                // added; a found type's translation key becomes a styled translatable line.
                return class_7923.field_41177.method_17966(resourcelocation).map((entityType) -> class_2561.method_43471(entityType.method_5882()).method_27692(class_124.field_1080));
            }
        }
        return Optional.empty();
    }
}
