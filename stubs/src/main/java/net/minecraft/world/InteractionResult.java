// Stand-in for Minecraft's InteractionResult: only the members this mod uses.
package net.minecraft.world;

public class InteractionResult {
    public static final Success SUCCESS = new Success(SwingSource.CLIENT);
    public static final Success SUCCESS_SERVER = new Success(SwingSource.SERVER);
    public static final Success CONSUME = new Success(SwingSource.NONE);
    public static final InteractionResult FAIL = new InteractionResult();
    public static final InteractionResult PASS = new InteractionResult();
    public static final InteractionResult TRY_WITH_EMPTY_HAND = new InteractionResult();

    public boolean consumesAction() {
        return this instanceof Success;
    }

    /**
     * Holds only the swing source; Minecraft's Success also carries an item context.
     */
    public static class Success extends InteractionResult {
        private final SwingSource swingSource;

        public Success(SwingSource swingSource) {
            this.swingSource = swingSource;
        }

        public SwingSource swingSource() {
            return swingSource;
        }

        public boolean shouldSwing() {
            return swingSource != SwingSource.NONE;
        }
    }

    public enum SwingSource {
        NONE,
        CLIENT,
        SERVER,
        PREDICTED
    }
}
