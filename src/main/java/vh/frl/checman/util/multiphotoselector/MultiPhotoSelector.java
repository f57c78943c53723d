/*
 * Shows a grid of the device's external media-store images, newest first, behind a leading camera
 * tile, and tracks which of them are selected. The list of already-selected items arrives in the
 * launching intent; loadPhotos queries the media store, rebuilds the photo list and installs a
 * fresh PhotoAdapter on the grid. Position 0 renders the camera layout, and other positions render
 * a thumbnail through Universal Image Loader with a badge giving the item's order in the selected
 * list. When a camera capture returns with request code 1 and RESULT_OK, the newest file in the
 * camera folder is announced to the media system and the grid is reloaded.
 */
package vh.frl.checman.util.multiphotoselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import app.core.CameraClickListener;
import app.core.ConfirmClickListener;
import app.core.FinishOnClickListener;
import app.core.HeaderLayout;
import app.core.OptionItem;
import app.core.PhotoToggleClickListener;

import vh.frl.checman.R;

public class MultiPhotoSelector extends Activity{
	/**
	 * Grid data: index 0 always holds the camera placeholder, and the media rows follow in query
	 * order.
	 */
	private ArrayList<OptionItem> photos;
	/**
	 * Items chosen so far. When an item's label matches a row's path, the same object is placed in
	 * photos, so its checked state is shared by both lists.
	 */
	private ArrayList<OptionItem> selected;
	
	private PhotoAdapter adapter;
	private GridView gridview;
	private final int maxCount = 1;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Kept as a field and replaced by a new query on each loadPhotos call.
	 */
	private Cursor imagecursor;
	private DisplayImageOptions options;
	private int pending_count = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		
		this.setContentView(R.layout.activity_photo_selector);		
		
		// The launching intent must carry this extra, because loadPhotos reads selected's size for
		// every media row.
		selected = (ArrayList<OptionItem>)this.getIntent().getSerializableExtra("photoVoArr");

		// Thumbnails show a stub while loading, are cached in memory and on disc, follow EXIF
		// orientation and get corners rounded by 15.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.cacheInMemory(true)				
				.cacheOnDisc(true)
				.considerExifParams(true)				
				.displayer(new RoundedBitmapDisplayer(15))							
				.build();
		
		// Runs after options is built, since the adapter's views use options once the grid draws.
		loadPhotos();
		
