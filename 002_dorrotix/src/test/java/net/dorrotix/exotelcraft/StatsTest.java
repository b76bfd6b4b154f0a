package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.classfile.instruction.InvokeInstruction;
import java.util.List;
import org.junit.jupiter.api.Test;

// ExotelStats can't load here: its stat names are hidden (empty), so its registrations stop when it is loaded. What its
// helper registers is read from the compiled code.
class StatsTest {
    @Test
    void theModStatIsRegisteredUnderTheNamespacedIdItStandsFor() throws Exception {
        // a plain name would be registered in the default namespace
        List<String> keys = CompiledCode.code(ExotelStats.class, "registerNamespacedStat").stream()
                .filter(e -> e instanceof InvokeInstruction call && call.name().equalsString("register"))
                .map(e -> ((InvokeInstruction) e).typeSymbol().parameterList().get(1).displayName()).toList();
        assertEquals(List.of("Identifier"), keys);
    }
}
