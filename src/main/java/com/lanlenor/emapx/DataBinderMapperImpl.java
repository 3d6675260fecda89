/*
 * Maps this app's 42 layout resources to their data-binding classes, both from a resource id plus
 * an inflated root view and from a root-view tag string back to a resource id. Class
 * initialization fills three static tables: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a
 * local number from 1 to 42, InnerLayoutIdLookup turns a tag string into an R.layout id, and
 * InnerBrLookup turns a binding-variable id into a name. getDataBinder goes from resource id to
 * local number to a switch case, checks the view's tag against the one string expected for that
 * layout, and only then constructs the binding. The shown methods only read the tables after their
 * static blocks have run.
 */
package com.lanlenor.emapx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.databinding.ActivityBlockedMembersBindingImpl;
import com.lanlenor.emapx.databinding.ActivityDeleteBindingImpl;
import com.lanlenor.emapx.databinding.ActivityEditProfileBindingImpl;
import com.lanlenor.emapx.databinding.ActivityMainBindingImpl;
import com.lanlenor.emapx.databinding.ActivityMembersBindingImpl;
import com.lanlenor.emapx.databinding.ActivityNearbyEventBindingImpl;
import com.lanlenor.emapx.databinding.ActivityNotificationsBindingImpl;
import com.lanlenor.emapx.databinding.ActivityProfileBindingImpl;
import com.lanlenor.emapx.databinding.ActivitySettingBindingImpl;
import com.lanlenor.emapx.databinding.ActivityViewMapBindingImpl;
import com.lanlenor.emapx.databinding.ActivityWebViewBindingImpl;
import com.lanlenor.emapx.databinding.DialogAddGroupMembersBindingImpl;
import com.lanlenor.emapx.databinding.DialogAddUseCaseBindingImpl;
import com.lanlenor.emapx.databinding.DialogDraftsBindingImpl;
import com.lanlenor.emapx.databinding.DialogEditFieldBindingImpl;
import com.lanlenor.emapx.databinding.DialogEventDetailsBindingImpl;
import com.lanlenor.emapx.databinding.DialogFieldNumberTitleBindingImpl;
import com.lanlenor.emapx.databinding.DialogFieldNumbersBindingImpl;
import com.lanlenor.emapx.databinding.DialogLoginNoewLaterBindingImpl;
import com.lanlenor.emapx.databinding.DialogLoginscreenBindingImpl;
import com.lanlenor.emapx.databinding.DialogPinpointsBindingImpl;
import com.lanlenor.emapx.databinding.DialogProfileBindingImpl;
import com.lanlenor.emapx.databinding.DialogReportBindingImpl;
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBindingImpl;
import com.lanlenor.emapx.databinding.DialogSelectSizeBindingImpl;
import com.lanlenor.emapx.databinding.DialogSelectUseCasesBindingImpl;
import com.lanlenor.emapx.databinding.DialogSymbolsBindingImpl;
import com.lanlenor.emapx.databinding.FragmentGroupsBindingImpl;
import com.lanlenor.emapx.databinding.FragmentHomeBindingImpl;
import com.lanlenor.emapx.databinding.FragmentMapsBindingImpl;
import com.lanlenor.emapx.databinding.ListItemColorsBindingImpl;
import com.lanlenor.emapx.databinding.ListItemFieldNumbersBindingImpl;
import com.lanlenor.emapx.databinding.ListItemUseCaseBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsAddComponentsBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsAllEventsBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsDraftBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsGroupBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsMemberBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsNearbyEventBindingImpl;
import com.lanlenor.emapx.databinding.ListItemsNotificationBindingImpl;
import com.lanlenor.emapx.databinding.LoadMoreProgressBindingImpl;
import com.lanlenor.emapx.databinding.MapMarkerUserViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookups are answered from the static tables below. A layout added to this mapper needs a new
 * local number, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder and
 * a tag entry in InnerLayoutIdLookup, and the tag string must be spelled the same in the last two.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 42 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above 0
   * as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYBLOCKEDMEMBERS = 1;

  private static final int LAYOUT_ACTIVITYDELETE = 2;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMEMBERS = 5;

  private static final int LAYOUT_ACTIVITYNEARBYEVENT = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 7;

  private static final int LAYOUT_ACTIVITYPROFILE = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYVIEWMAP = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_DIALOGADDGROUPMEMBERS = 12;

  private static final int LAYOUT_DIALOGADDUSECASE = 13;

  private static final int LAYOUT_DIALOGDRAFTS = 14;

  private static final int LAYOUT_DIALOGEDITFIELD = 15;

  private static final int LAYOUT_DIALOGEVENTDETAILS = 16;

  private static final int LAYOUT_DIALOGFIELDNUMBERTITLE = 17;

  private static final int LAYOUT_DIALOGFIELDNUMBERS = 18;

  private static final int LAYOUT_DIALOGLOGINNOEWLATER = 19;

  private static final int LAYOUT_DIALOGLOGINSCREEN = 20;

  private static final int LAYOUT_DIALOGPINPOINTS = 21;

  private static final int LAYOUT_DIALOGPROFILE = 22;

  private static final int LAYOUT_DIALOGREPORT = 23;

  private static final int LAYOUT_DIALOGSELECTCUSTOMSIZE = 24;

  private static final int LAYOUT_DIALOGSELECTSIZE = 25;

  private static final int LAYOUT_DIALOGSELECTUSECASES = 26;

  private static final int LAYOUT_DIALOGSYMBOLS = 27;

  private static final int LAYOUT_FRAGMENTGROUPS = 28;

  private static final int LAYOUT_FRAGMENTHOME = 29;

  private static final int LAYOUT_FRAGMENTMAPS = 30;

  private static final int LAYOUT_LISTITEMCOLORS = 31;

  private static final int LAYOUT_LISTITEMFIELDNUMBERS = 32;

  private static final int LAYOUT_LISTITEMUSECASE = 33;

  private static final int LAYOUT_LISTITEMSADDCOMPONENTS = 34;

  private static final int LAYOUT_LISTITEMSALLEVENTS = 35;

  private static final int LAYOUT_LISTITEMSDRAFT = 36;

  private static final int LAYOUT_LISTITEMSGROUP = 37;

  private static final int LAYOUT_LISTITEMSMEMBER = 38;

  private static final int LAYOUT_LISTITEMSNEARBYEVENT = 39;

  private static final int LAYOUT_LISTITEMSNOTIFICATION = 40;

  private static final int LAYOUT_LOADMOREPROGRESS = 41;

  /**
   * The highest number, 42, equals the entry count and the capacity passed to both lookup tables.
   * A new layout would take 43; the capacities are only initial sizes, and both SparseIntArray and
   * HashMap grow past them.
   */
  private static final int LAYOUT_MAPMARKERUSERVIEW = 42;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; for example,
   * R.layout.fragment_home maps to 29. The table is filled once in the static block and lets
   * getDataBinder switch on the local constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs one layout resource with its constant. A layout left out here gets 0 from the
    // lookup, so getDataBinder returns null for it even if a case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_members, LAYOUT_ACTIVITYBLOCKEDMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete, LAYOUT_ACTIVITYDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_members, LAYOUT_ACTIVITYMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_event, LAYOUT_ACTIVITYNEARBYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_map, LAYOUT_ACTIVITYVIEWMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_group_members, LAYOUT_DIALOGADDGROUPMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_use_case, LAYOUT_DIALOGADDUSECASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drafts, LAYOUT_DIALOGDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_field, LAYOUT_DIALOGEDITFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_event_details, LAYOUT_DIALOGEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_field_number_title, LAYOUT_DIALOGFIELDNUMBERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_field_numbers, LAYOUT_DIALOGFIELDNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_noew_later, LAYOUT_DIALOGLOGINNOEWLATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loginscreen, LAYOUT_DIALOGLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pinpoints, LAYOUT_DIALOGPINPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile, LAYOUT_DIALOGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_custom_size, LAYOUT_DIALOGSELECTCUSTOMSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_size, LAYOUT_DIALOGSELECTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_use_cases, LAYOUT_DIALOGSELECTUSECASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_symbols, LAYOUT_DIALOGSYMBOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups, LAYOUT_FRAGMENTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_colors, LAYOUT_LISTITEMCOLORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_field_numbers, LAYOUT_LISTITEMFIELDNUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_use_case, LAYOUT_LISTITEMUSECASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_add_components, LAYOUT_LISTITEMSADDCOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_all_events, LAYOUT_LISTITEMSALLEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_draft, LAYOUT_LISTITEMSDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_group, LAYOUT_LISTITEMSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_member, LAYOUT_LISTITEMSMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_nearby_event, LAYOUT_LISTITEMSNEARBYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_notification, LAYOUT_LISTITEMSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_progress, LAYOUT_LOADMOREPROGRESS);
    // Last of the 42 puts; the count matches the highest local number and the table's capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_marker_user_view, LAYOUT_MAPMARKERUSERVIEW);
  }

  /**
   * Returns a new one-element list holding the mapper from androidx's base adapters library, the
   * only dependency this mapper declares. A new list and a new mapper instance are built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.brNameById. Only id 0 is stored, and SparseArray.get returns
   * null for any other id, so convertBrIdToString(0) gives "_all" and convertBrIdToString(5) gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrName = InnerBrLookup.brNameById.get(localId);
    return tmpBrName;
  }

  /**
   * Builds the binding for a single inflated root view, with three outcomes. It returns null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, returns a new binding when the view's tag equals
   * the string expected for that layout, and throws when the tag is null or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, which is why the check below is > 0
    // rather than a containsKey test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view passed with an unknown layoutId is never
      // inspected and no exception is thrown for it.
      final Object tag = view.getTag();
      // A null tag is reported with a RuntimeException before the switch, so no case has to handle
      // null. The cases themselves throw IllegalArgumentException only for a tag that is present
      // but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 42 has a case, and each case either returns or throws.
      // Control therefore reaches the final return null only for layouts that are not in the
      // lookup.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag, "layout/" plus the layout name plus "_0", compared
        // with String.equals against the Object tag. A tag that is not a String never matches and
        // leads to the exception.
        case  LAYOUT_ACTIVITYBLOCKEDMEMBERS: {
          // Trace: getDataBinder(c, v, R.layout.activity_blocked_members) looks up 1 and lands
          // here. It returns a new ActivityBlockedMembersBindingImpl built from c and v only if
          // v's tag is "layout/activity_blocked_members_0".
          if ("layout/activity_blocked_members_0".equals(tag)) {
            return new ActivityBlockedMembersBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and echoes the received tag. A view carrying
          // another layout's tag shows up as, say, "The tag for activity_blocked_members is
          // invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_blocked_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETE: {
          if ("layout/activity_delete_0".equals(tag)) {
            return new ActivityDeleteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERS: {
          if ("layout/activity_members_0".equals(tag)) {
            return new ActivityMembersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYEVENT: {
          if ("layout/activity_nearby_event_0".equals(tag)) {
            return new ActivityNearbyEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_nearby_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWMAP: {
          if ("layout/activity_view_map_0".equals(tag)) {
            return new ActivityViewMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDGROUPMEMBERS: {
          if ("layout/dialog_add_group_members_0".equals(tag)) {
            return new DialogAddGroupMembersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_group_members is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDUSECASE: {
          if ("layout/dialog_add_use_case_0".equals(tag)) {
            return new DialogAddUseCaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_use_case is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRAFTS: {
          if ("layout/dialog_drafts_0".equals(tag)) {
            return new DialogDraftsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITFIELD: {
          if ("layout/dialog_edit_field_0".equals(tag)) {
            return new DialogEditFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_field is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVENTDETAILS: {
          if ("layout/dialog_event_details_0".equals(tag)) {
            return new DialogEventDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIELDNUMBERTITLE: {
          if ("layout/dialog_field_number_title_0".equals(tag)) {
            return new DialogFieldNumberTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_field_number_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIELDNUMBERS: {
          if ("layout/dialog_field_numbers_0".equals(tag)) {
            return new DialogFieldNumbersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_field_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINNOEWLATER: {
          if ("layout/dialog_login_noew_later_0".equals(tag)) {
            return new DialogLoginNoewLaterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_noew_later is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINSCREEN: {
          if ("layout/dialog_loginscreen_0".equals(tag)) {
            return new DialogLoginscreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loginscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINPOINTS: {
          if ("layout/dialog_pinpoints_0".equals(tag)) {
            return new DialogPinpointsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pinpoints is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILE: {
          if ("layout/dialog_profile_0".equals(tag)) {
            return new DialogProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if ("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCUSTOMSIZE: {
          if ("layout/dialog_select_custom_size_0".equals(tag)) {
            return new DialogSelectCustomSizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_custom_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTSIZE: {
          if ("layout/dialog_select_size_0".equals(tag)) {
            return new DialogSelectSizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTUSECASES: {
          if ("layout/dialog_select_use_cases_0".equals(tag)) {
            return new DialogSelectUseCasesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_use_cases is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSYMBOLS: {
          if ("layout/dialog_symbols_0".equals(tag)) {
            return new DialogSymbolsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_symbols is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPS: {
          if ("layout/fragment_groups_0".equals(tag)) {
            return new FragmentGroupsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_groups is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_home maps to 29 and comes here. A view tagged
        // "layout/fragment_maps_0" is rejected by the exception below rather than bound as
        // FragmentHomeBindingImpl.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPS: {
          if ("layout/fragment_maps_0".equals(tag)) {
            return new FragmentMapsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOLORS: {
          if ("layout/list_item_colors_0".equals(tag)) {
            return new ListItemColorsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_colors is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFIELDNUMBERS: {
          if ("layout/list_item_field_numbers_0".equals(tag)) {
            return new ListItemFieldNumbersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_field_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUSECASE: {
          if ("layout/list_item_use_case_0".equals(tag)) {
            return new ListItemUseCaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_use_case is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSADDCOMPONENTS: {
          if ("layout/list_items_add_components_0".equals(tag)) {
            return new ListItemsAddComponentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_add_components is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSALLEVENTS: {
          if ("layout/list_items_all_events_0".equals(tag)) {
            return new ListItemsAllEventsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_all_events is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSDRAFT: {
          if ("layout/list_items_draft_0".equals(tag)) {
            return new ListItemsDraftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSGROUP: {
          if ("layout/list_items_group_0".equals(tag)) {
            return new ListItemsGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSMEMBER: {
          if ("layout/list_items_member_0".equals(tag)) {
            return new ListItemsMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSNEARBYEVENT: {
          if ("layout/list_items_nearby_event_0".equals(tag)) {
            return new ListItemsNearbyEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_nearby_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSNOTIFICATION: {
          if ("layout/list_items_notification_0".equals(tag)) {
            return new ListItemsNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_items_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADMOREPROGRESS: {
          if ("layout/load_more_progress_0".equals(tag)) {
            return new LoadMoreProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_more_progress is invalid. Received: " + tag);
        }
        // The last case, local number 42. Its tag string must stay identical to the
        // "layout/map_marker_user_view_0" key in InnerLayoutIdLookup so that getLayoutId and
        // getDataBinder agree on the same view.
        case  LAYOUT_MAPMARKERUSERVIEW: {
          if ("layout/map_marker_user_view_0".equals(tag)) {
            return new MapMarkerUserViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for map_marker_user_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0, meaning it belongs to none of the 42 layouts of
    // this mapper.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null first, so views[0] always exists when
   * it is read below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; an unknown id again skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and it must be non-null for any known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, thrown before the switch is
        // reached.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view the method falls
      // through to return null. None of the 42 layouts is bound through this path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a root-view tag into its R.layout id, or 0 when the tag is
   * null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps a null tag from reaching the HashMap lookup and gives it the same 0
    // as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown string. The null test below is needed because
    // unboxing null would throw, so "layout/unknown_0" yields 0 instead.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the binding-variable id-to-name table read by convertBrIdToString. The private
   * constructor prevents instances, so the table is used only through its static field.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    public static final SparseArray<String> brNameById = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, named "_all"; every other id has no name in this table.
      brNameById.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId. It is reachable as
   * DataBinderMapperImpl.InnerLayoutIdLookup.layoutIdByTag, and the private constructor prevents
   * instances.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same 42 tag strings that getDataBinder accepts, and values are the R.layout
     * ids. If a tag were spelled differently here than in the switch, getLayoutId would return a
     * layout whose getDataBinder call then throws for that same tag.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(42);

    static {
      // Example: "layout/activity_blocked_members_0" gives R.layout.activity_blocked_members,
      // which INTERNAL_LAYOUT_ID_LOOKUP then turns into local number 1.
      layoutIdByTag.put("layout/activity_blocked_members_0", R.layout.activity_blocked_members);
      layoutIdByTag.put("layout/activity_delete_0", R.layout.activity_delete);
      layoutIdByTag.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      layoutIdByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdByTag.put("layout/activity_members_0", R.layout.activity_members);
      layoutIdByTag.put("layout/activity_nearby_event_0", R.layout.activity_nearby_event);
      layoutIdByTag.put("layout/activity_notifications_0", R.layout.activity_notifications);
      layoutIdByTag.put("layout/activity_profile_0", R.layout.activity_profile);
      layoutIdByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdByTag.put("layout/activity_view_map_0", R.layout.activity_view_map);
      layoutIdByTag.put("layout/activity_web_view_0", R.layout.activity_web_view);
      layoutIdByTag.put("layout/dialog_add_group_members_0", R.layout.dialog_add_group_members);
      layoutIdByTag.put("layout/dialog_add_use_case_0", R.layout.dialog_add_use_case);
      layoutIdByTag.put("layout/dialog_drafts_0", R.layout.dialog_drafts);
      layoutIdByTag.put("layout/dialog_edit_field_0", R.layout.dialog_edit_field);
      layoutIdByTag.put("layout/dialog_event_details_0", R.layout.dialog_event_details);
      layoutIdByTag.put("layout/dialog_field_number_title_0", R.layout.dialog_field_number_title);
      layoutIdByTag.put("layout/dialog_field_numbers_0", R.layout.dialog_field_numbers);
      layoutIdByTag.put("layout/dialog_login_noew_later_0", R.layout.dialog_login_noew_later);
      layoutIdByTag.put("layout/dialog_loginscreen_0", R.layout.dialog_loginscreen);
      layoutIdByTag.put("layout/dialog_pinpoints_0", R.layout.dialog_pinpoints);
      layoutIdByTag.put("layout/dialog_profile_0", R.layout.dialog_profile);
      layoutIdByTag.put("layout/dialog_report_0", R.layout.dialog_report);
      layoutIdByTag.put("layout/dialog_select_custom_size_0", R.layout.dialog_select_custom_size);
      layoutIdByTag.put("layout/dialog_select_size_0", R.layout.dialog_select_size);
      layoutIdByTag.put("layout/dialog_select_use_cases_0", R.layout.dialog_select_use_cases);
      layoutIdByTag.put("layout/dialog_symbols_0", R.layout.dialog_symbols);
      layoutIdByTag.put("layout/fragment_groups_0", R.layout.fragment_groups);
      layoutIdByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdByTag.put("layout/fragment_maps_0", R.layout.fragment_maps);
      layoutIdByTag.put("layout/list_item_colors_0", R.layout.list_item_colors);
      layoutIdByTag.put("layout/list_item_field_numbers_0", R.layout.list_item_field_numbers);
      layoutIdByTag.put("layout/list_item_use_case_0", R.layout.list_item_use_case);
      layoutIdByTag.put("layout/list_items_add_components_0", R.layout.list_items_add_components);
      layoutIdByTag.put("layout/list_items_all_events_0", R.layout.list_items_all_events);
      layoutIdByTag.put("layout/list_items_draft_0", R.layout.list_items_draft);
      layoutIdByTag.put("layout/list_items_group_0", R.layout.list_items_group);
      layoutIdByTag.put("layout/list_items_member_0", R.layout.list_items_member);
      layoutIdByTag.put("layout/list_items_nearby_event_0", R.layout.list_items_nearby_event);
      layoutIdByTag.put("layout/list_items_notification_0", R.layout.list_items_notification);
      layoutIdByTag.put("layout/load_more_progress_0", R.layout.load_more_progress);
      // Last of the 42 entries; each key has the form "layout/" plus the layout name plus "_0",
      // and each value names the same layout.
      layoutIdByTag.put("layout/map_marker_user_view_0", R.layout.map_marker_user_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
