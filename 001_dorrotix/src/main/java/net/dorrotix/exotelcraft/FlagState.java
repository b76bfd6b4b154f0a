/*
 * Holds shared boolean-flag objects exposed as static constants, some of them built from
 * subclasses. The base class answers its four is... queries with fixed values. It keeps one
 * mutable flag that only the private markFlagged can raise, so the flag is set only while these
 * constants are built during class initialisation.
 */
package net.dorrotix.exotelcraft;

public class FlagState {

    /**
     * In this class the answers are constants: false here and true for the other three queries.
     */
    public boolean isDefaultOff() {
        return false;
    }

    public boolean isDefaultOn() {
        return true;
    }
    public boolean isAlwaysTrue() {
        return true;
    }
    public boolean isEnabledAlways() {
        return true;
    }

    /**
     * Starts false. After class initialisation it is true only on flaggedAlpha, flaggedToggle,
     * flaggedBeta and flaggedGamma, the four constants passed through markFlagged.
     */
    private boolean flagged = false;

    /**
     * Returns this, so the call can be chained onto new FlagState() inside a field initializer.
     * Because it is private, nothing outside this class can set the flag.
     */
    private FlagState markFlagged() {
        flagged = true;
        return this;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * The constants are created in declaration order during class initialisation. Every one not
     * run through markFlagged reports isFlagged() as false.
     */
    public static final FlagState defaultOn = new NonInteractiveBehavior();
    public static final FlagState basicAlpha = new FlagState();
    public static final FlagState flaggedAlpha = new FlagState().markFlagged();
    public static final FlagState offInstance = new FlagState();
    public static final FlagState plainInstance = new FlagState();
    public static final FlagState toggleInstance = new BooleanFlags();
    public static final FlagState toggleInstanceB = new BooleanFlags();

    public static final FlagState flaggedToggle = new FlagState().markFlagged();

    public static final FlagState conditionalInstance = new NoFlagsEntity();
    public static final FlagState basicBeta = new FlagState();
    public static final FlagState flaggedBeta = new FlagState().markFlagged();

    public static final FlagState enabledInstance = new NonInteractiveBehavior();
    public static final FlagState basicGamma = new FlagState();

    public static final FlagState conditionalInstanceB = new NoFlagsEntity();

    public static final FlagState basicDelta = new FlagState();
    public static final FlagState flaggedGamma = new FlagState().markFlagged();
    public static final FlagState basicEpsilon = new FlagState();
    public static final FlagState basicZeta = new FlagState();

    public static final FlagState conditionalInstanceC = new NoFlagsEntity();

    public static final FlagState basicEta = new FlagState();
    public static final FlagState basicTheta = new FlagState();
    public static final FlagState basicIota = new FlagState();
}
