/*
 * Lets the data binding runtime turn the activity_payment_sheet layout into its binding class. It
 * also translates between layout tags, resource ids and property ids. A static table maps the
 * resource id to a local constant. getDataBinder checks the root view's tag against the expected
 * string before it builds ActivityPaymentSheetBindingImpl. getLayoutId and convertBrIdToString
 * answer the reverse lookups from the two nested tables, and collectDependencies chains in the
 * base adapters mapper.
 */
package com.beldedor.android.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldedor.android.sdk.databinding.ActivityPaymentSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPAYMENTSHEET = 1;

  /**
   * Keys are layout resource ids and values are local constants; a missing key reads back as 0, so
   * local constants must stay above 0 for the > 0 checks below to find them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldedor.android.sdk.R.layout.activity_payment_sheet, LAYOUT_ACTIVITYPAYMENTSHEET);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, skips the tag check and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYMENTSHEET: {
          // Only an exact tag match builds the binding; any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/activity_payment_sheet_0".equals(tag)) {
            return new ActivityPaymentSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; no branch builds a binding from several views, so even
    // a known layout with a tag returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Property id 0 is "_all" and 1 is "viewModel"; convertBrIdToString gives null for any other
      // id.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_payment_sheet_0", com.beldedor.android.sdk.R.layout.activity_payment_sheet);
    }

    private InnerLayoutIdLookup() {}
  }
}
