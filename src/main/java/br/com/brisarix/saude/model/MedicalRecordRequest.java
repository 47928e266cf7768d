/*
 * Pairs a record id with a list of text strings. Unlike MedicalRecordItem, it holds several texts
 * and is not Parcelable.
 */
package br.com.brisarix.saude.model;

import java.util.List;

public class MedicalRecordRequest {
    private Long id;

    private List<String> text;

    public Long getId() {
        return id;
    }

    public List<String> getText() {
        return text;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public MedicalRecordRequest() {
    }
}
