package fr.ixderen.syntaxic.interfaces;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a syntax filter.<br>
 * This is designed to represent a syntax and check user input against it.
 */
public interface ISyntaxContainer extends Comparable<ISyntaxContainer> {

    /**
     * Retrieves a list containing the possible completions of this container.
     *
     * @return A list containing the possible completions of this container.
     */
    @NotNull
    List<String> getCompletion();

    /**
     * Retrieve a map containing all {@link ISyntax} in this container and the value {@link ISyntax} matched against.
     *
     * @return Map containing all {@link ISyntax} and matched values.
     */
    @NotNull
    Map<String, String> getMatches();

    /**
     * Checks if the given data is completable against this {@link ISyntaxContainer} by checking if each element
     * of the given data is completable against the same {@link ISyntax} of this {@link ISyntaxContainer} at the same
     * index.
     *
     * @param data
     *         The data you want to check.
     *
     * @return <code>true</code> if data might be of this type, <code>false</code> otherwise.
     */
    boolean isCompletable(@NotNull List<String> data);

    /**
     * Checks if the given data is of this {@link ISyntaxContainer}'s type by checking if each element
     * of the given data is of the same {@link ISyntax} of this {@link ISyntaxContainer} at the same
     * index.
     *
     * @param data
     *         The data you want to check.
     *
     * @return <code>true</code> if data is of this type, <code>false</code> otherwise.
     */
    boolean isMatching(@NotNull List<String> data);

    /**
     * An arbitrary number defining the priority of this container.
     *
     * @return The container priority.
     */
    int getOrder();

}
