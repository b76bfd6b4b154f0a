package net.dorrotix.exotelcraft;

// The level's house placer, handed out by ExotelMineAccess.getHouseForcer(); no caller uses any member of it yet.
public class HouseForcer {
}
