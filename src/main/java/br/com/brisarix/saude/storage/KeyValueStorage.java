/*
 * Typed key-value store contract: get, put, remove and contains by string key, plus reading arrays
 * back as lists.
 */
package br.com.brisarix.saude.storage;

import java.util.List;

public interface KeyValueStorage {

    <T> T get(String key, Class<T> type);
    boolean contains(String key);
    <T> void put(String key, T value);
    void remove(String key);
    <T> List<T> getList(String key, Class<T[]> type);
}
