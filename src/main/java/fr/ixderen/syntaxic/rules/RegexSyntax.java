package fr.ixderen.syntaxic.rules;

import fr.ixderen.syntaxic.SyntaxService;
import fr.ixderen.syntaxic.interfaces.ISyntax;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Matches the given data against a Regex pattern.<br>
 * The syntax name should be surrounded between <code>//</code>.<br>
 * Example: <code>/name:[a-z]*&#47;</code>
 * <p>
 * When the data matches, the value of the last capturing group (or the whole match if the pattern has no group) is
 * kept as the last match.
 */
public class RegexSyntax implements ISyntax {

    private final String  name;
    private final Pattern pattern;
    @Nullable
    private       String  lastMatch;

    /**
     * Create a new {@link RegexSyntax} with the given name and regex pattern.
     *
     * @param rule The syntax rule.
     */
    public RegexSyntax(String rule) {
        // The name ends at the first ":" once the slashes are removed; the regex keeps any colon of
        // its own.
        String[] parts = SyntaxService.getName(rule, "/", "/").split(":", 2);
        if (parts.length == 2) {
            this.name      = parts[0];
            this.pattern   = Pattern.compile(parts[1]);
            this.lastMatch = null;
        } else {
            // Thrown when there is no colon, so a malformed rule fails at construction rather than
            // at match time.
            throw new IllegalArgumentException("Wrong regex declaration: Should be /name:regex/");
        }
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isMatching(@NotNull String data) {
        Matcher matcher = this.pattern.matcher(data);
        // matches() requires the whole input to fit the pattern, not just a substring.
        if (matcher.matches()) {
            // groupCount() is 0 when the pattern has no groups, and group(0) is the whole match;
            // otherwise the last group is kept, which may be null when that group did not take
            // part.
            this.lastMatch = matcher.group(matcher.groupCount());
            return true;
        }
        // A failed match clears the previous value so stale data is never reported.
        this.lastMatch = null;
        return false;
    }

    @Override
    public Optional<String> getLastMatch() {
        return Optional.ofNullable(this.lastMatch);
    }

    @Override
    public boolean isCompletable(@NotNull String data) {
        // Every input is treated as completable, since a partial string cannot be checked against
        // the pattern.
        return true;
    }

    @Override
    public List<String> complete(@NotNull String data) {
        return Collections.emptyList();
    }
}
