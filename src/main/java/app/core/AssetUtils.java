/*
 * Reads a whole asset file into a String using the platform default charset, and returns null when
 * opening or reading fails.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 애플리케이션에서 사용할 assets 의 리소스에 접근하기 위한 클래스입니다.
 */
public class AssetUtils {
	
	public static String readAssetText(Context context, String fileName) {
		
		String value = null;
		InputStream inputStream = null;
		
	    try{

	        inputStream = context.getAssets().open(fileName);
	        int size = inputStream.available();
	        byte[] buffer = new byte[size];
	        inputStream.read(buffer);

	        value = new String(buffer);
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    finally{
	    	try{
	    		// If open threw, inputStream is still null, and the resulting exception is
	    		// swallowed here.
	    		inputStream.close();
	    	}
	    	catch(Exception ex){
	    	}
	    }
	    
	    AppLog.e("", "text:"+value);

	    return value;
	    
	}
}
