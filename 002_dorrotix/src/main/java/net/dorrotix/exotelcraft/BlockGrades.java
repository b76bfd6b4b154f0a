package net.dorrotix.exotelcraft;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * The grade a mob trophy block carries in its block state: shown as a coloured tooltip line
 * (BlockItemStatePropertiesMixin) and used as the item's tint (GradeTintSource).
 */
public class BlockGrades {
    /**
     * State values are the grades' serialized names, so renaming one breaks block states already
     * saved with it.
     */
    public static final EnumProperty<Grade> GRADE = EnumProperty.create("grade", Grade.class);

    public enum Grade implements StringRepresentable {
        /**
         * Colours are 24-bit RGB with no alpha byte.
         */
        DEFAULT("default", 0xFFFFFF),
        BRONZE("bronze", 0xCD7F32),
        SILVER("silver", 0xC0C0C0),
        GOLD("gold", 0xFFD700);

        private final String name;
        private final int color;

        Grade(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }

        // Sits under the trophy's own grade line key, "item.minecraft.mob_trophy.grade".
        public String getTranslationKey() {
            // GOLD gives "item.minecraft.mob_trophy.grade.gold".
            return "item.minecraft.mob_trophy.grade." + this.name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }
}
