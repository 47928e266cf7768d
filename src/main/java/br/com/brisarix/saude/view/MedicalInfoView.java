package br.com.brisarix.saude.view;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.MedicalRecordItem;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;

import app.ui.adapter.BindingRecyclerAdapter;

import java.util.List;

/**
 * mRecycler is assigned by the generated ButterKnife binding. setList hands the list to the
 * adapter.
 */
public class MedicalInfoView extends FrameLayout {

    @BindView(R.id.health_info_holder)
    RecyclerView mRecycler;

    private BindingRecyclerAdapter<MedicalRecordItem> adapter;

    public void setList(List<MedicalRecordItem> list) {
        adapter.setItems(list);
    }

    protected MedicalInfoView() {
        super(null);
    }
}
