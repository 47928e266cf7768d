/*
 * Shows medical records in a RecyclerView. Each row is inflated from item_medical_records and
 * filled with the record's name and icon. It also gets a click handler that passes that record to
 * the listener. The list and the listener are set once at construction and never replaced. So when
 * the caller changes that same list, the caller must also notify the adapter.
 */
package br.com.brisarix.saude.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.tim.saude.R;

import java.util.List;

/**
 * One row per medical record, with its icon and name. A tap on the row reports the record.
 */
public class MedicalRecordsAdapter extends RecyclerView.Adapter<MedicalRecordsAdapter$ViewHolder> {

    private final List<MedicalRecord> records;
    private final OnRecordClickListener listener;

    public MedicalRecordsAdapter(List<MedicalRecord> records, OnRecordClickListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MedicalRecordsAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medical_records, parent, false);
        return new MedicalRecordsAdapter$ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalRecordsAdapter$ViewHolder holder, int position) {
        // The click lambda captures this record, not the position. A recycled holder gets a fresh
        // handler on every bind, so a tap always reports the record that row is showing.
        MedicalRecord record = records.get(position);
        holder.textMedicalRecords.setText(record.getName());
        ImageLoader.loadImage(holder.imgMedicineRecords, record.getIcon());
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecordClick(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder has no null guard, but RecyclerView does
        // not call it while the count is zero.
        return records == null ? 0 : records.size();
    }

    public interface OnRecordClickListener {
        void onRecordClick(MedicalRecord record);
    }
}
