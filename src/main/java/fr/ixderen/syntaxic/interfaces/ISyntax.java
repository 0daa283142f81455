package fr.ixderen.syntaxic.interfaces;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a syntax {@link ISyntaxContainer}'s part.<br>
 * Each {@link ISyntaxContainer} is composed of {@link ISyntax} instance to validate its syntax.
 */
public interface ISyntax {

    /**
     * The syntax rule name.<br>
     * It helps to make the difference between each syntaxes when retrieving data from a matching result, or for
     * instance to display data to the user on error, etc.
     *
     * @return The syntax rule name.
     */
    @NotNull
    String getName();

    /**
     * Checks if a specific data respects the defined syntax of this {@link ISyntax}.
     *
     * @param data
     *         The data you want to check.
     *
     * @return <code>true</code> if data is of this type, <code>false</code> otherwise.
     */
    boolean isMatching(@NotNull String data);

    /**
     * Retrieve the last matched value against this syntax.<br>
     * This will return the last element that matched against this syntax, so you can handled information inside
     * your command, permission check, etc.
     *
     * @return {@link Optional} containing the last element that matched against this syntax.
     */
    Optional<String> getLastMatch();

    /**
     * Checks if a specific data could lead to a valid data of this syntax's type.<br>
     * Used when data needs to be tab completed and rendered to the user.
     *
     * @param data
     *         The data you want to check.
     *
     * @return <code>true</code> if data might be of this type, <code>false</code> otherwise.
     */
    boolean isCompletable(@NotNull String data);

    /**
     * Retrieve all valid data that {@link #isMatching(String)} will return <code>true</code>.<br>
     * Used when data needs to be tab completed and rendered to the user.
     *
     * @param data
     *         The data you want the completion of.
     *
     * @return A list containing all strings the user can complete with.
     */
    List<String> complete(@NotNull String data);

}
