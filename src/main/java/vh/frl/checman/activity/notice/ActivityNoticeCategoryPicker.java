/*
 * Loads the notice categories from the server into a list and returns the one the user taps to the
 * calling activity. onCreate builds the header and list, then starts the load with a
 * CategoriesResponseListener bound to this activity. That listener and the other helper classes
 * read and replace the list view, adapter and category list through the static accessors. A tap
 * reaches selectCategory, which puts the category under "CATEGORY", sets RESULT_OK and finishes.
 */
package vh.frl.checman.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Comparator;

import app.core.Category;
import app.core.CategoriesResponseListener;
import app.core.CategoryAdapter;
import app.core.CategoryBackClickListener;
import app.core.CategoryComparator;
import app.core.CategoryItemClickListener;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.LocalizedNode;
import app.core.NoticeApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityNoticeCategoryPicker extends ActivitySuperCM {
	public final String requestName = "getNoticeCategory";
	/**
	 * Created in onCreate before the load starts, so showFakeGpsOverlay normally finds it
	 * non-null.
	 */
	public CmProgressDialog progressDialog2;
	public Comparator<LocalizedNode> categoryComparator = new CategoryComparator(ActivityNoticeCategoryPicker.this);
	private ListView categoryListView;
	private ArrayList<LocalizedNode> categories;
	private CategoryAdapter categoryAdapter;
	private HeaderLayout headerButtonGroup;
	private ProgressBar progressBar;
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(ActivityNoticeCategoryPicker.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category_list);
		progressDialog2 = new CmProgressDialog(ActivityNoticeCategoryPicker.this);
		headerButtonGroup = (HeaderLayout) findViewById(R.id.activityCategory_WriteHeaderButtonGroup);
		headerButtonGroup.titleText.setText(R.string.header_noticeType);
		headerButtonGroup.leftButton.setOnClickListener(new CategoryBackClickListener(ActivityNoticeCategoryPicker.this));

		categoryListView = (ListView) findViewById(R.id.activityCategory_listView1);
		categoryListView.setOnItemClickListener(itemClickListener);
		
		progressBar = (ProgressBar) findViewById(R.id.activityCategory_ProgressBar);


		// Runs last, after categoryListView is assigned, so the response listener can reach the
		// list through getCategoryListView.
		showFakeGpsOverlay();
	}

	public static void selectCategory(ActivityNoticeCategoryPicker obj, Category category){
		obj.returnCategoryResult(category);
	}
	/**
	 * The caller receives the category as a Serializable extra with RESULT_OK; back navigation is
	 * handled by CategoryBackClickListener instead.
	 */
	private void returnCategoryResult(Category category) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("CATEGORY", category);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	public static ListView getCategoryListView(ActivityNoticeCategoryPicker obj){
		return obj.categoryListView;
	}
	public static void setCategoryAdapter(ActivityNoticeCategoryPicker obj, CategoryAdapter ca){
		obj.categoryAdapter = ca;
	}
	public static CategoryAdapter getCategoryAdapter(ActivityNoticeCategoryPicker obj){
		return obj.categoryAdapter;
	}
	/**
	 * Holds whatever list the listener last stored; it is null until setCategories is called.
	 */
	public static ArrayList getCategories(ActivityNoticeCategoryPicker obj){
		return obj.categories;
	}
	public static void setCategories(ActivityNoticeCategoryPicker obj, ArrayList category){
		obj.categories = category;
	}
	/**
	 * The progress dialog is shown only when it exists, and a failure to start the request is only
	 * printed, leaving the dialog as it is.
	 */
	private void showFakeGpsOverlay() {
		try {
			if (progressDialog2 != null)
				progressDialog2.show();

			NoticeApi nApi = new NoticeApi(ActivityNoticeCategoryPicker.this);
			nApi.loadCategories(new CategoriesResponseListener(ActivityNoticeCategoryPicker.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
