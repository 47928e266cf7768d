/*
 * Single-method callback for being told that a search was updated.
 */
package br.com.brisarix.saude.search;

public interface SearchUpdateListener {

    void onSearchUpdated();
}
