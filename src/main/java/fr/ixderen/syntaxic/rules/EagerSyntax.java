package fr.ixderen.syntaxic.rules;

import fr.ixderen.syntaxic.SyntaxService;
import fr.ixderen.syntaxic.interfaces.ISyntax;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This syntax will always return <code>true</code> and holds a special context case: it will eagerly match any data.<br>
 * This is useful if you want specific things to happen in certain scenarios:
 * <ul>
 *     <li>Print a different message to the user depending on the number of arguments</li>
 *     <li>If there is 3 or more parameters, do something</li>
 *     <li>etc.</li>
 * </ul>
 * <p>
 * This syntax won't autocomplete anything and requires the syntax name to be surrounded between <code>[]</code>.<br>
 * Example: <code>[eagerevevenotspecified]</code>
 * <p>
 * Using <code>{@link fr.ixderen.syntaxic.interfaces.ISyntaxContainer#getMatches()}</code>, you can access to the
 * data that matched in this rule.
 */
public class EagerSyntax implements ISyntax {

    /**
     * The name is fixed at construction; only lastMatch changes between calls, so one instance
     * shares its state across every match made with it.
     */
    private final String  name;
    @Nullable
    private       String  lastMatch;

    /**
     * Create a new {@link EagerSyntax} with the given name.
     *
     * @param rule The syntax rule.
     */
    public EagerSyntax(String rule) {
        // SyntaxService.getName receives the "[" and "]" delimiters of the rule, so the name is
        // derived from the bracketed rule text rather than used as given.
        this.name      = SyntaxService.getName(rule, "[", "]");
        this.lastMatch = null;
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isMatching(@NotNull String data) {
        // Any input is accepted and stored, so getLastMatch always holds the most recent data
        // passed in, even an empty string.
        this.lastMatch = data;
        return true;
    }

    @Override
    public Optional<String> getLastMatch() {
        return Optional.ofNullable(this.lastMatch);
    }

    @Override
    public boolean isCompletable(@NotNull String data) {
        // Returning true keeps this rule from ever blocking completion, while complete still
        // offers nothing.
        return true;
    }

    @Override
    public List<String> complete(@NotNull String data) {
        return Collections.emptyList();
    }
}
