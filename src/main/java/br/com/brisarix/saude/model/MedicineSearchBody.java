/*
 * Pairs a query string with a type list that the constructor always fills with the single entry
 * "medicine"; neither field has accessors.
 */
package br.com.brisarix.saude.model;

import java.util.ArrayList;
import java.util.List;

public class MedicineSearchBody {

    final String q;
    final List<String> types;

    public MedicineSearchBody(String q) {
        this.q = q;
        this.types = new ArrayList<>();
        this.types.add("medicine");
    }
}
