/*
 * Turns Android layout resource ids and root-view tags into concrete ViewDataBinding objects for
 * 21 layouts, and also maps ids back to names. getDataBinder first converts a resource id into a
 * private code from 1 to 21 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag is the exact string expected for that layout and builds the matching binding class.
 * getLayoutId works in the other direction, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns BR ids back into variable names through
 * InnerBrLookup. All three tables are static, are filled once in static initializers and are only
 * read afterwards, so they must list the same layouts and ids.
 */
package com.telsavan.hanyu2pinyin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.databinding.ActivityCameraBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ActivityMainBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ActivitySplashBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.DialogFrPinyininputBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentCollectionBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentDetailBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentHistorylistBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentIndexBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentJigsawBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentLoginorregisterBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentManagerBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentPinyinsearchBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentRegisterorfindBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentResultlistBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentSettingBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentSharelistBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.FragmentWeb2pinyinBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerHistoryBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerItemsBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerSelectitemsBindingImpl;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerShengdiaoitemsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes run from 1 to 21, one per layout, and none is 0. SparseIntArray.get returns 0
   * for a missing key, so in getDataBinder a 0 can only mean the resource id does not belong to
   * this mapper.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_DIALOGFRPINYININPUT = 4;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 5;

  private static final int LAYOUT_FRAGMENTDETAIL = 6;

  private static final int LAYOUT_FRAGMENTHISTORYLIST = 7;

  private static final int LAYOUT_FRAGMENTINDEX = 8;

  private static final int LAYOUT_FRAGMENTJIGSAW = 9;

  private static final int LAYOUT_FRAGMENTLOGINORREGISTER = 10;

  private static final int LAYOUT_FRAGMENTMANAGER = 11;

  private static final int LAYOUT_FRAGMENTPINYINSEARCH = 12;

  private static final int LAYOUT_FRAGMENTREGISTERORFIND = 13;

  private static final int LAYOUT_FRAGMENTRESULTLIST = 14;

  private static final int LAYOUT_FRAGMENTSETTING = 15;

  private static final int LAYOUT_FRAGMENTSHARELIST = 16;

  private static final int LAYOUT_FRAGMENTWEB2PINYIN = 17;

  private static final int LAYOUT_ITEMRECYCLERHISTORY = 18;

  private static final int LAYOUT_ITEMRECYCLERITEMS = 19;

  private static final int LAYOUT_ITEMRECYCLERSELECTITEMS = 20;

  private static final int LAYOUT_ITEMRECYCLERSHENGDIAOITEMS = 21;

  /**
   * Keyed by R.layout resource id, with the private codes above as values. The capacity of 21
   * equals the number of puts below, so the array does not have to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs one resource id with its code. For a layout to be bound it needs all four
    // pieces kept in step: a LAYOUT_ constant, a put here, a switch case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fr_pinyininput, LAYOUT_DIALOGFRPINYININPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_historylist, LAYOUT_FRAGMENTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jigsaw, LAYOUT_FRAGMENTJIGSAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loginorregister, LAYOUT_FRAGMENTLOGINORREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager, LAYOUT_FRAGMENTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pinyinsearch, LAYOUT_FRAGMENTPINYINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerorfind, LAYOUT_FRAGMENTREGISTERORFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resultlist, LAYOUT_FRAGMENTRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharelist, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web2pinyin, LAYOUT_FRAGMENTWEB2PINYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_history, LAYOUT_ITEMRECYCLERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_items, LAYOUT_ITEMRECYCLERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_selectitems, LAYOUT_ITEMRECYCLERSELECTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_shengdiaoitems, LAYOUT_ITEMRECYCLERSHENGDIAOITEMS);
  }

  /**
   * Returns null only for a layout id this mapper does not know. For a known id it always returns
   * a binding or throws: RuntimeException when the root view has no tag, and
   * IllegalArgumentException when the tag is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_index gives 8 and goes to the LAYOUT_FRAGMENTINDEX case. An
    // unknown id gives the default 0, fails the > 0 test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours, so views from other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every stored code is between 1 and 21 and each has a case, so the switch never falls out
      // without returning or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and leads to the IllegalArgumentException; it never causes a
          // ClassCastException. Only the exact suffix _0 is accepted.
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRPINYININPUT: {
          if ("layout/dialog_fr_pinyininput_0".equals(tag)) {
            return new DialogFrPinyininputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fr_pinyininput is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTION: {
          if ("layout/fragment_collection_0".equals(tag)) {
            return new FragmentCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
        }
        // Example: a view inflated from fragment_detail with tag "layout/fragment_detail_0" yields
        // a FragmentDetailBindingImpl. The same view tagged "layout/fragment_index_0" throws,
        // naming fragment_detail and the received tag.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYLIST: {
          if ("layout/fragment_historylist_0".equals(tag)) {
            return new FragmentHistorylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_historylist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJIGSAW: {
          if ("layout/fragment_jigsaw_0".equals(tag)) {
            return new FragmentJigsawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jigsaw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINORREGISTER: {
          if ("layout/fragment_loginorregister_0".equals(tag)) {
            return new FragmentLoginorregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loginorregister is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGER: {
          if ("layout/fragment_manager_0".equals(tag)) {
            return new FragmentManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINYINSEARCH: {
          if ("layout/fragment_pinyinsearch_0".equals(tag)) {
            return new FragmentPinyinsearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pinyinsearch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERORFIND: {
          if ("layout/fragment_registerorfind_0".equals(tag)) {
            return new FragmentRegisterorfindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registerorfind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTLIST: {
          if ("layout/fragment_resultlist_0".equals(tag)) {
            return new FragmentResultlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resultlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELIST: {
          if ("layout/fragment_sharelist_0".equals(tag)) {
            return new FragmentSharelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB2PINYIN: {
          if ("layout/fragment_web2pinyin_0".equals(tag)) {
            return new FragmentWeb2pinyinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web2pinyin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERHISTORY: {
          if ("layout/item_recycler_history_0".equals(tag)) {
            return new ItemRecyclerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERITEMS: {
          if ("layout/item_recycler_items_0".equals(tag)) {
            return new ItemRecyclerItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERSELECTITEMS: {
          if ("layout/item_recycler_selectitems_0".equals(tag)) {
            return new ItemRecyclerSelectitemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_selectitems is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERSHENGDIAOITEMS: {
          if ("layout/item_recycler_shengdiaoitems_0".equals(tag)) {
            return new ItemRecyclerShengdiaoitemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_shengdiaoitems is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the resource id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array and also for every layout id,
   * known or not. For a known layout it throws only when the first view has no tag, and it never
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view overload: 0 means the layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. For example, "layout/fragment_index_0" gives
   * R.layout.fragment_index, while a null tag or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException, so the null case is mapped to 0 before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id; for example, 4 gives "mainViewModel". For any id
   * outside 0 to 5, SparseArray.get returns null and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding one mapper from the androidx baseAdapters package. A fresh list and
   * a fresh mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids back to names. Its six entries mirror the constants in BR one for one, so the two
   * must change together. Because it is a nested class, the table is built only when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
      sKeys.put(3, "holder");
      sKeys.put(4, "mainViewModel");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Maps tag strings to resource ids, the reverse of INTERNAL_LAYOUT_ID_LOOKUP combined with the
   * tag literals in getDataBinder. An initial capacity of 21 rounds up to a 32-slot table with a
   * resize threshold of 24, so the 21 puts fit without rehashing. Like InnerBrLookup, it is filled
   * on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Every key ends in _0 and matches the literal compared in the corresponding getDataBinder
      // case. If a key and its literal differ, getLayoutId and getDataBinder disagree about that
      // layout.
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_fr_pinyininput_0", R.layout.dialog_fr_pinyininput);
      sKeys.put("layout/fragment_collection_0", R.layout.fragment_collection);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_historylist_0", R.layout.fragment_historylist);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_jigsaw_0", R.layout.fragment_jigsaw);
      sKeys.put("layout/fragment_loginorregister_0", R.layout.fragment_loginorregister);
      sKeys.put("layout/fragment_manager_0", R.layout.fragment_manager);
      sKeys.put("layout/fragment_pinyinsearch_0", R.layout.fragment_pinyinsearch);
      sKeys.put("layout/fragment_registerorfind_0", R.layout.fragment_registerorfind);
      sKeys.put("layout/fragment_resultlist_0", R.layout.fragment_resultlist);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_sharelist_0", R.layout.fragment_sharelist);
      sKeys.put("layout/fragment_web2pinyin_0", R.layout.fragment_web2pinyin);
      sKeys.put("layout/item_recycler_history_0", R.layout.item_recycler_history);
      sKeys.put("layout/item_recycler_items_0", R.layout.item_recycler_items);
      sKeys.put("layout/item_recycler_selectitems_0", R.layout.item_recycler_selectitems);
      sKeys.put("layout/item_recycler_shengdiaoitems_0", R.layout.item_recycler_shengdiaoitems);
    }
  }
}
