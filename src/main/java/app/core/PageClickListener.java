/*
 * Click handler for one gallery page that reports the page's fixed position to the adapter's
 * ResultCallback through onSuccess, and does nothing when no callback was given.
 */
package app.core;

import android.view.View;

 class PageClickListener implements View.OnClickListener {
		
		final GalleryPagerAdapter adapter;
		private final int position;

		PageClickListener(GalleryPagerAdapter adapter, int position) {
			this.adapter =  adapter;
			this.position = position;
			
		}
		
		@Override
		public void onClick(View paramView) {
			if (adapter.pageListener != null) {
				adapter.pageListener.onSuccess(position);
			}
		}

	}
