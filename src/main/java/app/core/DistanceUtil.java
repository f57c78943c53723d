package app.core;

import java.text.DecimalFormat;

public class DistanceUtil {
	/**
	 * Parses the text as a double and formats it with grouping separators and at most one fraction
	 * digit, using the default locale's symbols and half-even rounding. For example, "12345" gives
	 * "12,345".
	 */
	private static String formatNumberString(String value){
		double k = Double.parseDouble(value);
		
		DecimalFormat formatter  = new DecimalFormat("#,###.#");		
		return formatter.format(k); 
	}
	
	/*****************************************************************************
	* Convert the Lat and Long coordinates into a string KM and M
	* @pLat1 -> Latitude of location 1 
	* @pLon1 -> Longitude of location 1 
	* @pLat2 -> Latitude of location 2 
	* @pLon2 -> Longitude of location 2 
	******************************************************************************/
    public static String formatDistance(double pLat1, double pLon1, double pLat2, double pLon2 ){
             
        double lat1, lat2 ;
        // arc cos[(sin(lat1) * sin(lat2)) + cos(lat1) * cos(lat2) * cos(lon2 - lon1)] * R            
        lat1 = Math.PI / 180 * pLat1 ;                               
        lat2 = Math.PI / 180 * pLat2 ;                             

        // Spherical law of cosines. It gives the central angle in radians, which becomes meters
        // once multiplied by the mean Earth radius below.
        double dist = Math.acos(Math.min(1.0, (Math.sin(lat1) * Math.sin(lat2)) + (Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.PI / 180 * (pLon1 - pLon2)))));	        
        double R = 6371000 ;
        dist = dist * R;	//dist in meter
        
        double _km_int ;
        double _meter_int ;

        // Splits floored meters into whole km and a 0–999 m remainder. For example, 12345.7 m
        // gives 12 and 345, so "12.345" is formatted as "12.3 km".
        _km_int = Math.floor((Math.floor(dist)/1000));
        _meter_int 	= Math.floor(dist) % 1000;
        
    	// %03d keeps the remainder's leading zeros. For example, 1005 m becomes "1.005" and then
    	// "1 km". Without the padding it would read "1.5".
    	String str = formatNumberString(((int)_km_int) +"." + (String.format("%03d", (int)_meter_int))) + " km";
    	
        // Under 1 km, whole meters are shown instead. For example, 850.9 m gives "850 m".
        if (_km_int == 0){
        	str = formatNumberString(String.valueOf((int)Math.floor(dist)))+" m";
        }
        
        return str;
    }
    
    /**
     * Km are floored to whole units with no fraction. For example, 2500 gives "2 km" and 999.9
     * gives "999 m".
     */
    public static String formatMeters(double meter) {
    	double _km_int 		= Math.floor(Math.floor(meter) / 1000);
        double _meter_int 	= Math.floor(meter);
        
    	String str = formatNumberString(String.valueOf(_km_int)) + " km";
    	
        if (_km_int == 0) {
        	str = formatNumberString(String.valueOf(_meter_int))+" m";
        }
        
        return str;
    }
    
    /**
     * 두 좌표간의 거리를 계산하여, 특정 거리안에 있는지 체크한다.
     * -1 일때는 항상 범위내로 판정한다.
     */
    public static boolean isWithinDistance(double pLat1, double pLon1, double pLat2, double pLon2, int inRange) {

    	// Any negative range means no limit, so every pair is inside.
    	if (inRange < 0) return true;
    	
        double lat1, lat2 ;
        // arc cos[(sin(lat1) * sin(lat2)) + cos(lat1) * cos(lat2) * cos(lon2 - lon1)] * R            
        lat1 = Math.PI / 180 * pLat1 ;                               
        lat2 = Math.PI / 180 * pLat2 ;                             

        double dist = Math.acos((Math.sin(lat1) * Math.sin(lat2)) + (Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.PI / 180 * (pLon1 - pLon2))));	        
        double R = 6371000 ;
        dist = dist * R;	//dist in meter
        
        // Compares rounded meters inclusively. For example, 100.4 m is within 100, but 100.5 m
        // rounds to 101 and is not.
        return Math.round(dist) <= inRange;
    }
    
    /**
     * 두 좌표간의 거리를 계산하여, 반올림된 정수로 반환한다.
     * 요청거리가 음수일때는 0 으로 반환한다.
     */
    public static int getRoundedDistance(double pLat1, double pLon1, double pLat2, double pLon2, int inRange) {

    	// A negative range returns 0 without computing. Otherwise inRange does not affect the
    	// result.
    	if (inRange < 0) return 0;
    	
        double lat1, lat2 ;
        // arc cos[(sin(lat1) * sin(lat2)) + cos(lat1) * cos(lat2) * cos(lon2 - lon1)] * R            
        lat1 = Math.PI / 180 * pLat1 ;                               
        lat2 = Math.PI / 180 * pLat2 ;                             

        double dist = Math.acos((Math.sin(lat1) * Math.sin(lat2)) + (Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.PI / 180 * (pLon1 - pLon2))));	        
        double R = 6371000 ;
        dist = dist * R;	//dist in meter
        
        // Math.round gives a long in meters, which is narrowed to int.
        return (int)(double)Math.round(dist);
    }
}
