/*
 * Wraps a list of offers; getItems returns that same list, or null when it was never filled.
 */
package br.com.brisarix.saude.model;

import java.util.List;

/**
 * The offers of one medicine variation.
 */
public class MedicineOffers {

    private List<MedicineOffer> items;

    public List<MedicineOffer> getItems() {
        return items;
    }
}
