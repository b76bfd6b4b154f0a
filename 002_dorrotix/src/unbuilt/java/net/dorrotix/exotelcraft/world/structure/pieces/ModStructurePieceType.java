/*
 * Registers each custom structure piece type in the game's structure-piece registry under the
 * exotelcraft namespace, using static field initialisers. Every registration runs when the class
 * is first loaded. The empty init method lets callers trigger that load at a point they choose.
 * Each field passes a piece constructor and a short key through a typed wrapper to
 * setFullContextPieceId, which lowercases the key and registers the type under it.
 */
package net.dorrotix.exotelcraft.world.structure.pieces;

import java.util.Locale;

import net.dorrotix.exotelcraft.old_village.structure.VillagePieces;
import net.dorrotix.exotelcraft.world.level.levelgen.structure.structures.RuinedPortatolPiece;
import net.dorrotix.exotelcraft.world.structure.structures.ExotelPiglinsStrongholdPieces;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class ModStructurePieceType {
    /**
     * The stronghold pieces use the contextless form, so each constructor reference rebuilds a
     * piece from its saved tag alone, without a template manager.
     */
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_CHEST_CORRIDOR = setPieceId(ExotelPiglinsStrongholdPieces.ChestCorridor::new, "EPSHCC");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_FILLER_CORRIDOR = setPieceId(ExotelPiglinsStrongholdPieces.FillerCorridor::new, "EPSHFC");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_FIVE_CROSSING = setPieceId(ExotelPiglinsStrongholdPieces.FiveCrossing::new, "EPSH5C");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_LEFT_TURN = setPieceId(ExotelPiglinsStrongholdPieces.LeftTurn::new, "EPSHLT");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_LIBRARY = setPieceId(ExotelPiglinsStrongholdPieces.Library::new, "EPSHLi");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_BOSS_ROOM = setPieceId(ExotelPiglinsStrongholdPieces.BossRoom::new, "EPSHBR");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_PRISON_HALL = setPieceId(ExotelPiglinsStrongholdPieces.PrisonHall::new, "EPSHPH");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_RIGHT_TURN = setPieceId(ExotelPiglinsStrongholdPieces.RightTurn::new, "EPSHRT");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_ROOM_CROSSING = setPieceId(ExotelPiglinsStrongholdPieces.RoomCrossing::new, "EPSHRC");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_STAIRS_DOWN = setPieceId(ExotelPiglinsStrongholdPieces.StairsDown::new, "EPSHSD");
    /**
     * After lowercasing, this key becomes exotelcraft:epshstart. Two keys that differ only in
     * letter case would map to the same id.
     */
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_START = setPieceId(ExotelPiglinsStrongholdPieces.StartPiece::new, "EPSHStart");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_STRAIGHT = setPieceId(ExotelPiglinsStrongholdPieces.Straight::new, "EPSHS");
    public static final StructurePieceType EXOTEL_PIGLINS_STRONGHOLD_STRAIGHT_STAIRS_DOWN = setPieceId(ExotelPiglinsStrongholdPieces.StraightStairsDown::new, "EPSHSSD");

    /**
     * The village keys keep short mixed-case names that are lowercased on registration, so ViPH
     * becomes exotelcraft:viph. Changing a key changes the registered id the piece type is known
     * by.
     */
    public static final StructurePieceType OLD_VILLAGE_HOUSE_1 = setPieceId(VillagePieces.House1::new, "ViBH");
    public static final StructurePieceType OLD_VILLAGE_FIELD_1 = setPieceId(VillagePieces.Field1::new, "ViDF");
    public static final StructurePieceType OLD_VILLAGE_FIELD_2 = setPieceId(VillagePieces.Field2::new, "ViF");
    public static final StructurePieceType OLD_VILLAGE_TORCH = setPieceId(VillagePieces.Torch::new, "ViL");
    public static final StructurePieceType OLD_VILLAGE_HALL = setPieceId(VillagePieces.Hall::new, "ViPH");
    public static final StructurePieceType OLD_VILLAGE_HOUSE_4_GARDEN = setPieceId(VillagePieces.House4Garden::new, "ViSH");
    public static final StructurePieceType OLD_VILLAGE_WOOD_HUT = setPieceId(VillagePieces.WoodHut::new, "ViSmH");
    public static final StructurePieceType OLD_VILLAGE_CHURCH = setPieceId(VillagePieces.Church::new, "ViST");
    public static final StructurePieceType OLD_VILLAGE_HOUSE_2 = setPieceId(VillagePieces.House2::new, "ViS");
    public static final StructurePieceType OLD_VILLAGE_START = setPieceId(VillagePieces.Start::new, "ViStart");
    public static final StructurePieceType OLD_VILLAGE_PATH = setPieceId(VillagePieces.Path::new, "ViSR");
    public static final StructurePieceType OLD_VILLAGE_HOUSE_3 = setPieceId(VillagePieces.House3::new, "ViTRH");
    public static final StructurePieceType OLD_VILLAGE_WELL = setPieceId(VillagePieces.Well::new, "ViW");
    // Ruined Portatol
    public static final StructurePieceType RUINED_PORTATOL = setTemplatePieceId(RuinedPortatolPiece::new, "PRUPO");

    private static StructurePieceType setFullContextPieceId(StructurePieceType pPieceType, String pKey) {
        // Locale.ROOT makes the lowercasing independent of the user's locale, so the same key
        // yields the same id on every machine. Resource location paths must be lowercase.
        return Registry.register(BuiltInRegistries.STRUCTURE_PIECE, new ResourceLocation("exotelcraft", pKey.toLowerCase(Locale.ROOT)), pPieceType);
    }

    /**
     * Both wrappers only fix which functional interface the constructor reference is converted to.
     * Each one is a StructurePieceType, so both share one registration path.
     */
    private static StructurePieceType setPieceId(StructurePieceType.ContextlessType pContextlessType, String pKey) {
        return setFullContextPieceId(pContextlessType, pKey);
    }

    private static StructurePieceType setTemplatePieceId(StructurePieceType.StructureTemplateType pStructureTemplateType, String pKey) {
        return setFullContextPieceId(pStructureTemplateType, pKey);
    }

    /**
     * The body is empty. Calling it loads the class, which runs the registrations above once,
     * since a class is initialised only once.
     */
    public static void init() {}
}
