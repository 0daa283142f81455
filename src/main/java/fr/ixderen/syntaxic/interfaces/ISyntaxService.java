package fr.ixderen.syntaxic.interfaces;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Represent the service for {@link ISyntaxContainer} instances.<br>
 * This service helps getting a {@link IMatchingResult} from a given input data.
 */
public interface ISyntaxService<T> {

    /**
     * Used to check the given user data against all registered {@link ISyntaxContainer}.<br>
     * If the user data returns true on {@link ISyntaxContainer#isCompletable(List)}, the {@link ISyntaxContainer}
     * will be later used in {@link #complete(String)} method.
     *
     * @param data
     *         The user data.
     *
     * @return List filtered.
     */
    @NotNull
    List<String> prepareUserData(@NotNull String data);

    /**
     * Used to complete the given user data using all registered {@link ISyntaxContainer}.<br>
     * It will only take in account {@link ISyntaxContainer} that previously passed the
     * {@link ISyntaxContainer#isCompletable(List)} check in {@link #prepareUserData(String)}.
     *
     * @param data
     *         The user data to complete.
     *
     * @return List of possible completion.
     */
    @NotNull
    List<String> complete(@NotNull String data);

    /**
     * Used to determine the matching result of the given text against all registered {@link ISyntaxContainer}.<br>
     * It returns an {@link IMatchingResult} instance containing all matching information.
     *
     * @param data
     *         The data you want the matching result of.
     *
     * @return {@link Optional} containing an {@link IMatchingResult} if a {@link ISyntaxContainer} matched.
     * Otherwise, it returns an empty {@link Optional}.
     */
    Optional<IMatchingResult<T>> getMatchingResult(@NotNull String data);
}
