/*
 * Builds three commands from the rules' notation, all sharing one list of accepted players, and
 * registers them with a service. For each argument, it prints the line, then the lowest-order
 * command that matches it with four parameters, then the list of completions.
 */
import fr.ixderen.syntaxic.SyntaxContainer;
import fr.ixderen.syntaxic.SyntaxService;
import fr.ixderen.syntaxic.interfaces.ISyntaxContainer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares a few commands, then prints what each command-line argument matches and completes to.
 */
public class Example {

    public static void main(String[] args) {
        Map<String, List<String>> values = Map.of("player", List.of("alice", "bob"));
        // A LinkedHashMap keeps registration order, and complete() streams the containers' values
        // in that order, so completions are listed give first, then say, then other.
        Map<String, ISyntaxContainer> commands = new LinkedHashMap<>();
        commands.put("give", new SyntaxContainer("give {player} /amount:[0-9]+/", values, 0));
        commands.put("say", new SyntaxContainer("say message...", values, 1));
        // Order 2 is the highest, so when a one-word line also matches say or give,
        // getMatchingResult's min by order picks them instead.
        commands.put("other", new SyntaxContainer("[anything]", values, 2));
        SyntaxService<String> service = new SyntaxService<>(commands);

        for (String line : args) {
            System.out.println("'" + line + "'");
            // A parameter the matched command does not declare is an empty Optional and prints as
            // "-".
            System.out.println("  match: " + service.getMatchingResult(line).map(result -> result.getIdentifier()
                    + " player=" + result.getParameter("player").orElse("-")
                    + " amount=" + result.getParameter("amount").orElse("-")
                    + " message=" + result.getParameter("message").orElse("-")
                    + " anything=" + result.getParameter("anything").orElse("-")).orElse("none"));
            System.out.println("  completions: " + service.complete(line));
        }
    }
}
