package fr.ixderen.syntaxic.rules;

import fr.ixderen.syntaxic.SyntaxService;
import fr.ixderen.syntaxic.interfaces.ISyntax;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Matches only if the given data is present in a list of values.<br>
 * The syntax name should be surrounded between <code>{}</code>.
 * <p>
 * Available filters are "startsWith", and "equal to"
 */
public class SelectiveSyntax implements ISyntax {

    private final String       name;
    private final List<String> values;
    @Nullable
    private       String       lastMatch;

    /**
     * Create a new SelectiveSyntax with the given name and values.
     *
     * @param rule
     *         The syntax rule.
     * @param values
     *         The values you accept.
     */
    public SelectiveSyntax(String rule, List<String> values) {
        this.name      = SyntaxService.getName(rule, "{", "}");
        this.values    = values;
        this.lastMatch = null;
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isMatching(@NotNull String data) {
        // Matching is an exact, case-sensitive lookup in the list given at construction; the list
        // is stored as passed in.
        if (this.values.contains(data)) {
            this.lastMatch = data;
            return true;
        }
        this.lastMatch = null;
        return false;
    }

    @Override
    public Optional<String> getLastMatch() {
        return Optional.ofNullable(this.lastMatch);
    }

    @Override
    public boolean isCompletable(@NotNull String data) {
        // A prefix test on each value; an empty input is completable whenever the list has at
        // least one value.
        return this.values.stream().anyMatch(value -> value.startsWith(data));
    }

    @Override
    public List<String> complete(@NotNull String data) {
        // Returns every value starting with the input, in list order; an empty input yields all
        // values.
        return this.values.stream().filter(value -> value.startsWith(data)).collect(Collectors.toList());
    }
}
