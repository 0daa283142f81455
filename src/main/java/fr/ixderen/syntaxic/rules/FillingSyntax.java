package fr.ixderen.syntaxic.rules;

import fr.ixderen.syntaxic.SyntaxService;
import fr.ixderen.syntaxic.interfaces.ISyntax;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This syntax will always return <code>true</code> and holds a special context case: it will eagerly match only one
 * parameter.<br>
 * This is useful if you want specific things to happen in certain scenarios:
 * <ul>
 *     <li>Print a different message to the user depending on the number of arguments</li>
 *     <li>If there is 3 or more parameters, do something</li>
 *     <li>etc.</li>
 * </ul>
 * <p>
 * This syntax won't autocomplete anything and requires the syntax name to be followed by <code>...</code>.<br>
 * Example: <code>eagerevevenotspecified...</code>
 * <p>
 * Using <code>{@link fr.ixderen.syntaxic.interfaces.ISyntaxContainer#getMatches()}</code>, you can access to the
 * data that matched in this rule.
 */
public class FillingSyntax implements ISyntax {

    /**
     * lastMatch is mutable per instance; reusing one instance across containers or threads shares
     * that state.
     */
    private final String  name;
    @Nullable
    private       String  lastMatch;

    /**
     * Create a new {@link FillingSyntax} with the given name.
     *
     * @param rule The syntax rule.
     */
    public FillingSyntax(String rule) {
        // The empty prefix and "..." suffix are handed to getName, so a rule like "rest..." has
        // only its trailing marker as a delimiter.
        this.name      = SyntaxService.getName(rule, "", "...");
        this.lastMatch = null;
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isMatching(@NotNull String data) {
        // Every input matches, and lastMatch is overwritten each time, so it reflects only the
        // latest data checked.
        this.lastMatch = data;
        return true;
    }

    @Override
    public Optional<String> getLastMatch() {
        return Optional.ofNullable(this.lastMatch);
    }

    @Override
    public boolean isCompletable(@NotNull String data) {
        // Unlike EagerSyntax, this rule always refuses completion, so an isCompletable check that
        // requires every position to pass will fail wherever this rule is checked.
        return false;
    }

    @Override
    public List<String> complete(@NotNull String data) {
        return Collections.emptyList();
    }
}