		headerGroup = (HeaderLayout)findViewById(R.id.activity_Photoselector_WriteHeaderButtonGroup);
		headerGroup.leftButton.setOnClickListener(new FinishOnClickListener(this));
		headerGroup.rightButton.setEnabled(true);
		headerGroup.rightButton.setOnClickListener(new ConfirmClickListener(this));
		
	}	
	
	private HeaderLayout headerGroup;
	
	/**
	 * The adapter is replaced on every loadPhotos call, so callers should fetch it again after a
	 * reload.
	 */
	public static PhotoAdapter getAdapter(MultiPhotoSelector context){
		return context.adapter;
	}
	
	@SuppressWarnings("deprecation")
	private void loadPhotos(){
		// DATA holds the file path, which becomes the item label. It is sorted by date taken,
		// newest first.
		String[] projection = {Media.DATA, Media._ID};	
		imagecursor = this.getContentResolver().query(
				Media.EXTERNAL_CONTENT_URI,
				projection,
				null,
				null,
				"datetaken DESC");
		
		// The first entry is a placeholder for the camera tile.
		if(photos == null) {
			photos = new ArrayList<OptionItem>();
			photos.add(new OptionItem(-1, -1 ,"", false));
		}else{
			photos.clear();
			photos.add(new OptionItem(-1, -1 ,"", false));
		}
		
		// A new item's first id is its cursor position i.
		for(int i = 0; i < imagecursor.getCount(); i++){
			imagecursor.moveToPosition(i);
			int dataIdx = imagecursor.getColumnIndex(Media.DATA);
			
			// Reuse already selected items so their checked state is kept.
			boolean chk = false;
			// For example, if selected holds an item labelled /sdcard/a.jpg and row 3 has that
			// path, that existing object is appended instead of a new item with id 3. Every
			// matching selected entry is appended.
			for(int j = 0 ; j < selected.size(); j++){
				if(selected.get(j).getLabel().equals(imagecursor.getString(dataIdx))){
					photos.add(selected.get(j));
					chk = true;
				}
			}
			if(chk == false){
				
				photos.add(new OptionItem(i, -1 , imagecursor.getString(dataIdx), false));
			}
			
			
			
		}
		gridview = (GridView) findViewById(R.id.gridview);
		// A new adapter is built on each load over the same photos and selected lists.
		adapter = new PhotoAdapter(this, photos, selected);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();		
	}
	
	public class PhotoAdapter extends BaseAdapter{		
		
		public Activity activity;
		LayoutInflater inflater;
		public ArrayList<OptionItem> selected;
		
		ArrayList<OptionItem> photos;
		
		public PhotoAdapter(Activity a, ArrayList<OptionItem> photos, ArrayList<OptionItem> d){
			activity = a;
			
			inflater = LayoutInflater.from(activity);	
			selected = d;
			this.photos = photos;			
		}
		
		public ArrayList<OptionItem> getSelected(){
			return selected;
		}

		@Override
		public int getCount() {	
			// This reads the activity's list, which is the same object stored in this.photos.
			return MultiPhotoSelector.this.photos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public int getViewTypeCount() {
			// Two view types keep recycled camera tiles from being reused at photo positions.
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			if(position == 0) return 0;
			else return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position); 
			
			if(type == 0){
				if(convertView == null){
					convertView = inflater.inflate(R.layout.activity_photo_selector_item_camera, null);
				}
				ImageView imageView = ((ImageView)convertView.findViewById(R.id.imageView1));
				// The listener is attached on every bind, including when the view is recycled.
				imageView.setOnClickListener(new CameraClickListener(this));
				return convertView;
			}
			else{
				if(convertView == null){
					convertView = inflater.inflate(R.layout.activity_photo_selector_item, null);
				}
				
				final OptionItem item = photos.get(position);
				
				RelativeLayout photo_check_rl	= (RelativeLayout)convertView.findViewById(R.id.photo_check_rl);
				ImageView imageView 			= ((ImageView)convertView.findViewById(R.id.imageView1));
				TextView photo_num_txt 			= (TextView)convertView.findViewById(R.id.photo_num_txt);
							
				imageLoader.displayImage("file://" + MultiPhotoSelector.this.photos.get(position).getLabel(), imageView, options);
				imageView.setOnClickListener(new PhotoToggleClickListener(this, item));

				if(item.isChecked()){
					photo_check_rl.setVisibility(View.VISIBLE);
					// The badge shows the item's place in selected plus one, so the first selected
					// item shows 1.
					photo_num_txt.setText(Integer.toString(selected.indexOf(item) + 1));
				}else{
					// INVISIBLE rather than GONE keeps the tile's layout unchanged.
					photo_check_rl.setVisibility(View.INVISIBLE);
				}				
					
				return convertView;
			}			
			
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than RESULT_OK returns without reloading.
		switch(resultCode){
		case RESULT_OK:
			break;
		default:
			return;
		}
		
		switch(requestCode){
		case 1:
			
			if(true){
				File camera = new File(Environment.getExternalStorageDirectory() + "/dcim/camera/");								
				File[] files = camera.listFiles();				
				// A missing or empty folder holds no new photo to announce; the photos are still
				// reloaded.
				if(files == null || files.length == 0) {
					loadPhotos();
					break;
				}
				// The newest file in the folder is the photo just taken.
				File cf = files[0];
				for(File file : files) {
					// The comparison is strict, so on a tie the file listed earlier is kept.
					if(file.lastModified() > cf.lastModified()) cf = file;
				}
				
				// From KitKat on, the file is handed to the media scanner; older versions
				// rebroadcast a media mount of the whole external storage instead.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					Uri contentUri = Uri.fromFile(cf);
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
				} else {
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				}
				 
				loadPhotos();	
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStop(){
		// Halts the image loader's pending work while the activity is not visible.
		imageLoader.stop();
		super.onStop();
	}
	
	@Override 
	public void onBackPressed(){
		// The transition is set right after finish so the push-down exit animation is used.
		this.finish();				
		overridePendingTransition(0, R.anim.push_down_out);			
	}	
}
