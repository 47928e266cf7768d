/*
 * Holds the image, title and description views of one help row. ButterKnife.bind fills them from
 * the row view in the constructor.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class DiscountCardHelpAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.image)
  ImageView imageView;

  @BindView(R.id.text_title)
  TextView textTitle;

  @BindView(R.id.text_description)
  TextView textDesc;

  protected DiscountCardHelpAdapter$ViewHolder(View itemView) {
    super(itemView);
    // Must run before any field is read; until then all three are null.
    ButterKnife.bind(this, itemView);
  }
}
