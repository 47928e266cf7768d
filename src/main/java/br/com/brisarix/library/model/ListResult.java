/*
 * Holds one page of a list response: the items of type T, a FilterItem, and a nextPage number
 * that, being an Integer, can be null.
 */
package br.com.brisarix.library.model;

import java.util.List;

public class ListResult<T> {

    private FilterItem item;

    private List<T> list;
    private Integer nextPage;

    public FilterItem getItem() {
        return item;
    }

    public List<T> getList() {
        return list;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public void setItem(FilterItem item) {
        this.item = item;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }
}
