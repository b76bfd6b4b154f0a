package net.dorrotix.exotelcraft;

/**
 * Category of a carried block: decides whether it can be collided with, whether it can be pushed
 * and whether it pushes other carried blocks of a category that does.
 */
public enum ItemFunctionSet {
    /**
     * Argument order is collidable, pushable, pushesOthers. Swapping two silently changes a
     * category.
     */
    DEFAULT(false, false, false),
    // Block-like held items, chests and containers.
    CATEGORY_MISC(true, true, true),
    // Items that follow or pounce like a creature.
    CATEGORY_TOOL(false, true, false);

    private final boolean collidable;
    private final boolean pushable;
    private final boolean pushesOthers;

    ItemFunctionSet(boolean collidable, boolean pushable, boolean pushesOthers) {
        this.collidable = collidable;
        this.pushable = pushable;
        this.pushesOthers = pushesOthers;
    }

    public boolean isCollidable() {
        return this.collidable;
    }

    public boolean isPushable() {
        return this.pushable;
    }

    public boolean pushesOthers() {
        return this.pushesOthers;
    }
}
