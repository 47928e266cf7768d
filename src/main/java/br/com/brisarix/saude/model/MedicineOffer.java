/*
 * Holds one pharmacy's offer for a medicine: a link, a message, the pharmacy's name and logo, and
 * a price. Each field is read and written through a plain getter and setter pair with no checks or
 * defaults.
 */
package br.com.brisarix.saude.model;

public class MedicineOffer {

    private String link;
    private String message;
    private String pharmacy;
    private String pharmacyLogo;
    /**
     * Stored as a float, so prices carry binary rounding, and an offer whose price was never set
     * reads as 0.
     */
    private float price;

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public String getPharmacyLogo() {
        return pharmacyLogo;
    }

    public float getPrice() {
        return price;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setPharmacyLogo(String pharmacyLogo) {
        this.pharmacyLogo = pharmacyLogo;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
