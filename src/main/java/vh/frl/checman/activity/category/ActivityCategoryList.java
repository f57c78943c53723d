/*
 * Two-list category picker. loadCategories requests the list through InfoApi.getFaqList with a
 * FaqLoadCallback, and helper listener classes reach this activity's private state through the
 * static accessors. A tap on the main list leads to showSubCategories, which fills the second list
 * from that item's children and slides it in. The animating flag drops any show or hide started
 * while one runs, and only setAnimating clears it. Back hides a visible sub list, otherwise it
 * closes without a result.
 */
package vh.frl.checman.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import app.core.AnimationUtils2;
import app.core.CategoryAdapter;
import app.core.FaqLoadCallback;
import app.core.HeaderButtonClickListener;
import app.core.HeaderLayout;
import app.core.HideViewAnimationListener;
import app.core.InfoApi;
import app.core.LocalizedNode;
import app.core.LocalizedNode;
import app.core.MainItemClickListener;
import app.core.ShowViewAnimationListener;
import app.core.SubItemClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * Two-level category picker. The chosen LocalizedNode is returned as the "CATEGORY" extra with
 * RESULT_OK.
 */
public class ActivityCategoryList extends ActivitySuperCM {

  private ListView mainListView;
  private ListView subListView;
  private CategoryAdapter mainAdapter;
  private CategoryAdapter subAdapter;
  private ArrayList<LocalizedNode> mainCategories;
  private ArrayList<LocalizedNode> subCategories;
  private HeaderLayout headerButtons;
  private ProgressBar progressBar;
  public final String tag = "ActivityCategoryList";

  /**
   * The static accessors take the activity explicitly so listener classes in the app.core package
   * can reach fields that stay private.
   */
  public static ListView getMainListView(ActivityCategoryList activityCategoryList) {
    return activityCategoryList.mainListView;
  }

  public static ProgressBar getProgressBar(ActivityCategoryList activityCategoryList) {
    return activityCategoryList.progressBar;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Replaces the transition ActivitySuperCM.onCreate just set, so this screen slides up instead.
    overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
    setContentView(R.layout.activity_category_list);

    headerButtons =
        (HeaderLayout) findViewById(R.id.activityCategory_WriteHeaderButtonGroup);
    headerButtons.leftButton.setOnClickListener(new HeaderButtonClickListener(this));

    mainListView = (ListView) findViewById(R.id.activityCategory_listView1);
    subListView = (ListView) findViewById(R.id.activityCategory_listView2);
    // The listener fields are set by field initializers during construction, so they are non-null
    // here.
    mainListView.setOnItemClickListener(mainItemClickListener);
    subListView.setOnItemClickListener(subItemClickListener);
    progressBar = (ProgressBar) findViewById(R.id.activityCategory_ProgressBar);
    loadCategories();
  }

  public static void returnCategory(
      ActivityCategoryList activityCategoryList, LocalizedNode localizedName) {
    activityCategoryList.finishWithCategory(localizedName);
  }

  /**
   * overridePendingTransition after finish replaces the end_enter/end_exit animation that
   * ActivitySuperCM.finish applies.
   */
  private void finishWithCategory(LocalizedNode category) {
    Intent intent = new Intent();
    intent.putExtra("CATEGORY", category);
    setResult(RESULT_OK, intent);
    finish();
    overridePendingTransition(0, R.anim.push_down_out);
  }

  private AdapterView.OnItemClickListener mainItemClickListener = new MainItemClickListener(this);
  private AdapterView.OnItemClickListener subItemClickListener = new SubItemClickListener(this);

  /**
   * position must index mainCategories, which must already be filled by the load callback. A new
   * adapter is built each time, over the chosen node's children list itself.
   */
  public void showSubCategories(int position) {
    subCategories = mainCategories.get(position).children;
    subAdapter = new CategoryAdapter(this, subCategories, 1);
    subListView.setAdapter(subAdapter);
    showView(subListView);
  }

  public static void setMainAdapter(
      ActivityCategoryList activityCategoryList, CategoryAdapter categoryAdapter) {
    activityCategoryList.mainAdapter = categoryAdapter;
  }

  public static CategoryAdapter getMainAdapter(ActivityCategoryList activityCategoryList) {
    return activityCategoryList.mainAdapter;
  }

  public static ArrayList getMainCategories(ActivityCategoryList activityCategoryList) {
    return activityCategoryList.mainCategories;
  }

  /**
   * Raw ArrayList is stored unchecked into the typed field, so callers must pass LocalizedNode
   * elements or later reads fail with ClassCastException.
   */
  public static void setMainCategories(
      ActivityCategoryList activityCategoryList, ArrayList categories) {
    activityCategoryList.mainCategories = categories;
  }

  public static ArrayList getSubCategories(ActivityCategoryList activityCategoryList) {
    return activityCategoryList.subCategories;
  }

  private void loadCategories() {
    try {
      // Reset to an empty list before the request so the callback starts from fresh data.
      mainCategories = new ArrayList<LocalizedNode>();
      progressBar.setVisibility(View.VISIBLE);
      InfoApi api = new InfoApi(this);
      api.getFaqList(new FaqLoadCallback(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean animating = false;

  /**
   * Visibility is set before the animation starts. animating stays true until
   * ShowViewAnimationListener or other code calls setAnimating, and every show or hide is ignored
   * until then.
   */
  private synchronized void showView(View view) {
    if (animating) return;
    animating = true;
    // Shown before the animation starts, because a view that is gone never runs one.
    view.setVisibility(View.VISIBLE);
    Animation animation2 = AnimationUtils2.slideInRight();
    animation2.setAnimationListener(new ShowViewAnimationListener(this));
    view.startAnimation(animation2);
  }

  public static void setAnimating(
      ActivityCategoryList activityCategoryList, boolean b) {
    activityCategoryList.animating = b;
  }

  /**
   * Only starts the animation; hiding the view is left to HideViewAnimationListener, which is
   * given the view.
   */
  private synchronized void hideView(View view) {
    if (animating) {
      return;
    }
    animating = true;
    Animation animation1 = AnimationUtils2.fadeSlideIn();
    animation1.setAnimationListener(new HideViewAnimationListener(this, view));
    view.startAnimation(animation1);
  }

  @Override
  public void onBackPressed() {
    // With the sub list visible, back only hides it, or is ignored mid-animation. Otherwise the
    // screen closes with no result set.
    if (subListView.getVisibility() == View.VISIBLE) {
      hideView(subListView);
    } else {
      finish();
      overridePendingTransition(0, R.anim.push_down_out);
    }
  }
}
