package fr.ixderen.syntaxic;

import fr.ixderen.syntaxic.interfaces.ISyntax;
import fr.ixderen.syntaxic.interfaces.ISyntaxContainer;
import fr.ixderen.syntaxic.rules.EagerSyntax;
import fr.ixderen.syntaxic.rules.FillingSyntax;
import fr.ixderen.syntaxic.rules.RegexSyntax;
import fr.ixderen.syntaxic.rules.SelectiveSyntax;
import fr.ixderen.syntaxic.rules.WordSyntax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Default {@link ISyntaxContainer}: a command written in the rules' notation, one {@link ISyntax} per word.
 * <ul>
 *     <li><code>{name}</code>: {@link SelectiveSyntax}</li>
 *     <li><code>/name:regex/</code>: {@link RegexSyntax}</li>
 *     <li><code>[name]</code>: {@link EagerSyntax}</li>
 *     <li><code>name...</code>: {@link FillingSyntax}, which takes the rest of the input when it comes last</li>
 *     <li>any other word: {@link WordSyntax}</li>
 * </ul>
 */
public class SyntaxContainer implements ISyntaxContainer {

    /**
     * One rule per syntax word; word i of the input is checked by rule i.
     */
    private final List<ISyntax>       rules;
    private final int                 order;
    /**
     * Shared with getMatches and refilled by each isMatching call, so a caller keeping values must
     * copy them.
     */
    private final Map<String, String> matches;
    /**
     * Replaced by each isCompletable call, and empty after a false result.
     */
    private       List<String>        completion;

    /**
     * Create a new {@link SyntaxContainer} from the given syntax.
     *
     * @param syntax
     *         The command, in the rules' notation, words separated by spaces.
     * @param values
     *         The values accepted by each <code>{name}</code> rule, under its name.
     * @param order
     *         The priority of this container, lowest first.
     *
     * @throws IllegalArgumentException
     *         If a rule of the syntax is malformed.
     */
    public SyntaxContainer(String syntax, Map<String, List<String>> values, int order) {
        this.rules      = new ArrayList<>();
        this.order      = order;
        this.matches    = new HashMap<>();
        this.completion = Collections.emptyList();
        // Runs of spaces count as one separator; split always yields at least one word, so rules
        // is never empty.
        for (String word : syntax.strip().split(" +")) {
            // Forms are tried in this order, so a word like "[a]..." becomes an eager rule, not a
            // filling one.
            if (word.startsWith("{") && word.endsWith("}")) {
                String name = SyntaxService.getName(word, "{", "}");
                // A name absent from values gets an empty list, so this command never matches (see
                // the tests).
                this.rules.add(new SelectiveSyntax(word, values.getOrDefault(name, Collections.emptyList())));
            } else if (word.startsWith("/") && word.endsWith("/")) {
                this.rules.add(new RegexSyntax(word));
            } else if (word.startsWith("[") && word.endsWith("]")) {
                this.rules.add(new EagerSyntax(word));
            } else if (word.endsWith("...")) {
                this.rules.add(new FillingSyntax(word));
            } else {
                this.rules.add(new WordSyntax(word));
            }
        }
    }

    @Override
    @NotNull
    public List<String> getCompletion() {
        return this.completion;
    }

    @Override
    @NotNull
    public Map<String, String> getMatches() {
        return this.matches;
    }

    @Override
    public boolean isCompletable(@NotNull List<String> data) {
        // Reset first so a false result never exposes the previous call's completions.
        this.completion = Collections.emptyList();
        if (data.isEmpty() || data.size() > this.rules.size()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!this.rules.get(i).isCompletable(data.get(i))) {
                return false;
            }
        }
        int last = data.size() - 1;
        // Only the last, partial word is completed: for "give b" the {player} rule gives ["bob"].
        this.completion = this.rules.get(last).complete(data.get(last));
        return true;
    }

    @Override
    public boolean isMatching(@NotNull List<String> data) {
        // Cleared first so a failed match leaves no values behind.
        this.matches.clear();
        int     last    = this.rules.size() - 1;
        boolean filling = this.rules.get(last) instanceof FillingSyntax;
        // A filling last rule needs at least one word: "say message..." takes 2 or more words,
        // while other syntaxes need exactly one word per rule.
        if (filling ? data.size() < this.rules.size() : data.size() != this.rules.size()) {
            return false;
        }
        for (int i = 0; i <= last; i++) {
            // The filling rule sees the remaining words joined by single spaces, so "hello  big
            // world" becomes "hello big world".
            String word = filling && i == last ? String.join(" ", data.subList(i, data.size())) : data.get(i);
            if (!this.rules.get(i).isMatching(word)) {
                return false;
            }
        }
        // Values are gathered only once every rule matched; a later rule with the same name
        // overwrites an earlier one.
        for (ISyntax rule : this.rules) {
            rule.getLastMatch().ifPresent(value -> this.matches.put(rule.getName(), value));
        }
        return true;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public int compareTo(@NotNull ISyntaxContainer other) {
        // Only order counts, so containers with equal orders compare as 0.
        return Integer.compare(this.order, other.getOrder());
    }
}
