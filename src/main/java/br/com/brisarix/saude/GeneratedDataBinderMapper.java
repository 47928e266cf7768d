/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object for
 * 31 layouts, and also maps a root tag back to its layout id. getDataBinder first converts the
 * layout id to a small local index through a static sparse array. It then checks that the root
 * view carries the exact tag string for that layout before a switch constructs the binding class
 * for that index. getLayoutId reads a second static table keyed by those same tag strings, so the
 * two tables and the switch must list the same layouts with the same tags. collectDependencies
 * returns two further mappers as this mapper's dependencies.
 */
package br.com.brisarix.saude;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.binding.ArticleBindingImpl;
import br.com.brisarix.saude.binding.ArticleCardBinding;
import br.com.brisarix.saude.binding.ArticleVideoBindingImpl;
import br.com.brisarix.saude.binding.BloodItemBinding;
import br.com.brisarix.saude.binding.FaqItemBinding;
import br.com.brisarix.saude.binding.FullArticleImageBinding;
import br.com.brisarix.saude.binding.GlossaryChapterBinding;
import br.com.brisarix.saude.binding.GlossaryDetailBindingImpl;
import br.com.brisarix.saude.binding.GlossaryItemBinding;
import br.com.brisarix.saude.binding.HeaderTitleBinding;
import br.com.brisarix.saude.binding.HelpItemBinding;
import br.com.brisarix.saude.binding.ListLoadingBinding;
import br.com.brisarix.saude.binding.MedicalRecordItemTextBinding;
import br.com.brisarix.saude.binding.MedicineDetailBinding;
import br.com.brisarix.saude.binding.MedicineVariationBindingImpl;
import br.com.brisarix.saude.binding.MenuProfileBindingImpl;
import br.com.brisarix.saude.binding.NavigationDrawerBinding;
import br.com.brisarix.saude.binding.PremiumSignBindingImpl;
import br.com.brisarix.saude.binding.ProfileBinding;
import br.com.brisarix.saude.binding.ProfileFormBindingImpl;
import br.com.brisarix.saude.binding.RemoveHealthInfoBinding;
import br.com.brisarix.saude.binding.SearchHeaderBinding;
import br.com.brisarix.saude.binding.SearchLayoutBindingImpl;
import br.com.brisarix.saude.binding.SearchResultsBinding;
import br.com.brisarix.saude.binding.SearchResultsBindingImpl;
import br.com.brisarix.saude.binding.SettingsBinding;
import br.com.brisarix.saude.binding.SymptomsWebBinding;
import br.com.brisarix.saude.binding.TextItemBindingImpl;
import br.com.brisarix.saude.binding.TipsWebBindingImpl;
import br.com.brisarix.saude.binding.UserMsisdnBindingImpl;
import br.com.brisarix.saude.binding.WhatItIsWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields and both lookup tables are filled once in static initializers,
 * so its methods keep no per-call state and can be called in any order.
 */
public class GeneratedDataBinderMapper extends DataBinderMapper {

  /**
   * The local indexes run from 1 to 31 with no gaps, one per case in getDataBinder. None is 0
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYFREEMIUM = 2;

  private static final int LAYOUT_ACTIVITYGLOSSARY = 3;

  private static final int LAYOUT_ACTIVITYGLOSSARYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMEDICINESEARCH = 6;

  private static final int LAYOUT_ACTIVITYMEDICINEVARIATION = 7;

  private static final int LAYOUT_ACTIVITYMYPROFILE = 8;

  private static final int LAYOUT_ACTIVITYSETTINGS = 9;

  private static final int LAYOUT_CONTENTAZDETAILSYMPTOMS = 10;

  private static final int LAYOUT_CONTENTAZDETAILTIPS = 11;

  private static final int LAYOUT_CONTENTAZDETAILWHATIS = 12;

  private static final int LAYOUT_CONTENTDETAILIMAGE = 13;

  private static final int LAYOUT_CONTENTDETAILVIDEO = 14;

  private static final int LAYOUT_CONTENTNAVIGATIONVIEW = 15;

  private static final int LAYOUT_CONTENTPROFILEHEADER = 16;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 17;

  private static final int LAYOUT_HEADERAZLIST = 18;

  private static final int LAYOUT_HEADERSEARCHRESULTS = 19;

  private static final int LAYOUT_ITEMBLOOD = 20;

  private static final int LAYOUT_ITEMGLOSSARY = 21;

  private static final int LAYOUT_ITEMGLOSSARYCHAPTER = 22;

  private static final int LAYOUT_ITEMHEALTHINFO = 23;

  private static final int LAYOUT_ITEMHEALTHINFODETAIL = 24;

  private static final int LAYOUT_ITEMHELP = 25;

  private static final int LAYOUT_ITEMMEDICINE = 26;

  private static final int LAYOUT_ITEMMEDICINEVARIATION = 27;

  private static final int LAYOUT_ITEMMEDICINEVARIATIONSHEADER = 28;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 29;

  private static final int LAYOUT_ITEMSEEALSO = 30;

  /**
   * This is the highest index, so it equals the entry count, 31, which is the initial capacity
   * given to both lookup tables below.
   */
  private static final int LAYOUT_ITEMSERVICE = 31;

