package app.core;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Each method builds a new AnimationSet. The true argument makes the children share the set's
 * interpolator.
 */
public class AnimationUtils2 {

	// 제자리에서 오른쪽으로 밀려나는 효과입니다.
	public static Animation fadeSlideIn() {

	    // object that holds the full animation
	    AnimationSet s = new AnimationSet(true);
		
	    // fade animation
	    Animation fadeInOut = new AlphaAnimation(1.5f, 1.0f);
	    fadeInOut.setDuration(500);
	    
	    // Only the animations passed to addAnimation run as part of the returned set.
	    s.addAnimation(fadeInOut);    
	    
	    // slide from the current position to the right by its own width
	    Animation slideTopToBottom2 = new TranslateAnimation(
	            Animation.RELATIVE_TO_SELF, 0.0f, 
	            Animation.RELATIVE_TO_SELF, 1.0f, 
	            Animation.RELATIVE_TO_SELF, 0.0f, 
	            Animation.RELATIVE_TO_SELF, 0.0f);
	    // Both parts last 500 ms and start together, so the view moves one own width to the right
	    // in half a second.
	    slideTopToBottom2.setDuration(500);
	    s.addAnimation(slideTopToBottom2);
	    
	    return s;
	    
	}

	// 오른쪽에서 왼쪽으로 들어오는 효과입니다.
	public static Animation slideInRight() {
		
	    // object that holds the full animation
	    AnimationSet s = new AnimationSet(true);
	    
	    // fade animation (not added to the set)
	    Animation fadeInOut = new AlphaAnimation(1.5f, 1.0f);
	    
	    // slide in from right to left
	    Animation slideLeftToRight = new TranslateAnimation(
	            Animation.RELATIVE_TO_PARENT, 1.0f, 
	            Animation.RELATIVE_TO_PARENT, 0.0f, 
	            Animation.RELATIVE_TO_SELF, 0.0f, 
	            Animation.RELATIVE_TO_SELF, 0.0f);
	    // This waits 500 ms, then moves from one parent width to the right back to its place,
	    // ending at 1000 ms.
	    slideLeftToRight.setStartOffset(500);
	    slideLeftToRight.setDuration(500);
	    
	    s.addAnimation(slideLeftToRight);
	    
	    return s;
	}
	
	
	// 위에서 아래로 내려오게 하는 슬라이드 애니메이션입니다.
	public static Animation slideDown() {

	    // object that holds the full animation
	    AnimationSet s = new AnimationSet(true);
	    
	    // fade animation (not added to the set)
	    Animation fadeInOut = new AlphaAnimation(1.5f, 1.0f);
	    
	    // slide in from top to bottom
	    Animation slideTopToBottom = new TranslateAnimation(
	            Animation.RELATIVE_TO_SELF, 0.0f,
	            Animation.RELATIVE_TO_SELF, 0.0f,
	            Animation.RELATIVE_TO_PARENT, -1.0f,
	            Animation.RELATIVE_TO_SELF, 0.0f);
	    // The view starts one parent height above its place and slides down into it over 500 ms.
	    slideTopToBottom.setDuration(500);
	    s.addAnimation(slideTopToBottom);
	    
	    return s;
	    
	}
	
}
