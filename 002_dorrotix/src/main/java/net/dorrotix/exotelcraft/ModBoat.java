package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Boat of the mod's woods. The wood decides the texture the renderer picks and the item it drops;
 * ChestBoat adds a chest to it.
 */
public class ModBoat extends AbstractBoat {
    /**
     * Boats start as BLOGRE until the item or a save sets the wood.
     */
    private Type modBoatType = Type.BLOGRE;

    public ModBoat(EntityType<? extends ModBoat> entityType, Level level) {
        super(entityType, level);
    }

    public Type getModBoatType() {
        return this.modBoatType;
    }

    public void setModBoatType(Type type) {
        this.modBoatType = type;
    }

    // The boat item of this wood, dropped when the boat breaks and given by pick-block.
    public Item getModDropItem() {
        // BLOGRE has no case of its own and takes spiritItemA through default.
        return switch (this.modBoatType) {
            case REDIGRE -> ModItems.spiritItemC;
            case FLONRE -> ModItems.spiritItemE;
            case WILD_CHERRY -> ModItems.spiritItemG;
            case FIRSUN -> ModItems.spiritItemI;
            default -> ModItems.spiritItemA;
        };
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Saved as the lower-case name under "Type". Renaming a constant changes what new saves
        // hold, and older saves then load as BLOGRE.
        output.putString("Type", this.modBoatType.getName());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.modBoatType = Type.byName(input.getStringOr("Type", Type.BLOGRE.getName()));
    }

    public enum Type {
        BLOGRE,
        REDIGRE,
        FLONRE,
        WILD_CHERRY,
        FIRSUN;

        public String getName() {
            // Locale.ROOT keeps the name the same under every system locale, e.g. "wild_cherry".
            return this.name().toLowerCase(Locale.ROOT);
        }

        // An unknown name falls back to the first wood.
        public static Type byName(String name) {
            for (Type type : values()) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            return BLOGRE;
        }
    }
}
