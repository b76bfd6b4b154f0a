package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries that need no unlock: {@link PotionRecipe.Builder#build()} adds each entry built without unlock criteria.
 */
public class RecipeUnlocks {
    /**
     * This list is shared and mutable, and nothing in this class clears it, so entries only
     * accumulate.
     */
    public static final List<PotionRecipe> UNLOCKED_BY_DEFAULT = new ArrayList<>();
}
