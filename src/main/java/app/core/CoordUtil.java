package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 좌표 유틸
 *
 */
public class CoordUtil {
	
	/**
	 * 좌표(위도, 경도)를 int key값으로 변환하는 함수
	 */
	public static int encodeKey(double lat, double lng) {
    	// Maps a point onto a 0.1-degree grid of 3600 columns per row. Latitude is negated before
    	// shifting. For example, lat 37.5 and lng 127.0 give 525 * 3600 + 3070 = 1,893,070.
    	int result = 0;
 
	    double aaY = -lat;
	    double aaX = lng;
	 
	    aaY += 90.0; 
	    aaX += 180.0;
	 
	    result += (int)(aaY * 10);
	    result *= 3600;
	    result += (int)(aaX * 10);
	    return result;
	}
	
	/**
	 * Returns the comma-separated keys that have no entry in indexTable. A null table counts every
	 * key as missing.
	 */
	public static String missingTileKeys(HashMap<Integer, Integer> indexTable, LatLng nw, LatLng ne, LatLng sw, LatLng se) {
		int nwKey = encodeKey(nw.latitude, nw.longitude);
		int neKey = encodeKey(ne.latitude, ne.longitude);
		int swKey = encodeKey(sw.latitude, sw.longitude);
		int seKey = encodeKey(se.latitude, se.longitude);
		
		StringBuilder sb = new StringBuilder();
		// Runs only when nwKey is no greater than neKey and seKey. Otherwise nothing is collected.
		// Rows step by 3600 from nwKey down to swKey, and each row spans neKey - nwKey + 1 keys.
		if (nwKey <= neKey && nwKey <= seKey) {
			int xCount = neKey-nwKey;
			
			for(int yKeySt = nwKey; yKeySt <= swKey; yKeySt += 3600) {
				int yKeyEnd = yKeySt + xCount;
				
				for(int i=yKeySt; i <= yKeyEnd; i++) {
					if (indexTable == null || indexTable.get(i) == null) {
						if (sb.length() > 0) sb.append(",");
						sb.append(i);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Uses the same key ranges as missingTileKeys but returns every key. The list is empty when
	 * the corner test fails.
	 */
	public static ArrayList<Integer> tileKeysInBounds(LatLng nw, LatLng ne, LatLng sw, LatLng se) {
		int nwKey = encodeKey(nw.latitude, nw.longitude);
		int neKey = encodeKey(ne.latitude, ne.longitude);
		int swKey = encodeKey(sw.latitude, sw.longitude);
		int seKey = encodeKey(se.latitude, se.longitude);
		
		ArrayList<Integer> keys = new ArrayList<Integer>();
		if (nwKey <= neKey && nwKey <= seKey) {
			int xCount = neKey-nwKey;
			
			for(int yKeySt = nwKey; yKeySt <= swKey; yKeySt += 3600) {
				int yKeyEnd = yKeySt + xCount;
				
				for(int i=yKeySt; i <= yKeyEnd; i++) {
					keys.add(i);
				}
			}
			return keys;
		}
		return keys;
	}
}
