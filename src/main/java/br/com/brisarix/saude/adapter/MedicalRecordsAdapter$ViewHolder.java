/*
 * Holds the container, text and image views of one medical-records row, filled by ButterKnife when
 * the holder is built so the adapter can reuse them without repeated lookups.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MedicalRecordsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.relative_item_medical_records_container)
    RelativeLayout container;

    @BindView(R.id.text_medical_records)
    TextView textMedicalRecords;

    @BindView(R.id.img_medical_records)
    ImageView imgMedicineRecords;

    protected MedicalRecordsAdapter$ViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds the matching _ViewBinding class by this holder's class name and fills
        // the three fields; they stay null until this call returns.
        ButterKnife.bind(this, itemView);
    }
}
