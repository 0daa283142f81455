package fr.ixderen.syntaxic.interfaces;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Represent the result of a syntax matching against an input data.
 */
public interface IMatchingResult<T> {

    /**
     * The syntax container identifier.<br>
     * This should be a name or anything that can represent the syntax container uniquely and help you to
     * identify it.<br>
     * <p>
     * Can be an enum, a String, etc.
     *
     * @return The syntax container's identifier
     */
    @NotNull
    T getIdentifier();

    /**
     * Retrieve a named parameter, as defined in the syntax.
     *
     * @param name
     *         The parameter name
     *
     * @return The parameter, as defined in the syntax
     */
    @NotNull
    Optional<String> getParameter(@NotNull String name);

}
