package vh.frl.checman.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import app.core.AppLog;
import app.core.CoreFragment;

import vh.frl.checman.activity.ActivityMain;

/**
 * Base for the app's fragments. Subclasses supply views, refresh and a name.
 */
public abstract class BaseFragment extends CoreFragment {
	
	public ActivityMain mainActivity;
	public Handler handler = new Handler();

    public abstract void initViews();
    public abstract void refreshData();
    public abstract String getFragmentName();
    public abstract boolean isSelfView();
    public abstract boolean isOtherView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mainActivity = (ActivityMain)getActivity();
        
        initViews();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	NavUtils.navigateUpFromSameTask(getActivity());
            	return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onAttach(Activity activity) {
    	AppLog.e(getClass().getSimpleName(), "onAttach()");
        super.onAttach(activity);
        
        try {
        	// This cast sets mainActivity before onActivityCreated runs. A host that is not
        	// ActivityMain fails here with a ClassCastException.
        	mainActivity = (ActivityMain)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onViewSelected");
        }
    }
    
    @Override
    public void onDestroyView() {
    	AppLog.e(getClass().getSimpleName(), "onDestroyView()");
        super.onDestroyView();
        
        // A spinner the leaving screen started must not outlive it. mainActivity was set in
        // onAttach, so it is non-null here for any fragment that was attached.
        mainActivity.hideLoading();
    }
}