  // Maps layout resource ids to the local indexes used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs a layout resource id with its local index. A layout added here also needs a
    // constant, a case in the switch and a tag entry in LayoutIdLookup. Without the case,
    // getDataBinder still demands a tag but then falls out of the switch and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_freemium, LAYOUT_ACTIVITYFREEMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_glossary, LAYOUT_ACTIVITYGLOSSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_glossary_detail, LAYOUT_ACTIVITYGLOSSARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_medicine_search, LAYOUT_ACTIVITYMEDICINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_medicine_variation, LAYOUT_ACTIVITYMEDICINEVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_az_detail_symptoms, LAYOUT_CONTENTAZDETAILSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_az_detail_tips, LAYOUT_CONTENTAZDETAILTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_az_detail_whatis, LAYOUT_CONTENTAZDETAILWHATIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_detail_image, LAYOUT_CONTENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_detail_video, LAYOUT_CONTENTDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_navigation_view, LAYOUT_CONTENTNAVIGATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.content_profile_header, LAYOUT_CONTENTPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.header_az_list, LAYOUT_HEADERAZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.header_search_results, LAYOUT_HEADERSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_blood, LAYOUT_ITEMBLOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_glossary, LAYOUT_ITEMGLOSSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_glossary_chapter, LAYOUT_ITEMGLOSSARYCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_health_info, LAYOUT_ITEMHEALTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_health_info_detail, LAYOUT_ITEMHEALTHINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_help, LAYOUT_ITEMHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_medicine, LAYOUT_ITEMMEDICINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_medicine_variation, LAYOUT_ITEMMEDICINEVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_medicine_variations_header, LAYOUT_ITEMMEDICINEVARIATIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_see_also, LAYOUT_ITEMSEEALSO);
    // This is the 31st put, which matches the initial capacity passed to the SparseIntArray
    // constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.brisarix.tim.saude.R.layout.item_service, LAYOUT_ITEMSERVICE);
  }

  /**
   * Builds the binding for a single root view in three steps: resolve the local index, require a
   * non-null tag, then let the switch compare the tag with the one string expected for that
   * layout. Within the branch for a known index, every case either returns a new binding or
   * throws. Null therefore comes back only for a layout id that was never put into the lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that was never put into the array yields 0. That skips the tag check entirely
    // and reaches the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and checked for null before the switch. A missing tag therefore
      // throws a RuntimeException for every known layout, without the layout-specific message used
      // for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch alone decides which binding class each layout gets, and the class names do not
      // always echo the layout names. Read the case rather than guessing from a name when tracing
      // which binding a layout produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAIL: {
          // Trace: the layout id of activity_detail looks up to 1, so this case runs. A root
          // tagged "layout/activity_detail_0" yields an ArticleBindingImpl. Any other tag,
          // including a non-String object whose equals check fails, falls through to the
          // IllegalArgumentException.
          if ("layout/activity_detail_0".equals(tag)) {
            return new ArticleBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag, so the mismatch between the expected and the
          // actual tag is visible in the exception text itself.
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREEMIUM: {
          if ("layout/activity_freemium_0".equals(tag)) {
            return new PremiumSignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_freemium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLOSSARY: {
          if ("layout/activity_glossary_0".equals(tag)) {
            return new SearchLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_glossary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLOSSARYDETAIL: {
          if ("layout/activity_glossary_detail_0".equals(tag)) {
            return new GlossaryDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_glossary_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new NavigationDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICINESEARCH: {
          if ("layout/activity_medicine_search_0".equals(tag)) {
            // activity_medicine_search yields SearchResultsBinding, while
            // item_medicine_variations_header further down yields SearchResultsBindingImpl. The
            // two class names differ only by their suffix, so check both cases when changing
            // either class.
            return new SearchResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicine_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICINEVARIATION: {
          if ("layout/activity_medicine_variation_0".equals(tag)) {
            return new ListLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicine_variation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPROFILE: {
          if ("layout/activity_my_profile_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTAZDETAILSYMPTOMS: {
          if ("layout/content_az_detail_symptoms_0".equals(tag)) {
            return new SymptomsWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_az_detail_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTAZDETAILTIPS: {
          if ("layout/content_az_detail_tips_0".equals(tag)) {
            return new TipsWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_az_detail_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTAZDETAILWHATIS: {
          if ("layout/content_az_detail_whatis_0".equals(tag)) {
            return new WhatItIsWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_az_detail_whatis is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDETAILIMAGE: {
          if ("layout/content_detail_image_0".equals(tag)) {
            return new FullArticleImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_detail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDETAILVIDEO: {
          if ("layout/content_detail_video_0".equals(tag)) {
            return new ArticleVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTNAVIGATIONVIEW: {
          if ("layout/content_navigation_view_0".equals(tag)) {
            return new MenuProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_navigation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPROFILEHEADER: {
          if ("layout/content_profile_header_0".equals(tag)) {
            // content_profile_header is bound by UserMsisdnBindingImpl. Its tag string must stay
            // identical to the matching key in LayoutIdLookup, or getLayoutId and this case will
            // disagree about the same view.
            return new UserMsisdnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_profile_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new ProfileFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERAZLIST: {
          if ("layout/header_az_list_0".equals(tag)) {
            return new HeaderTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_az_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSEARCHRESULTS: {
          if ("layout/header_search_results_0".equals(tag)) {
            return new SearchHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOOD: {
          if ("layout/item_blood_0".equals(tag)) {
            return new BloodItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_blood is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGLOSSARY: {
          if ("layout/item_glossary_0".equals(tag)) {
            return new GlossaryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_glossary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGLOSSARYCHAPTER: {
          if ("layout/item_glossary_chapter_0".equals(tag)) {
            return new GlossaryChapterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_glossary_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHINFO: {
          if ("layout/item_health_info_0".equals(tag)) {
            return new MedicalRecordItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_health_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHINFODETAIL: {
          if ("layout/item_health_info_detail_0".equals(tag)) {
            return new RemoveHealthInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_health_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHELP: {
          if ("layout/item_help_0".equals(tag)) {
            return new FaqItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDICINE: {
          if ("layout/item_medicine_0".equals(tag)) {
            return new MedicineDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_medicine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDICINEVARIATION: {
          if ("layout/item_medicine_variation_0".equals(tag)) {
            return new MedicineVariationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_medicine_variation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDICINEVARIATIONSHEADER: {
          // The plural "variations" appears in both this tag and the table entry, unlike
          // item_medicine_variation just above. The spelling must match exactly, because equals
          // compares the whole string.
          if ("layout/item_medicine_variations_header_0".equals(tag)) {
            return new SearchResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_medicine_variations_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEEALSO: {
          if ("layout/item_see_also_0".equals(tag)) {
            // item_see_also is bound by ArticleCardBinding. A tag with any other layout name or a
            // different suffix number is rejected here even though the layout id matched.
            return new ArticleCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_see_also is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICE: {
          if ("layout/item_service_0".equals(tag)) {
            // item_service yields HelpItemBinding, whereas item_help yields FaqItemBinding. The
            // class names cross the layout names, so a rename must follow the switch rather than
            // the names.
            return new HelpItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_service is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0. No tag is examined in that case, and the null
    // result tells the caller that this mapper does not handle the layout.
    return null;
  }

  // No layout here is bound from several root views; only the tag is validated
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so this overload never throws for a
    // missing array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as the single-view overload; 0 means the layout is unknown, and the
    // views are not touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. A null tag throws the same RuntimeException as the
      // single-view overload. With a tag present, the result is null for every layout, whatever
      // the tag says.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works as the inverse of the tag checks in getDataBinder: it returns the layout id for a root
   * tag, or 0 for a null or unknown tag. For example, "layout/item_help_0" gives the item_help
   * layout id, while "layout/item_help_1" gives 0. Unknown tags return 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns here before LayoutIdLookup is referenced. The read on the next lines is
    // what first initializes that nested class.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // The Integer is unboxed only after the null test, because unboxing the null returned for a
    // missing key would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Returns null for every id, whatever value is passed in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No table of variable names is kept; DataBindingUtil uses them only in messages.
    return null;
  }

  /**
   * Builds a new list on each call holding two mappers: the androidx base-adapters mapper and the
   * one in app.binding. The capacity of 2 matches the two adds, and each caller receives its own
   * mutable ArrayList.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new app.binding.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Keeps the tag-to-layout table in a nested class. Under Java's class initialization rules, the
   * map is then built only when getLayoutId first reads it, not when the outer mapper is loaded.
   */
  private static class LayoutIdLookup {

    /**
     * The keys are the same tag strings that the switch in getDataBinder compares against, and the
     * 31 entries match the 31 layouts in INTERNAL_LAYOUT_ID_LOOKUP. A key that differs from its
     * switch string by one character would make getLayoutId return 0 for a tag that getDataBinder
     * accepts.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(31);

    static {
      // Each key is "layout/" followed by the layout name and "_0". A duplicate key would silently
      // replace the earlier id, since HashMap.put overwrites an existing entry.
      layoutIdsByTag.put("layout/activity_detail_0", br.com.brisarix.tim.saude.R.layout.activity_detail);
      layoutIdsByTag.put("layout/activity_freemium_0", br.com.brisarix.tim.saude.R.layout.activity_freemium);
      layoutIdsByTag.put("layout/activity_glossary_0", br.com.brisarix.tim.saude.R.layout.activity_glossary);
      layoutIdsByTag.put("layout/activity_glossary_detail_0", br.com.brisarix.tim.saude.R.layout.activity_glossary_detail);
      layoutIdsByTag.put("layout/activity_main_0", br.com.brisarix.tim.saude.R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_medicine_search_0", br.com.brisarix.tim.saude.R.layout.activity_medicine_search);
      layoutIdsByTag.put("layout/activity_medicine_variation_0", br.com.brisarix.tim.saude.R.layout.activity_medicine_variation);
      layoutIdsByTag.put("layout/activity_my_profile_0", br.com.brisarix.tim.saude.R.layout.activity_my_profile);
      layoutIdsByTag.put("layout/activity_settings_0", br.com.brisarix.tim.saude.R.layout.activity_settings);
      layoutIdsByTag.put("layout/content_az_detail_symptoms_0", br.com.brisarix.tim.saude.R.layout.content_az_detail_symptoms);
      layoutIdsByTag.put("layout/content_az_detail_tips_0", br.com.brisarix.tim.saude.R.layout.content_az_detail_tips);
      layoutIdsByTag.put("layout/content_az_detail_whatis_0", br.com.brisarix.tim.saude.R.layout.content_az_detail_whatis);
      layoutIdsByTag.put("layout/content_detail_image_0", br.com.brisarix.tim.saude.R.layout.content_detail_image);
      layoutIdsByTag.put("layout/content_detail_video_0", br.com.brisarix.tim.saude.R.layout.content_detail_video);
      layoutIdsByTag.put("layout/content_navigation_view_0", br.com.brisarix.tim.saude.R.layout.content_navigation_view);
      layoutIdsByTag.put("layout/content_profile_header_0", br.com.brisarix.tim.saude.R.layout.content_profile_header);
      layoutIdsByTag.put("layout/fragment_personal_info_0", br.com.brisarix.tim.saude.R.layout.fragment_personal_info);
      layoutIdsByTag.put("layout/header_az_list_0", br.com.brisarix.tim.saude.R.layout.header_az_list);
      layoutIdsByTag.put("layout/header_search_results_0", br.com.brisarix.tim.saude.R.layout.header_search_results);
      layoutIdsByTag.put("layout/item_blood_0", br.com.brisarix.tim.saude.R.layout.item_blood);
      layoutIdsByTag.put("layout/item_glossary_0", br.com.brisarix.tim.saude.R.layout.item_glossary);
      layoutIdsByTag.put("layout/item_glossary_chapter_0", br.com.brisarix.tim.saude.R.layout.item_glossary_chapter);
      layoutIdsByTag.put("layout/item_health_info_0", br.com.brisarix.tim.saude.R.layout.item_health_info);
      layoutIdsByTag.put("layout/item_health_info_detail_0", br.com.brisarix.tim.saude.R.layout.item_health_info_detail);
      layoutIdsByTag.put("layout/item_help_0", br.com.brisarix.tim.saude.R.layout.item_help);
      layoutIdsByTag.put("layout/item_medicine_0", br.com.brisarix.tim.saude.R.layout.item_medicine);
      layoutIdsByTag.put("layout/item_medicine_variation_0", br.com.brisarix.tim.saude.R.layout.item_medicine_variation);
      layoutIdsByTag.put("layout/item_medicine_variations_header_0", br.com.brisarix.tim.saude.R.layout.item_medicine_variations_header);
      layoutIdsByTag.put("layout/item_search_history_0", br.com.brisarix.tim.saude.R.layout.item_search_history);
      layoutIdsByTag.put("layout/item_see_also_0", br.com.brisarix.tim.saude.R.layout.item_see_also);
      // This last entry brings the map to 31 keys, one for each local index from 1 to 31, so every
      // tag accepted by the switch also resolves here.
      layoutIdsByTag.put("layout/item_service_0", br.com.brisarix.tim.saude.R.layout.item_service);
    }
  }
}
