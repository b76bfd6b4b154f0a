/*
 * Checks that ExpressionParser, given an expression string, evaluates +, -, * and / with the usual
 * precedence, parentheses and unary signs.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExpressionParserTest {
    private static double parse(String expression) {
        return new ExpressionParser(null, expression).parse();
    }

    @Test
    void layoutExpressionsFollowPrecedenceParenthesesAndSigns() {
        assertEquals(14.0, parse("2 + 3 * 4"));
        assertEquals(20.0, parse("(2 + 3) * 4"));
        // The unary minus applies to 3 and the division runs first: -3 + 2.5 = -0.5.
        assertEquals(-0.5, parse("-3 + 10 / 4"));
        assertEquals(7.0, parse("10 - 6 / 2"));
        assertEquals(2.5, parse("+.5 * 5"));
    }
}
