/*
 * Extends ListResult with the search query q and a total count; total is a primitive and reads 0
 * until set.
 */
package br.com.brisarix.library.model;

public class SearchListResult<T> extends ListResult<T> {

    private String q;

    private int total;

    public String getQ() {
        return q;
    }

    public int getTotal() {
        return total;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
