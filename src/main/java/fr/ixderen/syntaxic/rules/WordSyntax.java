package fr.ixderen.syntaxic.rules;

import fr.ixderen.syntaxic.interfaces.ISyntax;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Matches only if the given data is equal to the word.<br>
 * Example: <code>thatsaniceword</code>
 * <p>
 * Available filters are "startsWith", and "equal to"
 */
public class WordSyntax implements ISyntax {

    private final String name;
    @Nullable
    private       String lastMatch;

    /**
     * Create a new WordSyntax with the given name.
     *
     * @param name
     *         The syntax rule.
     */
    public WordSyntax(String name) {
        this.name      = name;
        this.lastMatch = null;
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isMatching(@NotNull String data) {
        // The rule name itself is the only accepted word, compared exactly and case-sensitively.
        if (this.name.equals(data)) {
            this.lastMatch = data;
            return true;
        }
        // Cleared on failure so getLastMatch is empty after a non-matching call.
        this.lastMatch = null;
        return false;
    }

    @Override
    public Optional<String> getLastMatch() {
        return Optional.ofNullable(this.lastMatch);
    }

    @Override
    public boolean isCompletable(@NotNull String data) {
        // An empty input is always completable, since every string starts with "".
        return this.name.startsWith(data);
    }

    @Override
    public List<String> complete(@NotNull String data) {
        // The name is returned even if it does not start with the data, so callers should filter
        // with isCompletable first.
        return Collections.singletonList(this.name);
    }
}
