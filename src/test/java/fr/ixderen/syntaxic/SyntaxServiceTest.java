/*
 * Tests SyntaxService with SyntaxContainer through the public API. Each test builds a service from
 * identifier/syntax pairs, then asserts on the matched identifier, the parameter values, which
 * container wins by order, and the completions offered for partial lines.
 */
package fr.ixderen.syntaxic;

import fr.ixderen.syntaxic.interfaces.IMatchingResult;
import fr.ixderen.syntaxic.interfaces.ISyntaxContainer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SyntaxServiceTest {

    private static final Map<String, List<String>> VALUES = Map.of("player", List.of("alice", "bob"));

    /**
     * The arguments alternate identifier and syntax, and each container's order is its index i.
     * Pairs therefore get orders 0, 2, 4 and so on, and registration order equals priority. With
     * an odd count, commands[i + 1] is out of bounds.
     */
    private static SyntaxService<String> service(String... commands) {
        Map<String, ISyntaxContainer> containers = new LinkedHashMap<>();
        for (int i = 0; i < commands.length; i += 2) {
            containers.put(commands[i], new SyntaxContainer(commands[i + 1], VALUES, i));
        }
        return new SyntaxService<>(containers);
    }

    /**
     * orElseThrow makes the test fail when nothing matched. A missing parameter becomes null so
     * assertEquals and assertNull can compare it.
     */
    private static String parameter(Optional<IMatchingResult<String>> result, String name) {
        return result.orElseThrow().getParameter(name).orElse(null);
    }

    @Test
    void declaresEachWordAsTheRuleItsFormNames() {
        SyntaxService<String> service = service("cmd", "cmd {player} /n:[0-9]+/ [any] {team} rest...");
        // {team} has no entry in VALUES, so the constructor gives it an empty list.
        Optional<IMatchingResult<String>> result = service.getMatchingResult("cmd bob 12 x ? y");
        assertTrue(result.isEmpty(), "a {name} absent from the values accepts nothing");

        service = service("cmd", "cmd {player} /n:[0-9]+/ [any] rest...");
        result = service.getMatchingResult("cmd bob 12 x y");
        assertEquals("cmd", result.orElseThrow().getIdentifier());
        assertEquals(List.of("cmd", "bob", "12", "x", "y"), List.of(parameter(result, "cmd"),
                parameter(result, "player"), parameter(result, "n"), parameter(result, "any"), parameter(result, "rest")));
        assertTrue(service.getMatchingResult("cmd carol 12 x y").isEmpty());
        assertTrue(service.getMatchingResult("cmd bob 1a x y").isEmpty());
        // Four words against five rules fails: when the last rule fills the rest of the line,
        // isMatching still needs at least as many words as rules.
        assertTrue(service.getMatchingResult("cmd bob 12 x").isEmpty(), "the rest of the line needs a word");
    }

    @Test
    void rejectsARegexWordWithoutAColonButKeepsColonsInTheRegex() {
        assertThrows(IllegalArgumentException.class, () -> new SyntaxContainer("give /amount/", VALUES, 0));
        assertThrows(IllegalArgumentException.class, () -> new SyntaxContainer("/", VALUES, 0));
        // The value under "time" is the whole "12:30", so colons after the first one stay in the
        // pattern.
        SyntaxService<String> service = service("at", "at /time:[0-9]{2}:[0-9]{2}/");
        assertEquals("12:30", parameter(service.getMatchingResult("at 12:30"), "time"));
    }

    @Test
    void matchesALineWithItsParameters() {
        SyntaxService<String> service = service("give", "give {player} /amount:[0-9]+/", "say", "say message...");
        // strip plus a " +" split drops the outer and repeated spaces, giving [give, bob, 3].
        Optional<IMatchingResult<String>> give = service.getMatchingResult("  give bob 3 ");
        assertEquals("give", give.orElseThrow().getIdentifier());
        assertEquals("3", parameter(give, "amount"));

        // The filling rule joins words 1 to 3 with single spaces, so the double space collapses.
        Optional<IMatchingResult<String>> say = service.getMatchingResult("say hello  big world");
        assertEquals("hello big world", parameter(say, "message"));
        // Matching the say line cleared the give container's matches, but MatchingResult copied
        // them into its own map.
        assertEquals("bob", parameter(give, "player"), "a result keeps its values");
        assertTrue(service.getMatchingResult("give bob x").isEmpty());
        assertTrue(say.orElseThrow().getParameter("player").isEmpty());
    }

    @Test
    void lowestOrderWinsWhateverTheRegistration() {
        Map<String, ISyntaxContainer> containers = new LinkedHashMap<>();
        containers.put("anything", new SyntaxContainer("[word] [other]", VALUES, 5));
        containers.put("give", new SyntaxContainer("give {player}", VALUES, 1));
        SyntaxService<String> service = new SyntaxService<>(containers);
        // Both containers match "give bob". Order 1 wins over 5 even though it was registered
        // second.
        assertEquals("give", service.getMatchingResult("give bob").orElseThrow().getIdentifier());
        assertEquals("anything", service.getMatchingResult("take bob").orElseThrow().getIdentifier());
    }

    @Test
    void keepsTheLastRegexGroupOrTheWholeWord() {
        SyntaxService<String> service = service("tp", "tp /x:(-)?([0-9]+)/ /y:[0-9]+(-)?/ /z:-?[0-9]+/");
        Optional<IMatchingResult<String>> result = service.getMatchingResult("tp -12 7- -3");
        assertEquals(List.of("12", "-", "-3"), List.of(parameter(result, "x"), parameter(result, "y"),
                parameter(result, "z")));
        result = service.getMatchingResult("tp 12 7 3");
        assertNull(parameter(result, "y"), "a group that took no part leaves no value, not an earlier one");
    }

    @Test
    void completesThePartialWordOrTheNextOne() {
        SyntaxService<String> service = service("give", "give {player} /amount:[0-9]+/", "gift", "give {player} [any]",
                "say", "say message...");
        // "" splits to [""]. give and gift both offer "give", and distinct keeps one.
        assertEquals(List.of("give", "say"), service.complete(""));
        assertEquals(List.of("give"), service.complete("gi"));
        assertEquals(List.of("alice", "bob"), service.complete("give "));
        assertEquals(List.of("bob"), service.complete("give b"));
        // stripLeading keeps the trailing space, and the -1 limit keeps the empty last word that
        // asks for the next rule's completions.
        assertEquals(List.of("give", "bob", ""), service.prepareUserData("  give  bob "));
        // Four words exceed every container's rule count, so isCompletable rejects them all.
        assertEquals(List.of(), service.complete("give bob 3 4"));
        assertEquals(List.of(), service.complete("say hel"));
    }
}
