/*
 * FrameLayout that inflates a layout holding a RecyclerView, binds it with ButterKnife and shows
 * MedicalRecordItem rows through a vertical BindingRecyclerAdapter; setList replaces the adapter's
 * items.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.MedicalRecordItem;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapter.BindingRecyclerAdapter;

import java.util.List;

public class MedicalInfoView extends FrameLayout {

    @BindView(R.id.health_info_holder)
    RecyclerView mRecycler;

    private BindingRecyclerAdapter<MedicalRecordItem> adapter;

    public void setList(List<MedicalRecordItem> list) {
        // Relies on initView having created adapter, which both constructors do before returning.
        adapter.setItems(list);
    }

    public MedicalInfoView(Context context) {
        super(context);
        initView(context);
    }

    public MedicalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must come before ButterKnife.bind, which looks up health_info_holder among the
        // inflated views.
        inflate(context, R.layout.component_medical_info, this);
        ButterKnife.bind(this);
        // 11 is the data-binding variable id of the row item, as in HealthInfoFragment.
        adapter = new BindingRecyclerAdapter<>(context, R.layout.item_health_info_detail, 11);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
    }
}
