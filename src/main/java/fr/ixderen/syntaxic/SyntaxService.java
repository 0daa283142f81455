package fr.ixderen.syntaxic;

import fr.ixderen.syntaxic.interfaces.IMatchingResult;
import fr.ixderen.syntaxic.interfaces.ISyntaxContainer;
import fr.ixderen.syntaxic.interfaces.ISyntaxService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Default {@link ISyntaxService}: matches and completes user input against the registered
 * {@link ISyntaxContainer}, each known under its identifier.
 *
 * @param <T>
 *         The type of the containers' identifiers (an enum, a String, etc.).
 */
public class SyntaxService<T> implements ISyntaxService<T> {

    /**
     * Not copied; its iteration order sets the order of completions.
     */
    private final Map<T, ISyntaxContainer> containers;
    /**
     * Refilled by every prepareUserData call.
     */
    private final List<ISyntaxContainer>   completable;

    /**
     * Create a new {@link SyntaxService} with the given containers.
     *
     * @param containers
     *         The registered containers, each under its identifier.
     */
    public SyntaxService(Map<T, ISyntaxContainer> containers) {
        this.containers  = containers;
        this.completable = new ArrayList<>();
    }

    /**
     * Retrieve the name of a rule by removing its delimiters.
     *
     * @param rule
     *         The syntax rule, delimiters included.
     * @param start
     *         The delimiter the rule must start with.
     * @param end
     *         The delimiter the rule must end with.
     *
     * @return The rule without its delimiters.
     *
     * @throws IllegalArgumentException
     *         If the rule is not wrapped in the given delimiters.
     */
    public static String getName(String rule, String start, String end) {
        // The length check covers overlapping delimiters: "/" with "/" and "/" is shorter than 2
        // and throws here, where substring(1, 0) would otherwise throw
        // StringIndexOutOfBoundsException.
        if (rule.length() < start.length() + end.length() || !rule.startsWith(start) || !rule.endsWith(end)) {
            throw new IllegalArgumentException("Wrong rule declaration: Should be " + start + "name" + end);
        }
        return rule.substring(start.length(), rule.length() - end.length());
    }

    @Override
    @NotNull
    public List<String> prepareUserData(@NotNull String data) {
        // Only leading spaces go, and limit -1 keeps a trailing empty word: "give " gives ["give",
        // ""], so the next word is completed. Empty input gives [""].
        List<String> words = Arrays.asList(data.stripLeading().split(" +", -1));
        // Cleared so containers from the previous input don't linger.
        this.completable.clear();
        this.containers.values().stream()
                       .filter(container -> container.isCompletable(words))
                       .forEach(this.completable::add);
        return words;
    }

    @Override
    @NotNull
    public List<String> complete(@NotNull String data) {
        // Called for its side effect, which refreshes completable and each container's completion.
        this.prepareUserData(data);
        // distinct keeps the first occurrence, so two containers suggesting "give" yield it once,
        // in map order.
        return this.completable.stream()
                               .flatMap(container -> container.getCompletion().stream())
                               .distinct()
                               .collect(Collectors.toList());
    }

    @Override
    public Optional<IMatchingResult<T>> getMatchingResult(@NotNull String data) {
        // Unlike prepareUserData, both ends are stripped and no trailing empty word is kept: "
        // give bob 3 " gives [give, bob, 3].
        List<String> words = Arrays.asList(data.strip().split(" +"));
        // Every container runs isMatching, and the lowest order among those matching wins,
        // whatever the map order.
        return this.containers.entrySet().stream()
                              .filter(entry -> entry.getValue().isMatching(words))
                              .min(Map.Entry.comparingByValue())
                              .map(entry -> new MatchingResult<>(entry.getKey(), entry.getValue().getMatches()));
    }

    /**
     * The result of a matching: the container's identifier and the values its rules held at that match.
     */
    private static class MatchingResult<T> implements IMatchingResult<T> {

        private final T                   identifier;
        private final Map<String, String> parameters;

        private MatchingResult(T identifier, Map<String, String> parameters) {
            this.identifier = identifier;
            // Copied because the container clears and refills its map on its next isMatching call.
            this.parameters = new HashMap<>(parameters);
        }

        @Override
        @NotNull
        public T getIdentifier() {
            return this.identifier;
        }

        @Override
        @NotNull
        public Optional<String> getParameter(@NotNull String name) {
            return Optional.ofNullable(this.parameters.get(name));
        }
    }
}
