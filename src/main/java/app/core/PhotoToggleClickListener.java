/*
 * Toggles a photo's checked state and keeps the adapter's selected list in step. Selection is
 * capped at ten, with a toast when the cap is reached, and the grid refreshes after each change.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

public class PhotoToggleClickListener implements View.OnClickListener {
		final MultiPhotoSelector.PhotoAdapter adapterHolder;
		private final OptionItem item;

		public PhotoToggleClickListener(MultiPhotoSelector.PhotoAdapter adapter, OptionItem item) {
			this.adapterHolder = adapter;
			this.item = item;
		}

		@Override
		public void onClick(View paramView) {
			if(item.isChecked()) {
				adapterHolder.selected.remove(item);
				item.setChecked(false);
			}else {
				// Example: with 10 photos already selected, tapping an eleventh unchecked photo
				// shows the toast and changes nothing.
				if(adapterHolder.selected.size() >= 10) {
					Toast.makeText(adapterHolder.activity, "사진은 10개 까지 선택 가능합니다.", 1000).show();
					return;
				}
				item.setChecked(true);
				adapterHolder.selected.add(item);
			}
			
			adapterHolder.notifyDataSetChanged();
		}

	}
