/*
 * Declares the views and variable slots for showing a Glossary: a lockable scroll view, a tab row,
 * a title text and three nested bindings, plus five variables whose setters a subclass must
 * supply. The constructor links each nested binding to this one as a child.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.view.LockableScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class GlossaryDetailBinding extends ViewDataBinding {
  public final LockableScrollView scroll;

  /**
   * Nested binding for the header section; like tipsSection and footer, it is linked as a child in
   * the constructor.
   */
  public final SymptomsBaseBinding header;

  public final TabLayout tabs;

  public final TipsWebBinding tipsSection;

  public final TextView titleText;

  public final WhatItIsWebBinding footer;

  // variables
  protected String tips;

  protected Glossary glossary;

  protected int tabPosition;

  protected String symptoms;

  protected String whatItIs;

  /**
   * Each included binding goes to setContainedBinding only after its field is assigned. The appBar and toolbar
   * passed in are not kept.
   */
  protected GlossaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LockableScrollView scroll, SymptomsBaseBinding header, TabLayout tabs,
      TipsWebBinding tipsSection, TextView titleText, Toolbar toolbar, WhatItIsWebBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scroll = scroll;
    this.header = header;
    // setContainedBinding links the child to this binding, so a rebind the child requests is
    // routed through this one.
    setContainedBinding(this.header);
    this.tabs = tabs;
    this.tipsSection = tipsSection;
    setContainedBinding(this.tipsSection);
    this.titleText = titleText;
    this.footer = footer;
    setContainedBinding(this.footer);
  }

  /**
   * The five setters have no body here, so each concrete binding decides how tabPosition and the
   * strings reach the views; the protected fields above are the only storage this class offers.
   */
  public abstract void setTips(String tips);

  public abstract void setGlossary(Glossary Glossary);

  public abstract void setTabPosition(int TabPosition);

  public abstract void setSymptoms(String symptoms);

  public abstract void setWhatItIs(String whatItIs);
}
