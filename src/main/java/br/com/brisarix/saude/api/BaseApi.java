/*
 * Declares an empty public interface with no methods or constants.
 */
package br.com.brisarix.saude.api;

public interface BaseApi {
}
