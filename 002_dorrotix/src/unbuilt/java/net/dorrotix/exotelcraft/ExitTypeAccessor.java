package net.dorrotix.exotelcraft;

public interface ExitTypeAccessor {
    BiomeTransitions.ExitType getExitType();

    void setExitType(BiomeTransitions.ExitType exitType);
}
